/*
 * Shows the aquaculture-base detail layout, keeps the caller's "id" extra in sId and closes the
 * screen when the back row is tapped; nothing else is loaded or drawn here.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.administrator.zgscsc.R;

/**
 * Detail of an aquaculture base (水产基地). Opened with the base's "id" (Shouye_QueryDataActivity).
 */
public class ScjdXqActivity extends AppCompatActivity {
    String sId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scjd_xq);
        // getStringExtra returns null when no "id" extra was passed, which replaces the
        // empty-string default.
        sId = getIntent().getStringExtra("id");
        findViewById(R.id.ll_scjd_xq_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
