/*
 * Shows the live-video screen in the home page's opened layout. It keeps the "id" extra in sId,
 * sets the title text, and closes the screen when the back view is tapped.
 */
package com.example.administrator.zgscsc.zb_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * A live video, opened from the home page with the video's "id".
 */
public class ZhiboActivity extends AppCompatActivity {
    String sId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_opened);
        sId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText("直播");
        findViewById(R.id.tv_home_opened_back).setOnClickListener(v -> finish());
    }
}
