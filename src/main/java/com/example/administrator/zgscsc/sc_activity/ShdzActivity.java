/*
 * Collects a receiving address and hands it to the calling screen through a static field, chosen
 * by the "activity" extra, then closes. The back button closes without storing anything.
 */
package com.example.administrator.zgscsc.sc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FacaigouActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.yididaiban.YddbFbActivity;

/**
 * 收货地址: the user enters the receiving address and it is handed back to the screen named by the
 * "activity" extra: "fcg" FacaigouActivity.sAddress, "yddbfb" YddbFbActivity.sShouAddress.
 */
public class ShdzActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdz);
        // Read once here and captured by the confirm listener, which is why it is final.
        final String sActivity = getIntent().getStringExtra("activity");
        final EditText et_shdz_address = (EditText) findViewById(R.id.et_shdz_address);
        findViewById(R.id.ll_shdz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_shdz_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is taken as typed, so an empty field stores an empty string.
                String sAddress = et_shdz_address.getText().toString();
                // equals is called on the literal, so a missing extra (null) matches neither
                // branch. Any other value also stores nothing, but the screen still finishes.
                if ("yddbfb".equals(sActivity)) {
                    YddbFbActivity.sShouAddress = sAddress;
                } else if ("fcg".equals(sActivity)) {
                    FacaigouActivity.sAddress = sAddress;
                }
                finish();
            }
        });
    }
}
