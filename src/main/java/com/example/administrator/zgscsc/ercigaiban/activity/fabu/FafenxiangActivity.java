package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.zgscsc.R;

/**
 * 分享: opened from the publish board ("type" "1") and the fishing grounds ("type" "2").
 */
public class FafenxiangActivity extends AppCompatActivity {
    String sType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fafenxiang);
        sType = getIntent().getStringExtra("type");
        findViewById(R.id.ll_ffx_back).setOnClickListener(v -> finish());
    }
}
