package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 发布分享: opened by FabugongyingFragment ("type"="1") and ChuidiaochangActivity ("type"="2", 渔获分享); the
 * first commit has no file for it, so it only opens and takes its extra.
 */
public class FafenxiangActivity extends AppCompatActivity {
    String sType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sType = getIntent().getStringExtra("type");
        setTitle("发布分享");
    }
}
