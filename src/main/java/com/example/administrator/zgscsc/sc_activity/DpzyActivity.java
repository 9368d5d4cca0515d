package com.example.administrator.zgscsc.sc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A shop's home page, opened from the search results with the shop's "id".
 */
public class DpzyActivity extends AppCompatActivity {
    String sId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sId is null if the caller gave no "id".
        sId = getIntent().getStringExtra("id");
    }
}
