package com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The full list of aquaculture bases, opened from the search results' "more" row with a category
 * "id" and the "keyword".
 */
public class ScjdGdlbActivity extends AppCompatActivity {
    String sId, sKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra is null when the opener leaves it out, because getStringExtra has no
        // default here.
        sId = getIntent().getStringExtra("id");
        sKeyword = getIntent().getStringExtra("keyword");
    }
}
