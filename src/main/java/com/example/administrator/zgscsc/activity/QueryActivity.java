package com.example.administrator.zgscsc.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Opened by the category screen's search icon with no extras; the first commit has nothing more
 * of this screen.
 */
public class QueryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
