package com.example.administrator.zgscsc.ercigaiban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表: the goods of a category ("id"; from the category screen also "er_id", "san_id" and
 * "miaoshu", the title), searched by keyword and sorted 综合 / 销量 / 折扣 / 价格; a good opens its
 * detail after the gooddetail request, as the home screen does.
 */
public class Erci_SplbActivity extends AppCompatActivity {
    ImageView ivSplbBack;
    TextView tvSplbTitle;
    EditText etSplb;
    ImageView ivSplbQuery;
    LinearLayout llSplbQuery;
    Spinner spinnerPx;
    TextView tvSplbZonghe;
    ImageView ivSplbZhpx;
    TextView tvSplbXlpm;
    TextView tvSplbZkyh;
    ImageView ivSplbXsfs;
    LinearLayout llSplbXsfs;
    TextView tvSplbJg;
    LinearLayout llSplbSx;
    PullToRefreshGridView pullRefreshGrid;
    LinearLayout llSplbKong;

    private String sId, sEr_id, sSan_id, sKeyword = "", sUser_id;
    private int iColumns = 2;
    private int iOrdertype = 1;//排序 1综合 2销量 3折扣 4价格从低到高 5价格从高到低
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_erci_splb);
        ButterKnife.bind(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        sId = extra("id");
        sEr_id = extra("er_id");
        sSan_id = extra("san_id");
        String sMiaoshu = getIntent().getStringExtra("miaoshu");
        tvSplbTitle.setText(sMiaoshu == null ? "商品列表" : sMiaoshu);
        pullRefreshGrid.getRefreshableView().setNumColumns(iColumns);
        queue = Volley.newRequestQueue(this);
        sGoodslist();
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splb_back:
                finish();
                break;
            case R.id.iv_splb_query:
                sKeyword = etSplb.getText().toString();
                sGoodslist();
                break;
            case R.id.tv_splb_zonghe:
                sort(1);
                break;
            case R.id.tv_splb_xlpm:
                sort(2);
                break;
            case R.id.tv_splb_zkyh:
                sort(3);
                break;
            case R.id.ll_splb_sx:
                // 价格: the first tap sorts from low to high, each further tap turns the order round
                sort(iOrdertype == 4 ? 5 : 4);
                break;
            case R.id.ll_splb_xsfs:
                // 显示方式: two goods a row, or one
                iColumns = iColumns == 2 ? 1 : 2;
                pullRefreshGrid.getRefreshableView().setNumColumns(iColumns);
                ivSplbXsfs.setSelected(iColumns == 1);
                break;
        }
    }

    private void sort(int ordertype) {
        iOrdertype = ordertype;
        TextView[] tabs = {tvSplbZonghe, tvSplbXlpm, tvSplbZkyh, tvSplbJg};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == Math.min(ordertype, 4) - 1 ? R.color.theme : R.color.hei333333));
        }
        tvSplbJg.setText(ordertype == 4 ? "价格↑" : ordertype == 5 ? "价格↓" : "价格");
        sGoodslist();
    }

    /**
     * 商品列表
     */
    private void sGoodslist() {
        HttpDialog.dialogin("", this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("type_id", sId);
        map.put("er_id", sEr_id);
        map.put("san_id", sSan_id);
        map.put("keyword", sKeyword);
        map.put("ordertype", String.valueOf(iOrdertype));
        map.put("page", "1");
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sGoodslist, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        try {
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> good = new HashMap<>();
                                    for (String key : new String[]{"id", "name", "logo", "price", "mktprice", "sales_sum"}) {
                                        good.put(key, item.getString(key));
                                    }
                                    list.add(good);
                                }
                                MyAdapter adapter = new MyAdapter(Erci_SplbActivity.this);
                                adapter.arrlist = list;
                                pullRefreshGrid.getRefreshableView().setAdapter(adapter);
                                llSplbKong.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                HttpDialog.Hint(Erci_SplbActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                HttpDialog.error(error, Erci_SplbActivity.this);
            }
        }));
    }

    /**
     * 商品详情: opens the detail with the whole reply, as the home screen's goods do.
     */
    private void sGooddetail(final String pid) {
        HttpDialog.dialogin("", this);
        String url = Api.sUrl + "Api/Good/gooddetail/appId/" + Api.sApp_Id + "/good_id/" + pid + "/user_id/" + sUser_id;
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HttpDialog.hideDialogin();
                try {
                    if (response.getInt("code") > 0) {
                        Intent intent = new Intent(Erci_SplbActivity.this, SpxqActivity.class);
                        intent.putExtra("goods_id", pid);
                        intent.putExtra("data", response.toString());
                        intent.putExtra("activty", "main");
                        startActivity(intent);
                    } else {
                        HttpDialog.Hint(Erci_SplbActivity.this, response.getString("msg"), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                HttpDialog.error(error, Erci_SplbActivity.this);
            }
        }));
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.splb_item, null);
            }
            final HashMap<String, String> good = arrlist.get(i);
            ImageView iv_splb_item_logo = (ImageView) view.findViewById(R.id.iv_splb_item_logo);
            Glide.with(Erci_SplbActivity.this).load(good.get("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_splb_item_logo);
            ((TextView) view.findViewById(R.id.tv_splb_item_name)).setText(good.get("name"));
            ((TextView) view.findViewById(R.id.tv_splb_item_price)).setText("￥" + good.get("price"));
            ((TextView) view.findViewById(R.id.tv_splb_item_mktprice)).setText("￥" + good.get("mktprice"));
            ((TextView) view.findViewById(R.id.tv_splb_item_sales_sum)).setText("已售" + good.get("sales_sum") + "件");
            view.findViewById(R.id.ll_splb_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sGooddetail(good.get("id"));
                }
            });
            return view;
        }
    }
}
