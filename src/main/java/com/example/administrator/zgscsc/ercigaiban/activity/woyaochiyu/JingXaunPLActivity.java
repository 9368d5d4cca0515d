package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import android.support.v7.app.AppCompatActivity;

/**
 * 精选评论
 */
class JingXaunPLActivity extends AppCompatActivity {
}
