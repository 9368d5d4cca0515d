/*
 * Shows the activity_xdp layout, keeps the shangjia_id extra in sShangjia_id and closes when the
 * back row is tapped; getStringExtra puts null there if the extra is missing, and this class makes
 * no request.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.zgscsc.R;

/**
 * 限定牌 of a restaurant. Opened from WycyXqActivity with the restaurant's "shangjia_id".
 */
public class XdpActivity extends AppCompatActivity {
    String sShangjia_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xdp);
        sShangjia_id = getIntent().getStringExtra("shangjia_id");
        findViewById(R.id.ll_xdp_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
