package com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 发布卖货: opened by ChuidiaochangActivity (tv_cdc_mh) with no extras; it only sets its title.
 */
public class CdcFbmhActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No content view is set, so only the title appears.
        setTitle("发布卖货");
    }
}
