/*
 * Lets the user type an address and hands it to WoyaozhaocheActivity through its static field sDz
 * rather than through a result intent. Pressing back closes the screen and leaves sDz as it was.
 */
package com.example.administrator.zgscsc.baidudingwei;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu.WoyaozhaocheActivity;

/**
 * 选择位置: the user enters the address, which is handed back through WoyaozhaocheActivity.sDz.
 */
public class Baidu_XqwzActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_xqwz);
        final EditText et_xqwz_address = (EditText) findViewById(R.id.et_xqwz_address);
        findViewById(R.id.ll_xqwz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_xqwz_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is written even when it is empty, so confirming a blank field sets sDz
                // to "".
                WoyaozhaocheActivity.sDz = et_xqwz_address.getText().toString();
                finish();
            }
        });
    }
}
