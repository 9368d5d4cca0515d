/*
 * Lists nearby shops for one category, whose id and title arrive as the "id" and "type" intent
 * extras. Every reload goes through sNearbyshopindexapp, which builds its request from shared
 * fields: category, keyword, sort order, sift and service filters, and page. Click handlers only
 * change those fields and reset iPage to 1 before calling it. onResume reloads page 1 and the
 * filter options, so the list refreshes whenever the screen returns to the foreground. Filter
 * chips record a choice on tap, but the list reloads only on 完成 or 重置; tapping a shop opens
 * Fjsc_DpxqActivity with its id.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.example.administrator.zgscsc.bean.NearbyshopindexappBean;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.google.gson.Gson;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//附近商城分类下的商家：搜索、排序、筛选
public class Fjsc_FenleiActivity extends AppCompatActivity {
    @BindView(R.id.srl_control_fjsc)
    SmartRefreshLayout srlControlFjsc;
    @BindView(R.id.ll_fjsc_shouye_back)
    LinearLayout llFjscShouyeBack;
    @BindView(R.id.iv_fjsc_shouye_dz)
    ImageView ivFjscShouyeDz;
    @BindView(R.id.tv_fjsc_shouye_hine)
    TextView tvFjscShouyeHine;
    @BindView(R.id.et_fjsc_shouye_query)
    EditText etFjscShouyeQuery;
    @BindView(R.id.iv_fjsc_shouye_query)
    ImageView ivFjscShouyeQuery;
    @BindView(R.id.ll_fjsc_fenlei_query)
    LinearLayout llFjscFenleiQuery;
    @BindView(R.id.ll_fjsc_shouye_query)
    LinearLayout llFjscShouyeQuery;
    @BindView(R.id.mgv_fjsc_shouye_fenlei)
    MyGridView mgvFjscShouyeFenlei;
    @BindView(R.id.rv_banner_fjsc)
    RecyclerViewBanner rvBannerFjsc;
    @BindView(R.id.tv_zbsc_fjsc)
    TextView tvZbscFjsc;
    @BindView(R.id.ll_zbsc_zh)
    LinearLayout llZbscZh;
    @BindView(R.id.tv_zbsc_zh)
    TextView tvZbscZh;
    @BindView(R.id.tv_zbsc_xl)
    TextView tvZbscXl;
    @BindView(R.id.tv_zbsc_jl)
    TextView tvZbscJl;
    @BindView(R.id.tv_zbsc_sx)
    TextView tvZbscSx;
    @BindView(R.id.ll_zbsc_sx)
    LinearLayout llZbscSx;
    @BindView(R.id.mgv_fjsc_shouye)
    MyGridView mgvFjscShouye;
    @BindView(R.id.sv_control_fjsc)
    ScrollView svControlFjsc;
    @BindView(R.id.iv_fjsc_gwc)
    ImageView ivFjscGwc;
    @BindView(R.id.mgv_fjsc_shouye_jxfw)
    MyGridView mgvFjscShouyeJxfw;
    @BindView(R.id.mgv_fjsc_shouye_sjfw)
    MyGridView mgvFjscShouyeSjfw;
    @BindView(R.id.tv_fjsc_shouye_sx_cz)
    TextView tvFjscShouyeSxCz;
    @BindView(R.id.tv_fjsc_shouye_sx_wc)
    TextView tvFjscShouyeSxWc;
    @BindView(R.id.tv_fjsc_shouye_sxyy)
    TextView tvFjscShouyeSxyy;
    @BindView(R.id.ll_fjsc_shouye_shaixuan)
    LinearLayout llFjscShouyeShaixuan;

    /**
     * sType_Id comes from the intent and is always sent; an empty sKeyword means no "keyword"
     * parameter is sent.
     */
    private String sType_Id, sKeyword = "";
    /**
     * One-based list page shared by refresh, load-more and every reset path.
     */
    int iPage = 1;
    int iOrdertype = 1;//排序 1综合排序 2销量优先 3距离最近
    /**
     * Selected filter ids; an empty string means that filter's parameter is left out of the
     * request.
     */
    private String sService_Id = "", sSift_Id = "";
    /**
     * Shop list adapter; it is replaced on every page-1 response and appended to for later pages.
     */
    private MyAdapter myAdapter;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so older devices keep the default status
        // bar. The fullscreen layout flag lets content draw under the bar.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏字体颜色为深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_fjsc_fenlei);
        ButterKnife.bind(this);
        sType_Id = getIntent().getStringExtra("id");
        tvFjscShouyeHine.setText(getIntent().getStringExtra("type"));
        queue = Volley.newRequestQueue(this);
        // Pull-down reloads from page 1 with the current keyword, order and filters.
        srlControlFjsc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                iPage = 1;
                sNearbyshopindexapp();
            }
        });
        // Load-more requests the next page; an empty result rolls iPage back in the response
        // handler.
        srlControlFjsc.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                iPage++;
                sNearbyshopindexapp();
            }
        });
    }

    /**
     * The first load happens here rather than in onCreate, and it repeats on every resume. Each
     * time it returns to page 1 but keeps the keyword, order and filters, and it refetches the
     * filter options, which rebuilds both chip grids.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iPage = 1;
        sNearbyshopindexapp();
        sNearbyshopfiltrate();
    }

    @OnClick({R.id.ll_fjsc_shouye_back, R.id.tv_fjsc_shouye_hine, R.id.iv_fjsc_shouye_query, R.id.tv_zbsc_zh, R.id.tv_zbsc_xl,
            R.id.tv_zbsc_jl, R.id.ll_zbsc_sx, R.id.iv_fjsc_gwc, R.id.tv_fjsc_shouye_sx_cz, R.id.tv_fjsc_shouye_sx_wc, R.id.tv_fjsc_shouye_sxyy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fjsc_shouye_back:
                finish();
                break;
            case R.id.tv_fjsc_shouye_hine:
                //分类名换成搜索框
                llFjscFenleiQuery.setVisibility(View.GONE);
                llFjscShouyeQuery.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_fjsc_shouye_query:
                // Searching takes the box text as is, so searching with an empty box clears the
                // keyword filter.
                sKeyword = etFjscShouyeQuery.getText().toString();
                iPage = 1;
                sNearbyshopindexapp();
                break;
            case R.id.tv_zbsc_zh:
                // Each sort case sets the order code, restarts at page 1 and recolours the three
                // labels so only the chosen one is black.
                iOrdertype = 1;
                iPage = 1;
                sNearbyshopindexapp();
                tvZbscZh.setTextColor(tvZbscZh.getResources().getColor(R.color.black));
                tvZbscXl.setTextColor(tvZbscXl.getResources().getColor(R.color.hei333333));
                tvZbscJl.setTextColor(tvZbscJl.getResources().getColor(R.color.hei333333));
                break;
            case R.id.tv_zbsc_xl:
                iOrdertype = 2;
                iPage = 1;
                sNearbyshopindexapp();
                tvZbscZh.setTextColor(tvZbscZh.getResources().getColor(R.color.hei333333));
                tvZbscXl.setTextColor(tvZbscXl.getResources().getColor(R.color.black));
                tvZbscJl.setTextColor(tvZbscJl.getResources().getColor(R.color.hei333333));
                break;
            case R.id.tv_zbsc_jl:
                iOrdertype = 3;
                iPage = 1;
                sNearbyshopindexapp();
                tvZbscZh.setTextColor(tvZbscZh.getResources().getColor(R.color.hei333333));
                tvZbscXl.setTextColor(tvZbscXl.getResources().getColor(R.color.hei333333));
                tvZbscJl.setTextColor(tvZbscJl.getResources().getColor(R.color.black));
                break;
            case R.id.ll_zbsc_sx:
                // Opening the panel marks the 筛选 label black; only 重置 sets it back to grey.
                tvZbscSx.setTextColor(tvZbscSx.getResources().getColor(R.color.black));
                llFjscShouyeShaixuan.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fjsc_shouye_sx_cz:
                //重置
                sService_Id = "";
                sSift_Id = "";
                tvZbscSx.setTextColor(tvZbscSx.getResources().getColor(R.color.hei333333));
                sxwc();
                break;
            case R.id.tv_fjsc_shouye_sx_wc:
                //完成
                sxwc();
                break;
            case R.id.tv_fjsc_shouye_sxyy:
                // Closing with the overlay does not reload. Chip taps already written into
                // sSift_Id or sService_Id still take effect at the next reload of any kind.
                llFjscShouyeShaixuan.setVisibility(View.GONE);
                break;
        }
    }

    //关闭筛选，从第一页重新加载
    private void sxwc() {
        // Shared by 完成 and 重置: hide the panel, then reload from page 1 with whatever filter ids
        // are current.
        llFjscShouyeShaixuan.setVisibility(View.GONE);
        iPage = 1;
        sNearbyshopindexapp();
    }

    /**
     * 附近商圈、商家
     */
    private void sNearbyshopindexapp() {
        // A loading dialog is shown for every list request, including refresh and load-more.
        HttpDialog.dialogin("", this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("longitude", ParamsConfig.slongitude);
        params.put("latitude", ParamsConfig.slatitude);
        params.put("type_id", sType_Id);
        if (!sKeyword.equals(""))
            params.put("keyword", sKeyword);
        // The sort code goes out as a string, e.g. distance sorting sends "3".
        params.put("ordertype", String.valueOf(iOrdertype));
        if (!sService_Id.equals(""))
            params.put("service_id", sService_Id);
        if (!sSift_Id.equals(""))
            params.put("sift_id", sSift_Id);
        params.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sNearbyshopindexapp, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        // Both finish calls are made because this one handler serves both refresh
                        // and load-more and does not track which one started.
                        srlControlFjsc.finishRefresh();
                        srlControlFjsc.finishLoadmore();
                        // Gson maps the whole response into the bean; when code is not positive,
                        // nothing changes on screen and no message is shown.
                        NearbyshopindexappBean nearbyshopindexappBean = new Gson().fromJson(response.toString(), NearbyshopindexappBean.class);
                        if (nearbyshopindexappBean.getCode() > 0) {
                            // Page 1 gets a new adapter, which drops any rows loaded before, such
                            // as after a new sort or search.
                            if (iPage == 1) {
                                myAdapter = new MyAdapter(Fjsc_FenleiActivity.this);
                                myAdapter.arrlist = nearbyshopindexappBean.getData();
                                mgvFjscShouye.setAdapter(myAdapter);
                            } else {
                                //空页退回一页，下次上拉再请求这一页
                                if (nearbyshopindexappBean.getData().size() == 0) iPage--;
                                // Appending relies on a page-1 response having already created
                                // myAdapter.
                                myAdapter.arrlist.addAll(nearbyshopindexappBean.getData());
                                myAdapter.notifyDataSetChanged();
                            }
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
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * 商圈、商家筛选条件：精选服务、商家服务
     */
    private void sNearbyshopfiltrate() {
        // Filter options need only appId; the response carries two arrays, "sift" and "service".
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sNearbyshopfiltrate, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String msg = response.getString("msg");
                            int code = response.getInt("code");
                            if (code > 0) {
                                JSONObject data = response.getJSONObject("data");
                                // "sift" fills the 精选服务 grid (bSift true) and "service" fills the
                                // 商家服务 grid. A JSONException in the first call also leaves the
                                // second grid unset.
                                setGridView_Sx(data.getJSONArray("sift"), mgvFjscShouyeJxfw, true);
                                setGridView_Sx(data.getJSONArray("service"), mgvFjscShouyeSjfw, false);
                            } else {
                                HttpDialog.Hint(Fjsc_FenleiActivity.this, msg, 2);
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
        });
        queue.add(jsonObjectRequest);
    }

    //筛选条件赋值
    private void setGridView_Sx(JSONArray array, MyGridView gridView, boolean bSift) throws JSONException {
        MyAdapterSx myAdapterSx = new MyAdapterSx(this, bSift);
        for (int j = 0; j < array.length(); j++) {
            JSONObject jsonObject = array.getJSONObject(j);
            String id = jsonObject.getString("id");
            String name = jsonObject.getString("name");
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("name", name);
            myAdapterSx.myList.add(map);
        }
        gridView.setAdapter(myAdapterSx);
    }

    /**
     * 筛选条件：点选后高亮，完成时生效
     */
    private class MyAdapterSx extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Selects which shared field this grid reads and writes: sSift_Id when true, sService_Id
         * when false.
         */
        private boolean bSift;//true 精选服务 false 商家服务
        ArrayList<HashMap<String, String>> myList;

        public MyAdapterSx(Context context, boolean bSift) {
            inflater = LayoutInflater.from(context);
            this.bSift = bSift;
            myList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return myList.size();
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
            // A new row is inflated on every call and convertView is ignored, so each row gets a
            // fresh listener and colours.
            View itemView = inflater.inflate(R.layout.fjsc_shouye_sx_item, null);
            TextView tv_fjsc_shouye_sx_item = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sx_item);
            tv_fjsc_shouye_sx_item.setText(myList.get(i).get("name"));
            tv_fjsc_shouye_sx_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap only records the id for this grid and redraws the chips, allowing one
                    // choice per grid. Tapping another chip replaces it, tapping the same chip
                    // keeps it, and no request is sent here.
                    if (bSift) {
                        sSift_Id = myList.get(i).get("id");
                    } else {
                        sService_Id = myList.get(i).get("id");
                    }
                    MyAdapterSx.this.notifyDataSetChanged();
                }
            });
            String sChosen;
            if (bSift) {
                sChosen = sSift_Id;
            } else {
                sChosen = sService_Id;
            }
            // The chip matching the current selection gets white text on the theme background;
            // every other chip is grey on #f4f4f4.
            if (sChosen.equals(myList.get(i).get("id"))) {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.white));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_theme_2);
            } else {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.hei333333));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_f4f4f4_2);
            }
            return itemView;
        }
    }

    /**
     * Shop list adapter; arrlist starts empty, is replaced by the bean's list on page 1 and is
     * appended to for later pages.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        List<NearbyshopindexappBean.DataBean> arrlist;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            arrlist = new ArrayList<>();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.fjsc_fenlei_item, null);
            }
            // The click listener is set on every bind with the current position, so a recycled row
            // opens the shop it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Fjsc_FenleiActivity.this, Fjsc_DpxqActivity.class);
                    intent.putExtra("shangjia_id", arrlist.get(position).getId());
                    startActivity(intent);
                }
            });
            NearbyshopindexappBean.DataBean shop = arrlist.get(position);
            ImageView iv_fjsc_fenlei_item_logo = (ImageView) view.findViewById(R.id.iv_fjsc_fenlei_item_logo);
            Glide.with(Fjsc_FenleiActivity.this).load(shop.getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_fjsc_fenlei_item_logo);
            TextView tv_fjsc_fenlei_item_shangjianame = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_shangjianame);
            tv_fjsc_fenlei_item_shangjianame.setText(shop.getShangjianame());
            RatingBar rb_fjsc_fenlei_item_pj = (RatingBar) view.findViewById(R.id.rb_fjsc_fenlei_item_pj);
            rb_fjsc_fenlei_item_pj.setClickable(false);
            // Stars are the score rounded up and capped from 0 to 5: "3.2" gives 4, "4.8" gives 5,
            // "0" or any negative score gives 0, and "6" gives 5.
            if (Double.parseDouble(shop.getShangjia_fen()) <= 0) {
                rb_fjsc_fenlei_item_pj.setStar(0);
            } else if (Double.parseDouble(shop.getShangjia_fen()) <= 1) {
                rb_fjsc_fenlei_item_pj.setStar(1);
            } else if (Double.parseDouble(shop.getShangjia_fen()) <= 2) {
                rb_fjsc_fenlei_item_pj.setStar(2);
            } else if (Double.parseDouble(shop.getShangjia_fen()) <= 3) {
                rb_fjsc_fenlei_item_pj.setStar(3);
            } else if (Double.parseDouble(shop.getShangjia_fen()) <= 4) {
                rb_fjsc_fenlei_item_pj.setStar(4);
            } else {
                rb_fjsc_fenlei_item_pj.setStar(5);
            }
            TextView tv_fjsc_fenlei_item_shangjia_fen = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_shangjia_fen);
            // The raw score string is shown as is, e.g. "4.5" becomes "4.5分".
            tv_fjsc_fenlei_item_shangjia_fen.setText(shop.getShangjia_fen() + "分");
            TextView tv_fjsc_fenlei_item_xiao_num = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_xiao_num);
            tv_fjsc_fenlei_item_xiao_num.setText("月售" + shop.getXiao_num());
            TextView tv_fjsc_fenlei_item_distance = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_distance);
            // Delivery time and distance share one line, separated by two spaces.
            tv_fjsc_fenlei_item_distance.setText(shop.getDuration() + "  " + shop.getDistance());
            TextView tv_fjsc_fenlei_item_uptosend = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_uptosend);
            tv_fjsc_fenlei_item_uptosend.setText("起送 ¥" + shop.getUptosend());
            //服务
            String sService = "";
            // Service names are joined by two spaces, e.g. ["免费WiFi","停车"] gives "免费WiFi  停车"; an
            // empty list leaves the text blank.
            for (int j = 0; j < shop.getService_id().size(); j++) {
                if (j > 0) {
                    sService += "  ";
                }
                sService += shop.getService_id().get(j).getName();
            }
            TextView tv_fjsc_fenlei_item_service = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_service);
            tv_fjsc_fenlei_item_service.setText(sService);
            //商品，最多三个
            String sCommodity = "";
            // At most the first three products are listed, each as name plus price, e.g. 5
            // products give "A ￥1  B ￥2  C ￥3".
            for (int j = 0; j < shop.getCommodity().size() && j < 3; j++) {
                if (j > 0) {
                    sCommodity += "  ";
                }
                sCommodity += shop.getCommodity().get(j).getName() + " ￥" + shop.getCommodity().get(j).getPrice();
            }
            TextView tv_fjsc_fenlei_item_commodity = (TextView) view.findViewById(R.id.tv_fjsc_fenlei_item_commodity);
            tv_fjsc_fenlei_item_commodity.setText(sCommodity);
            return view;
        }
    }
}
