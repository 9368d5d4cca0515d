package com.example.administrator.zgscsc.sc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FacaigouActivity;

/**
 * 收货地址: the user enters the address, which goes back through the static field of the screen
 * named by the "activity" extra ("fcg": FacaigouActivity.sAddress); that screen shows it in onResume.
 */
public class ShdzActivity extends AppCompatActivity {
    private String sActivity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shdz);
        sActivity = getIntent().getStringExtra("activity");
        EditText etShdzAddress = findViewById(R.id.et_shdz_address);
        findViewById(R.id.ll_shdz_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_shdz_qr).setOnClickListener(v -> {
            String sAddress = etShdzAddress.getText().toString();
            if ("fcg".equals(sActivity)) {
                FacaigouActivity.sAddress = sAddress;
            }
            finish();
        });
    }
}
