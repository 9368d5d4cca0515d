package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.zgscsc.R;

/**
 * 完善信息, opened after a successful entry submission (no extras); its content is not in the app.
 */
public class Siji_WsxxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared placeholder layout supplies only a title and a back button, so this screen
        // shows nothing beyond the title set here.
        setContentView(R.layout.activity_home_opened);
        ((TextView) findViewById(R.id.tv_home_opened_title)).setText("完善信息");
        findViewById(R.id.tv_home_opened_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
