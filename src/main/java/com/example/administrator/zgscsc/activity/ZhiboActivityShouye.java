/*
 * Shows the shared "opened" layout titled 直播, whose back control closes the screen.
 */
package com.example.administrator.zgscsc.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * All live videos, opened by the home page's "查看更多".
 */
public class ZhiboActivityShouye extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with ShouyeActivity; only the title text differs.
        setContentView(R.layout.activity_home_opened);
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText("直播");
        findViewById(R.id.tv_home_opened_back).setOnClickListener(v -> finish());
    }
}
