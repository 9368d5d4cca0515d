package com.example.administrator.zgscsc.fjsc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * The nearby mall, opened by the home page's "查看更多" and, with the category "id", by 点杀配送.
 */
public class Fjsc_ShouyeActivity extends AppCompatActivity {
    /**
     * Holds the category "id" that 点杀配送 passes. It is null when 查看更多 opens the screen, because
     * that caller gives no "id".
     */
    String sId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_opened);
        sId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText("附近商城");
        findViewById(R.id.tv_home_opened_back).setOnClickListener(v -> finish());
    }
}
