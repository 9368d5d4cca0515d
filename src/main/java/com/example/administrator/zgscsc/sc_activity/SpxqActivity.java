package com.example.administrator.zgscsc.sc_activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Goods detail, opened after the gooddetail request with "goods_id", "data" (the whole reply) and
 * "activty" (spelled so by every caller); the first commit has nothing more of this screen.
 */
public class SpxqActivity extends AppCompatActivity {
    String sGoods_Id, sData, sActivty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sGoods_Id = getIntent().getStringExtra("goods_id");
        sData = getIntent().getStringExtra("data");
        sActivty = getIntent().getStringExtra("activty");
    }
}
