/*
 * Shows a web page: the "link" extra is both the title text and the URL loaded into the layout's
 * WebView, which is made visible; back finishes the activity.
 */
package com.example.administrator.zgscsc.sc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * A banner's or an article's page: opens the "link" it is given.
 */
public class GuanggaoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_opened);
        String link = getIntent().getStringExtra("link");
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText(link);
        findViewById(R.id.tv_home_opened_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_home_opened);
        webView.setVisibility(View.VISIBLE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
    }
}
