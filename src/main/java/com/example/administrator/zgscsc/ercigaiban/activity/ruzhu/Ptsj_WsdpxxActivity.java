package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened after a successful entry submission (no extras); its content is not in the app.
 */
public class Ptsj_WsdpxxActivity extends AppCompatActivity {
}
