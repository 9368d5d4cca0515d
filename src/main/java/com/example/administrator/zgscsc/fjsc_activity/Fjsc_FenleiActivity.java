package com.example.administrator.zgscsc.fjsc_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.RatingBar;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 附近商城 category shops ("id" the category, "type" its name, e.g. 渔具专卖 / 海鲜餐厅): the nearby
 * shops of the category, searched, sorted 综合 / 销量 / 距离 and filtered by 精选服务 / 商家服务, the
 * way the fish-restaurant list (WycyLbActivity) loads them (sNearbyshopindexapp, sNearbyshopfiltrate).
 */
public class Fjsc_FenleiActivity extends AppCompatActivity {
    SmartRefreshLayout srlControlFjsc;
    LinearLayout llFjscShouyeBack;
    ImageView ivFjscShouyeDz;
    TextView tvFjscShouyeHine;
    EditText etFjscShouyeQuery;
    ImageView ivFjscShouyeQuery;
    LinearLayout llFjscFenleiQuery;
    LinearLayout llFjscShouyeQuery;
    MyGridView mgvFjscShouyeFenlei;
    RecyclerViewBanner rvBannerFjsc;
    TextView tvZbscFjsc;
    LinearLayout llZbscZh;
    TextView tvZbscZh;
    TextView tvZbscXl;
    TextView tvZbscJl;
    TextView tvZbscSx;
    LinearLayout llZbscSx;
    MyGridView mgvFjscShouye;
    ScrollView svControlFjsc;
    ImageView ivFjscGwc;
    MyGridView mgvFjscShouyeJxfw;
    MyGridView mgvFjscShouyeSjfw;
    TextView tvFjscShouyeSxCz;
    TextView tvFjscShouyeSxWc;
    TextView tvFjscShouyeSxyy;
    LinearLayout llFjscShouyeShaixuan;

    private String sType_Id, sKeyword = "";
    private int iPage = 1, iOrdertype = 1;//排序 1综合排序 2销量优先 3距离最近
    private String sService_Id = "", sSift_Id = "";
    private MyAdapter myAdapter;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_fjsc_fenlei);
        ButterKnife.bind(this);
        sType_Id = getIntent().getStringExtra("id");
        tvFjscShouyeHine.setText(getIntent().getStringExtra("type"));
        queue = Volley.newRequestQueue(this);
        srlControlFjsc.setOnRefreshListener(refreshlayout -> {
            iPage = 1;
            sNearbyshopindexapp();
        });
        srlControlFjsc.setOnLoadmoreListener(refreshlayout -> {
            iPage++;
            sNearbyshopindexapp();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        iPage = 1;
        sNearbyshopindexapp();
        sNearbyshopfiltrate();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fjsc_shouye_back:
                finish();
                break;
            case R.id.tv_fjsc_shouye_hine:
                // the category name gives way to the search box
                llFjscFenleiQuery.setVisibility(View.GONE);
                llFjscShouyeQuery.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_fjsc_shouye_query:
                sKeyword = etFjscShouyeQuery.getText().toString();
                reload();
                break;
            case R.id.tv_zbsc_zh:
                sort(1);
                break;
            case R.id.tv_zbsc_xl:
                sort(2);
                break;
            case R.id.tv_zbsc_jl:
                sort(3);
                break;
            case R.id.ll_zbsc_sx:
                tvZbscSx.setTextColor(getResources().getColor(R.color.black));
                llFjscShouyeShaixuan.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fjsc_shouye_sx_cz:
                sService_Id = "";
                sSift_Id = "";
                tvZbscSx.setTextColor(getResources().getColor(R.color.hei333333));
                llFjscShouyeShaixuan.setVisibility(View.GONE);
                reload();
                break;
            case R.id.tv_fjsc_shouye_sx_wc:
                llFjscShouyeShaixuan.setVisibility(View.GONE);
                reload();
                break;
            case R.id.tv_fjsc_shouye_sxyy:
                llFjscShouyeShaixuan.setVisibility(View.GONE);
                break;
        }
    }

    private void sort(int ordertype) {
        iOrdertype = ordertype;
        TextView[] tabs = {tvZbscZh, tvZbscXl, tvZbscJl};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == ordertype - 1 ? R.color.black : R.color.hei333333));
        }
        reload();
    }

    private void reload() {
        iPage = 1;
        sNearbyshopindexapp();
    }

    /**
     * 附近商圈、商家
     */
    private void sNearbyshopindexapp() {
        HttpDialog.dialogin("", this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("longitude", ParamsConfig.slongitude);
        params.put("latitude", ParamsConfig.slatitude);
        params.put("type_id", sType_Id);
        if (!sKeyword.equals(""))
            params.put("keyword", sKeyword);
        params.put("ordertype", String.valueOf(iOrdertype));
        if (!sService_Id.equals(""))
            params.put("service_id", sService_Id);
        if (!sSift_Id.equals(""))
            params.put("sift_id", sSift_Id);
        params.put("page", String.valueOf(iPage));
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sNearbyshopindexapp, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        srlControlFjsc.finishRefresh();
                        srlControlFjsc.finishLoadmore();
                        try {
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> shop = new HashMap<>();
                                    for (String key : new String[]{"id", "logo", "shangjianame", "shangjia_fen", "xiao_num", "duration", "distance", "uptosend"}) {
                                        shop.put(key, item.getString(key));
                                    }
                                    StringBuilder fw = new StringBuilder(), sp = new StringBuilder();
                                    JSONArray service = item.getJSONArray("service_id");
                                    for (int j = 0; j < service.length(); j++) {
                                        fw.append(j == 0 ? "" : "  ").append(service.getJSONObject(j).getString("name"));
                                    }
                                    JSONArray commodity = item.getJSONArray("commodity");
                                    for (int j = 0; j < commodity.length() && j < 3; j++) {
                                        sp.append(j == 0 ? "" : "  ").append(commodity.getJSONObject(j).getString("name"))
                                                .append(" ￥").append(commodity.getJSONObject(j).getString("price"));
                                    }
                                    shop.put("service", fw.toString());
                                    shop.put("commodity", sp.toString());
                                    list.add(shop);
                                }
                                if (iPage == 1) {
                                    myAdapter = new MyAdapter(Fjsc_FenleiActivity.this);
                                    myAdapter.arrlist = list;
                                    mgvFjscShouye.setAdapter(myAdapter);
                                } else {
                                    // an empty page steps back, so the next pull asks for it again
                                    if (list.size() == 0) iPage--;
                                    myAdapter.arrlist.addAll(list);
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                HttpDialog.Hint(Fjsc_FenleiActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                srlControlFjsc.finishRefresh();
                srlControlFjsc.finishLoadmore();
                HttpDialog.error(error, Fjsc_FenleiActivity.this);
            }
        }));
    }

    /**
     * 商圈、商家筛选条件: 精选服务 (sift) and 商家服务 (service)
     */
    private void sNearbyshopfiltrate() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sNearbyshopfiltrate, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") > 0) {
                                JSONObject data = response.getJSONObject("data");
                                mgvFjscShouyeJxfw.setAdapter(new SxAdapter(data.getJSONArray("sift"), true));
                                mgvFjscShouyeSjfw.setAdapter(new SxAdapter(data.getJSONArray("service"), false));
                            } else {
                                HttpDialog.Hint(Fjsc_FenleiActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.error(error, Fjsc_FenleiActivity.this);
            }
        }));
    }

    /**
     * The options of one filter group; a tap chooses the option (applied by 完成).
     */
    private class SxAdapter extends BaseAdapter {
        private final JSONArray options;
        private final boolean sift;

        SxAdapter(JSONArray options, boolean sift) {
            this.options = options;
            this.sift = sift;
        }

        @Override
        public int getCount() {
            return options.length();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv = (TextView) LayoutInflater.from(Fjsc_FenleiActivity.this).inflate(R.layout.fjsc_fenlei_sx_item, null);
            final String id = options.optJSONObject(i).optString("id");
            tv.setText(options.optJSONObject(i).optString("name"));
            boolean chosen = id.equals(sift ? sSift_Id : sService_Id);
            tv.setTextColor(getResources().getColor(chosen ? R.color.white : R.color.hei333333));
            tv.setBackgroundResource(chosen ? R.drawable.bj_theme_2 : R.drawable.bj_f4f4f4_2);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sift) sSift_Id = id;
                    else sService_Id = id;
                    notifyDataSetChanged();
                }
            });
            return tv;
        }
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.fjsc_fenlei_item, null);
            }
            final HashMap<String, String> shop = arrlist.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Fjsc_FenleiActivity.this, Fjsc_DpxqActivity.class);
                    intent.putExtra("shangjia_id", shop.get("id"));
                    startActivity(intent);
                }
            });
            ImageView logo = (ImageView) view.findViewById(R.id.iv_fjsc_fenlei_item_logo);
            Glide.with(Fjsc_FenleiActivity.this).load(shop.get("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(logo);
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_shangjianame)).setText(shop.get("shangjianame"));
            RatingBar rb = (RatingBar) view.findViewById(R.id.rb_fjsc_fenlei_item_pj);
            rb.setClickable(false);
            rb.setStar((float) Math.min(5, Math.ceil(Math.max(0, Double.parseDouble(shop.get("shangjia_fen"))))));
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_shangjia_fen)).setText(shop.get("shangjia_fen") + "分");
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_xiao_num)).setText("月售" + shop.get("xiao_num"));
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_distance)).setText(shop.get("duration") + "  " + shop.get("distance"));
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_uptosend)).setText("起送 ¥" + shop.get("uptosend"));
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_service)).setText(shop.get("service"));
            ((TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_commodity)).setText(shop.get("commodity"));
            return view;
        }
    }
}
