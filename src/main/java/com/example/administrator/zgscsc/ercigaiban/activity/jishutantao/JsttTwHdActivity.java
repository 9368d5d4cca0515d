package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 我的问答: opened by JsttActivity (tv_jstt_wdwd) with no extras; it only sets its title.
 */
public class JsttTwHdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so the screen shows only this window title.
        setTitle("我的问答");
    }
}
