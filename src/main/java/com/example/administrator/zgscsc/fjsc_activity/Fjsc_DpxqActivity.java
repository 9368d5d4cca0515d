/*
 * Shows one nearby shop's page from the "shangjia_id" intent extra. On create it queues three
 * independent Volley requests on one shared queue: the shop detail, the category list and review
 * page 1. The category response then sends a fourth request for the first category's goods. The
 * fields sShangjia_id, sType_id and iPage carry state between these requests and the adapters; the
 * left category adapter rewrites sType_id and refetches goods. Tab clicks only toggle panel
 * visibility, and reviews page through MyAdapter_Pj, whose list is replaced on page 1 and appended
 * to afterwards.
 */
package com.example.administrator.zgscsc.fjsc_activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearby shop detail (店铺详情) with the tabs 商品/评价/商家: the tabs switch the panels, back
 * closes. Opened with the shop's "shangjia_id": the header, the 商家 tab and the 起送 text come
 * from 商家详情, the 商品 tab lists the shop's categories (分类) and the goods of the chosen one
 * (商品列表), the 评价 tab pages 评价列表.
 */
public class Fjsc_DpxqActivity extends AppCompatActivity {
    @BindView(R.id.tv_fjsc_dpxq_shangjianame)
    TextView tvFjscDpxqShangjianame;
    @BindView(R.id.tv_fjsc_dpxq_duration)
    TextView tvFjscDpxqDuration;
    @BindView(R.id.shangjiaService)
    RecyclerView shangjiaService;
    @BindView(R.id.tv_fjsc_dpxq_notice)
    TextView tvFjscDpxqNotice;
    @BindView(R.id.iv_fjsc_dpxq_logo)
    ImageView ivFjscDpxqLogo;
    @BindView(R.id.tv_fjsc_dpxq_top)
    TextView tvFjscDpxqTop;
    @BindView(R.id.tv_fjsc_dpxq_sp)
    TextView tvFjscDpxqSp;
    @BindView(R.id.iv_fjsc_dpxq_sp)
    ImageView ivFjscDpxqSp;
    @BindView(R.id.tv_fjsc_dpxq_pj)
    TextView tvFjscDpxqPj;
    @BindView(R.id.iv_fjsc_dpxq_pj)
    ImageView ivFjscDpxqPj;
    @BindView(R.id.tv_fjsc_dpxq_sj)
    TextView tvFjscDpxqSj;
    @BindView(R.id.iv_fjsc_dpxq_sj)
    ImageView ivFjscDpxqSj;
    /**
     * Empty-review placeholder, shown only when the first review page comes back with no items.
     */
    @BindView(R.id.ll_pj_kong)
    LinearLayout llPjKong;
    @BindView(R.id.pull_refresh_grid_xpsq_pj)
    PullToRefreshGridView pullRefreshGridXpsqPj;
    @BindView(R.id.ll_fjsc_dpxq_pj)
    LinearLayout llFjscDpxqPj;
    @BindView(R.id.mgv_fjsc_dpxq_fjxx)
    MyGridView mgvFjscDpxqFjxx;
    @BindView(R.id.tv_fjsc_dpxq_fj_shangjianame)
    TextView tvFjscDpxqFjShangjianame;
    @BindView(R.id.tv_fjsc_dpxq_fj_type_name)
    TextView tvFjscDpxqFjTypeName;
    @BindView(R.id.tv_fjsc_dpxq_fj_address)
    TextView tvFjscDpxqFjAddress;
    @BindView(R.id.tv_fjsc_dpxq_fj_lianxiphone)
    TextView tvFjscDpxqFjLianxiphone;
    @BindView(R.id.tv_fjsc_dpxq_fj_business_hours)
    TextView tvFjscDpxqFjBusinessHours;
    @BindView(R.id.ll_fjsc_dpxq_sjfw)
    LinearLayout llFjscDpxqSjfw;
    @BindView(R.id.ll_fjsc_dpxq_aqda)
    LinearLayout llFjscDpxqAqda;
    @BindView(R.id.sv_fjsc_sj)
    ScrollView svFjscSj;
    @BindView(R.id.ll_fjsc_dpxq_sp)
    LinearLayout llFjscDpxqSp;
    @BindView(R.id.rec_left)
    RecyclerView recLeft;
    @BindView(R.id.rec_right)
    RecyclerView recRight;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.ll_fjsc_dpxq_back)
    LinearLayout llFjscDpxqBack;
    @BindView(R.id.tv_fjsc_dpsp_gwc_price)
    TextView tvFjscDpspGwcPrice;
    @BindView(R.id.ll_fjsc_dpsp_gwc)
    LinearLayout llFjscDpspGwc;
    /**
     * Filled with the minimum order amount from the shop detail response.
     */
    @BindView(R.id.tv_fjsc_dpxp_uptosend)
    TextView tvFjscDpxpUptosend;
    @BindView(R.id.ll_fjsc_dpxq_gwc)
    LinearLayout llFjscDpxqGwc;

    /**
     * Shop id read from the intent in onCreate and sent unchanged as "shangjia_id" in every
     * request on this page.
     */
    private String sShangjia_id = "";
    /**
     * Id of the selected category. It is set to the first category when the list arrives and
     * rewritten by taps in the left list. sGoodslist sends it, and the left adapter compares
     * against it to pick the highlighted row; it stays empty until categories load.
     */
    private String sType_id = "";
    /**
     * One-based review page number. Pull-down resets it to 1, pull-up increments it, and an empty
     * later page rolls it back.
     */
    private int iPage = 1;
    private RequestQueue queue;
    /**
     * Review adapter, created anew for each page-1 response and reused for appending later pages;
     * it is null until the first review response succeeds.
     */
    private MyAdapter_Pj adapter_pj;

    /**
     * Order matters here: bind before touching views, create the queue before any request, and
     * attach the refresh listener before the first review load. The three requests run
     * concurrently, so their responses can arrive in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fjsc_dpxq);
        ButterKnife.bind(this);
        sShangjia_id = getIntent().getStringExtra("shangjia_id");
        queue = Volley.newRequestQueue(this);
        // Service tags scroll in a single horizontal row; both RecyclerViews below scroll
        // vertically.
        shangjiaService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recLeft.setLayoutManager(new LinearLayoutManager(this));
        recRight.setLayoutManager(new LinearLayoutManager(this));
        pullRefresh();
        sShangjiadetail();
        sTypelist();
        sPinglunlist();
    }

    /**
     * 评价: 下拉刷新第一页, 上拉加载下一页
     */
    private void pullRefresh() {
        // BOTH enables pull-down (reload page 1) and pull-up (next page) on the review grid.
        pullRefreshGridXpsqPj.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshGridXpsqPj.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Going back to page 1 makes the response replace the adapter instead of appending
                // to it.
                iPage = 1;
                sPinglunlist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is incremented before the request. If that page returns empty, the
                // response handler decrements it again, so the next pull-up asks for the same
                // page: e.g. 2 becomes 3, page 3 is empty, and iPage goes back to 2.
                iPage++;
                sPinglunlist();
            }
        });
    }

    @OnClick({R.id.tv_fjsc_dpxq_sp, R.id.tv_fjsc_dpxq_pj, R.id.tv_fjsc_dpxq_sj, R.id.ll_fjsc_dpxq_aqda,
            R.id.ll_fjsc_dpxq_back, R.id.ll_fjsc_dpsp_gwc, R.id.tv_fjsc_dpxp_uptosend})
    public void onViewClicked(View view) {
        // Each tab case sets all three panels and all three underline images, so whichever tab was
        // active before is turned off. Underlines use INVISIBLE rather than GONE so the tab row
        // keeps its spacing.
        switch (view.getId()) {
            case R.id.tv_fjsc_dpxq_sp:  //商品
                llFjscDpxqSp.setVisibility(View.VISIBLE);
                // The cart bar belongs to the goods tab only; the other two tabs hide it together
                // with their panels.
                llFjscDpxqGwc.setVisibility(View.VISIBLE);
                llFjscDpxqPj.setVisibility(View.GONE);
                svFjscSj.setVisibility(View.GONE);
                ivFjscDpxqSp.setVisibility(View.VISIBLE);
                ivFjscDpxqPj.setVisibility(View.INVISIBLE);
                ivFjscDpxqSj.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_fjsc_dpxq_pj:  //评价
                llFjscDpxqSp.setVisibility(View.GONE);
                llFjscDpxqGwc.setVisibility(View.GONE);
                llFjscDpxqPj.setVisibility(View.VISIBLE);
                svFjscSj.setVisibility(View.GONE);
                ivFjscDpxqSp.setVisibility(View.INVISIBLE);
                ivFjscDpxqPj.setVisibility(View.VISIBLE);
                ivFjscDpxqSj.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_fjsc_dpxq_sj:  //商家
                llFjscDpxqSp.setVisibility(View.GONE);
                llFjscDpxqGwc.setVisibility(View.GONE);
                llFjscDpxqPj.setVisibility(View.GONE);
                svFjscSj.setVisibility(View.VISIBLE);
                ivFjscDpxqSp.setVisibility(View.INVISIBLE);
                ivFjscDpxqPj.setVisibility(View.INVISIBLE);
                ivFjscDpxqSj.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_fjsc_dpxq_back:
                finish();
                break;
        }
    }

    /**
     * 商家详情
     */
    private void sShangjiadetail() {
        // The blocking loading dialog is used only for the shop detail and is hidden on both
        // success and error.
        HttpDialog.dialogin("", this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("shangjia_id", sShangjia_id);
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sShangjiadetail, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        try {
                            // A code above zero means success; otherwise the server's msg is
                            // shown. A missing key throws JSONException partway through, leaving
                            // the views set before it filled and the later ones blank.
                            if (response.getInt("code") > 0) {
                                JSONObject data = response.getJSONObject("data");
                                // Glide shows the error image both while loading and when the logo
                                // URL fails.
                                Glide.with(Fjsc_DpxqActivity.this).load(data.getString("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivFjscDpxqLogo);
                                tvFjscDpxqShangjianame.setText(data.getString("shangjianame"));
                                tvFjscDpxqDuration.setText("配送约" + data.getString("duration"));
                                tvFjscDpxqNotice.setText("公告：" + data.getString("notice"));
                                // Only each service object's "name" is kept; the plain strings
                                // feed the horizontal tag list.
                                ArrayList<String> list = new ArrayList<>();
                                JSONArray service = data.getJSONArray("service");
                                for (int i = 0; i < service.length(); i++) {
                                    list.add(service.getJSONObject(i).getString("name"));
                                }
                                shangjiaService.setAdapter(new RecycleAdapter_Service(Fjsc_DpxqActivity.this, list));
                                //商家
                                tvFjscDpxqFjShangjianame.setText(data.getString("shangjianame"));
                                // The merchant tab reuses the same detail object, each value
                                // prefixed with its label, e.g. type_name "快餐" gives "商家类型：快餐".
                                tvFjscDpxqFjTypeName.setText("商家类型：" + data.getString("type_name"));
                                tvFjscDpxqFjAddress.setText("商家地址：" + data.getString("address"));
                                tvFjscDpxqFjLianxiphone.setText("联系电话：" + data.getString("lianxiphone"));
                                tvFjscDpxqFjBusinessHours.setText("营业时间：" + data.getString("business_hours"));
                                // Builds the minimum order text, e.g. uptosend "20" becomes
                                // "¥20起送".
                                tvFjscDpxpUptosend.setText("¥" + data.getString("uptosend") + "起送");
                            } else {
                                HttpDialog.Hint(Fjsc_DpxqActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                HttpDialog.error(error, Fjsc_DpxqActivity.this);
            }
        }));
    }

    /**
     * 分类: 第一个分类的商品直接加载
     */
    private void sTypelist() {
        // No loading dialog here; failures only go through HttpDialog.error, and a non-positive
        // code is ignored silently.
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("shangjia_id", sShangjia_id);
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sTypelist, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> type = new HashMap<>();
                                    type.put("id", item.getString("id"));
                                    type.put("name", item.getString("name"));
                                    list.add(type);
                                    // The first category becomes the selection and its goods are
                                    // requested right away. An empty category list sends no goods
                                    // request and leaves sType_id empty.
                                    if (i == 0) {
                                        sType_id = item.getString("id");
                                        rightTitle.setText(item.getString("name"));
                                        sGoodslist();
                                    }
                                }
                                // The adapter is attached after the loop, so sType_id already
                                // holds the first id and that row binds with the white highlight.
                                recLeft.setAdapter(new RecycleAdapter_Left(Fjsc_DpxqActivity.this, list));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.error(error, Fjsc_DpxqActivity.this);
            }
        }));
    }

    /**
     * 商品列表: 选中分类的商品
     */
    private void sGoodslist() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("shangjia_id", sShangjia_id);
        map.put("type_id", sType_id);
        // Goods are always requested as page 1; this list has no paging.
        map.put("page", "1");
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sGoodslist, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> good = new HashMap<>();
                                    good.put("id", item.getString("id"));
                                    good.put("name", item.getString("name"));
                                    good.put("logo", item.getString("logo"));
                                    good.put("price", item.getString("price"));
                                    list.add(good);
                                }
                                // Each response builds a fresh adapter, so the right list is
                                // replaced wholesale whenever a category is chosen.
                                recRight.setAdapter(new RecycleAdapter_Right(Fjsc_DpxqActivity.this, list));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.error(error, Fjsc_DpxqActivity.this);
            }
        }));
    }

    /**
     * 评价列表
     */
    private void sPinglunlist() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("shangjia_id", sShangjia_id);
        map.put("page", String.valueOf(iPage));
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sPinglunlist, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stops the pull spinner before parsing, so it ends even if the JSON is
                        // malformed.
                        pullRefreshGridXpsqPj.onRefreshComplete();
                        try {
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> pj = new HashMap<>();
                                    pj.put("user_name", item.getString("user_name"));
                                    pj.put("user_logo", item.getString("user_logo"));
                                    pj.put("time", item.getString("time"));
                                    pj.put("text", item.getString("text"));
                                    list.add(pj);
                                }
                                // Page 1 replaces the adapter and decides the placeholder: an
                                // empty first page shows "暂无评价", a non-empty one hides it.
                                if (iPage == 1) {
                                    adapter_pj = new MyAdapter_Pj(Fjsc_DpxqActivity.this);
                                    adapter_pj.arrlist = list;
                                    pullRefreshGridXpsqPj.getRefreshableView().setAdapter(adapter_pj);
                                    //暂无评价
                                    if (list.size() == 0) {
                                        llPjKong.setVisibility(View.VISIBLE);
                                    } else {
                                        llPjKong.setVisibility(View.GONE);
                                    }
                                } else if (list.size() > 0) {
                                    // Later pages append into the existing adapter's list. This
                                    // relies on a page-1 response having created adapter_pj first.
                                    adapter_pj.arrlist.addAll(list);
                                    adapter_pj.notifyDataSetChanged();
                                } else {
                                    iPage--;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also stops the spinner, and iPage keeps whatever value the pull
                // set.
                pullRefreshGridXpsqPj.onRefreshComplete();
                HttpDialog.error(error, Fjsc_DpxqActivity.this);
            }
        }));
    }

    /**
     * 商家服务适配器
     */
    public class RecycleAdapter_Service extends RecyclerView.Adapter<RecycleAdapter_Service.MyViewHolder> {
        /**
         * Adapter for the horizontal service tags; each row is the inflated root of R.layout.tv.
         */
        private Context context;
        private ArrayList<String> arrlist;

        public RecycleAdapter_Service(Context context, ArrayList<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.tv, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tv.setText(arrlist.get(position));
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv;

            public MyViewHolder(View inflater) {
                super(inflater);
                // The layout's root view must itself be a TextView for this cast to succeed.
                tv = (TextView) inflater;
            }
        }
    }

    /**
     * 左边分类适配器
     */
    public class RecycleAdapter_Left extends RecyclerView.Adapter<RecycleAdapter_Left.MyViewHolder> {
        /**
         * Inner, non-static adapter, so it reads and writes the activity's sType_id and can call
         * sGoodslist directly.
         */
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapter_Left(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.text_18_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final HashMap<String, String> type = arrlist.get(position);
            holder.tv_item.setText(type.get("name"));
            //选中的分类白底
            if (type.get("id").equals(sType_id)) {
                holder.tv_item.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.tv_item.setBackgroundColor(getResources().getColor(R.color.f4f4f4));
            }
            holder.tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On tap, record the new id and title first, then rebind every row so the
                    // highlight moves, then fetch that category's goods.
                    sType_id = type.get("id");
                    rightTitle.setText(type.get("name"));
                    notifyDataSetChanged();
                    sGoodslist();
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_item;

            public MyViewHolder(View inflater) {
                super(inflater);
                tv_item = inflater.findViewById(R.id.tv_item);
            }
        }
    }

    /**
     * 右边商品适配器
     */
    public class RecycleAdapter_Right extends RecyclerView.Adapter<RecycleAdapter_Right.MyViewHolder> {
        private Context context;
        private ArrayList<HashMap<String, String>> arrlist;

        public RecycleAdapter_Right(Context context, ArrayList<HashMap<String, String>> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.dptjcd_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each product row shows the logo through Glide, with the same error image used as
            // placeholder.
            Glide.with(Fjsc_DpxqActivity.this).load(arrlist.get(position).get("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_dptjcd_item);
            holder.tv_dptjcd_item_name.setText(arrlist.get(position).get("name"));
            // The price is shown after a full-width yen sign, e.g. "12.5" becomes "￥12.5".
            holder.tv_dptjcd_item_price.setText("￥" + arrlist.get(position).get("price"));
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_dptjcd_item;
            TextView tv_dptjcd_item_name;
            TextView tv_dptjcd_item_price;

            public MyViewHolder(View inflater) {
                super(inflater);
                iv_dptjcd_item = inflater.findViewById(R.id.iv_dptjcd_item);
                tv_dptjcd_item_name = inflater.findViewById(R.id.tv_dptjcd_item_name);
                tv_dptjcd_item_price = inflater.findViewById(R.id.tv_dptjcd_item_price);
            }
        }
    }

    /**
     * 评价适配器
     */
    private class MyAdapter_Pj extends BaseAdapter {
        /**
         * Review adapter for the pull-to-refresh grid; its arrlist is assigned directly by
         * sPinglunlist.
         */
        private LayoutInflater inflater;
        /**
         * Must be set before the adapter is attached, because getCount reads it without a null
         * check; later pages addAll into this same list.
         */
        ArrayList<HashMap<String, String>> arrlist;

        MyAdapter_Pj(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the row map; nothing here reads items back
            // through getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The convertView is reused when present. Every field is rebound on each call, so
            // recycled rows never show a previous review.
            if (view == null) {
                view = inflater.inflate(R.layout.jstt_hd_item, null);
            }
            ImageView civ_jstt_hd_item = (ImageView) view.findViewById(R.id.civ_jstt_hd_item);
            Glide.with(Fjsc_DpxqActivity.this).load(arrlist.get(i).get("user_logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(civ_jstt_hd_item);
            ((TextView) view.findViewById(R.id.tv_jstt_hd_item_nickname)).setText(arrlist.get(i).get("user_name"));
            ((TextView) view.findViewById(R.id.tv_jstt_hd_item_create_time)).setText(arrlist.get(i).get("time"));
            ((TextView) view.findViewById(R.id.tv_jstt_hd_item_title)).setText(arrlist.get(i).get("text"));
            return view;
        }
    }
}
