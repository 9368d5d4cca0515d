/*
 * Shows the shared home-opened layout under the title 水产基地, keeps the caller's category "id" extra
 * in sId and closes the screen when the back label is tapped.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * Aquaculture bases, opened by the home page's 水产基地 category with its "id".
 */
public class ShuichanjidiActivity extends AppCompatActivity {
    String sId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_opened);
        sId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText("水产基地");
        // The lambda works like the anonymous listeners elsewhere and only finishes the activity.
        findViewById(R.id.tv_home_opened_back).setOnClickListener(v -> finish());
    }
}
