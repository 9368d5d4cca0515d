/*
 * Product detail screen: parses the "data" extra as JSON and takes its inner "data" object. From
 * it, it fills the logo, name, price, struck-through market price, sales and stock line, and
 * description. On API 23+ the layout extends under the status bar, which gets dark icons on white.
 */
package com.example.administrator.zgscsc.sc_activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情: opened after the gooddetail request with "goods_id", "data" (the whole reply) and
 * "activty" (spelled so by every caller); shows the good that the reply carries.
 */
public class SpxqActivity extends AppCompatActivity {
    String sData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_spxq);
        // Kept as a field and parsed below; it must be JSON text whose "data" member is an object.
        sData = getIntent().getStringExtra("data");
        findViewById(R.id.ll_spxq_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView iv_spxq_logo = (ImageView) findViewById(R.id.iv_spxq_logo);
        TextView tv_spxq_name = (TextView) findViewById(R.id.tv_spxq_name);
        TextView tv_spxq_price = (TextView) findViewById(R.id.tv_spxq_price);
        TextView tv_spxq_mktprice = (TextView) findViewById(R.id.tv_spxq_mktprice);
        TextView tv_spxq_sales_sum = (TextView) findViewById(R.id.tv_spxq_sales_sum);
        TextView tv_spxq_content = (TextView) findViewById(R.id.tv_spxq_content);
        try {
            JSONObject data = new JSONObject(sData).getJSONObject("data");
            // asBitmap with dontAnimate shows the decoded image without a fade; the error mipmap
            // serves as both placeholder and failure image.
            Glide.with(SpxqActivity.this).load(data.getString("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_spxq_logo);
            tv_spxq_name.setText(data.getString("name"));
            tv_spxq_price.setText("￥" + data.getString("price"));
            //市场价划线
            tv_spxq_mktprice.setText("￥" + data.getString("mktprice"));
            tv_spxq_mktprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Example: sales_sum "12" and stock "30" give 已售12件  库存30.
            tv_spxq_sales_sum.setText("已售" + data.getString("sales_sum") + "件  库存" + data.getString("stock"));
            tv_spxq_content.setText(data.getString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
