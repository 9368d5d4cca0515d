package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 提问: opened by JsttActivity (tv_jstt_tw) with no extras; it only sets its title.
 */
public class JsttTwActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so the screen shows only this window title.
        setTitle("我要提问");
    }
}
