/*
 * Shows shop search results for a keyword passed in the launching intent, each shop with its logo,
 * name, score and a three-column grid of its goods. onCreate reads the saved user id and the
 * keyword, installs the pull-to-refresh and load-more handlers, then runs sShopsearch for page 1;
 * the query button and both gestures reuse that same call. sShopsearch posts the keyword with the
 * shared iPage counter, and its callbacks either build a fresh adapter on page 1 or append rows on
 * later pages, stepping iPage back when a later page fails or comes back empty. Tapping a shop
 * opens one of two shop screens by its o2o flag, and tapping a good of an ordinary shop loads the
 * good's details before opening the detail screen.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.RatingBar;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.ShopsearchBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc_activity.DpzyActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索店铺 商品界面
 */

public class ShouyeQueryDataDianpuActivity extends AppCompatActivity {

    private static final String TAG = ShouyeQueryDataDianpuActivity.class.getSimpleName();
    @BindView(R.id.iv_shouye_query_data_dianpu_back)
    ImageView ivShouyeQueryDataDianpuBack;
    @BindView(R.id.et_shouye_query_data_dianpu)
    EditText etShouyeQueryDataDianpu;
    @BindView(R.id.iv_shouye_query_data_dianpu_query)
    ImageView ivShouyeQueryDataDianpuQuery;
    @BindView(R.id.rv_shouye_query_data_dianpu)
    RecyclerView rvShouyeQueryDataDianpu;
    @BindView(R.id.ll_shouye_query_data_dianpu_kong)
    LinearLayout llShouyeQueryDataDianpuKong;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private RecycleAdapter recycleAdapter;
    /**
     * Page number sent with each search: reset to 1 for a new query or a pull-down, raised by one
     * before each load-more request, and lowered again when that request fails or returns no rows.
     * The response callbacks also read it to decide whether to end a refresh or a load-more.
     */
    int iPage = 1;
    private SharedPreferences pref;
    /**
     * Keyword sent with each search; taken from the intent at start and replaced by the search box
     * text when the query button is tapped. getStringExtra gives null when the intent has no
     * "keyword" extra.
     */
    private String sKeyword = "";
    private String sUser_Id = "";
    /**
     * Dialog of the latest request; each request dismisses the previous one before creating a new
     * one, so only the newest is referenced here.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate and stopped in onDestroy; both the search and the goods detail requests
     * go through it.
     */
    RequestQueue queue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the status bar gets dark icons on a white bar, and the layout
        // extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(ShouyeQueryDataDianpuActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_shouye_query_data_dianpu);
        queue = Volley.newRequestQueue(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Empty when no user id has been saved; sent as it is in every request.
        sUser_Id = pref.getString("user_id", "");
        sKeyword = getIntent().getStringExtra("keyword");
        // The bound fields are null until this call, so it must come before setText and
        // smartRefresh, which use them, and after setContentView, which creates the views.
        ButterKnife.bind(this);
        etShouyeQueryDataDianpu.setText(sKeyword);

        // Handlers are installed before the first request; iPage is set to 1 again so this first
        // search always asks for page one.
        smartRefresh();
        iPage = 1;
        sShopsearch();
    }

    /**
     * 全局点击事件  点击EditText以外的区域事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on touch-down, so the keyboard test runs once per gesture; the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideKeyboard(ev, v, this);//调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.iv_shouye_query_data_dianpu_back, R.id.iv_shouye_query_data_dianpu_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shouye_query_data_dianpu_back:
                finish();
                break;
            case R.id.iv_shouye_query_data_dianpu_query:
                // 重新读取搜索框的关键词，从第一页搜索
                sKeyword = etShouyeQueryDataDianpu.getText().toString();
                iPage = 1;
                sShopsearch();
                break;
        }
    }

    /**
     * 刷新控制器
     */
    public void smartRefresh() {
        // Pull-down restarts at page 1, so the response replaces the adapter instead of appending
        // to it.
        srlControl.setOnRefreshListener(refreshlayout -> {
            srlControl.setEnableRefresh(true);/*启用或者禁用下拉刷新功能*/
            iPage = 1;
            sShopsearch();
        });

        //上拉加载
        srlControl.setOnLoadmoreListener(mRefreshLayout -> {
            // Load-more raises the page before the request, and the callbacks undo it on failure
            // or an empty page. Example: on page 3 a pull-up requests page 4; if page 4 is empty,
            // iPage returns to 3 so the next pull-up asks for page 4 again.
            srlControl.setEnableLoadmore(true);/*启用或者禁用上拉加载功能*/
            iPage++;
            sShopsearch();
        });
    }

    /**
     * 搜索店铺商品
     */
    private void sShopsearch() {
        // Dismisses any dialog left from an earlier request before showing a new one, so dialogs
        // do not stack when requests overlap.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShopsearch;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_Id);
        // ordertype is fixed at 1 for every search.
        map.put("ordertype", "1");
        map.put("page", String.valueOf(iPage));
        map.put("keyword", sKeyword);
        // The map becomes the JSON body of the POST, with every value, including the page number,
        // sent as a string.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // iPage decides which gesture to end: page 1 ends the refresh, any later page ends
                // the load-more.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                Gson gson = new Gson();
                // The whole response is mapped into ShopsearchBean; only a code above zero lets
                // its rows reach the list, otherwise the list stays as it was and no hint is
                // shown.
                ShopsearchBean shopsearchBean = gson.fromJson(jsonString, ShopsearchBean.class);
                if (shopsearchBean.getCode() > 0) {
                    // 第一页没有加载成功时，先到的一页建立列表
                    if (iPage == 1 || recycleAdapter == null) {
                        // A new adapter replaces the old one, so page 1 drops rows from any
                        // earlier search; the adapter keeps the list it is given, and later pages
                        // add to that same list.
                        recycleAdapter = new RecycleAdapter(ShouyeQueryDataDianpuActivity.this, shopsearchBean.getData());
                        recycleAdapter.setHasStableIds(true);
                        rvShouyeQueryDataDianpu.setAdapter(recycleAdapter);
                        // The vertical linear layout manager is set again each time page 1 loads.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ShouyeQueryDataDianpuActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvShouyeQueryDataDianpu.setLayoutManager(layoutManager);
                    } else {
                        // For a later page the rows are appended to the existing list; an empty
                        // page lowers iPage so the next pull-up requests that page again.
                        if (shopsearchBean.getData().size() > 0) {
                            // The adapter is reattached rather than notified of the new rows.
                            recycleAdapter.arrlist.addAll(shopsearchBean.getData());
                            rvShouyeQueryDataDianpu.setAdapter(recycleAdapter);
                        } else {
                            if (iPage > 1) {
                                iPage--;
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed page 1 keeps whatever list is shown; a failed later page lowers iPage
                // so a retry asks for the same page. Example: a pull-up from page 2 requests page
                // 3, and a timeout sets iPage back to 2.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;  //上拉加载失败，页码减回去
                }
                hideDialogin();
                // Shows a hint chosen by the type of Volley error.
                error(error);
            }
        });
        queue.add(request);
    }

    /**
     * 获取商品详情并跳转商品详情页
     */
    private void jianjei(String pid) {
        hideDialogin();
        dialogin("");
        // The good id and user id go into the URL path of a GET, unlike the search, which posts a
        // JSON body.
        String url = Api.sUrl + "Api/Good/gooddetail/appId/" + Api.sApp_Id + "/good_id/" + pid + "/user_id/" + sUser_Id;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // getString throws JSONException when "msg" is missing, and the catch below
                    // then only dismisses the dialog.
                    String msg = json.getString("msg");
                    int code = json.getInt("code");
                    // On success the detail screen gets the good id and the raw response text
                    // under "data".
                    if (code > 0) {
                        Intent intent = new Intent(ShouyeQueryDataDianpuActivity.this, SpxqActivity.class);
                        intent.putExtra("goods_id", pid);
                        intent.putExtra("data", jsonString);
                        intent.putExtra("activty", "main");
                        startActivity(intent);
                    } else {
                        // A non-positive code shows the server's msg in a hint of type 2, the same
                        // type the search uses for network errors.
                        Hint(msg, 2);
                    }
                    hideDialogin();
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure here only dismisses the dialog and prints the error; no hint
                // is shown, unlike the search.
                hideDialogin();
                System.out.println(error);
            }
        });
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its cache and network dispatchers when the screen closes.
        queue.stop();
    }

    /**
     * Each call creates a new dialog and overwrites the field, so hideDialogin must run first to
     * dismiss the one being replaced.
     */
    private void dialogin(String content) {
        //加载中
        loadingDialog = new LoadingDialog(ShouyeQueryDataDianpuActivity.this, R.style.dialog, content, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        //判断不为空,销毁
        boolean empty = NullTranslator.isNullEmpty(loadingDialog);
        if (!empty) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String content, int i) {
        //提示
        HintDialog hintDialog = new HintDialog(ShouyeQueryDataDianpuActivity.this, R.style.dialog, content, i, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Maps the Volley error subclass to a hint message; NoConnectionError counts as
            // NetworkError because it extends it, and any other type shows the error's own text.
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);//Timeout
            } else if (error instanceof ServerError) {
                Hint("服务器异常", 2);//Server Error
            } else if (error instanceof NetworkError) {
                Hint("请检查网络", 2);//Network Error
            } else if (error instanceof ParseError) {
                Hint("数据格式错误", 2);//Parse Error
            } else {
                Hint(error.toString(), 2);
            }
        }
    }

    /**
     * 适配器
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * Shop rows; the activity appends later pages to this same list directly.
         */
        private List<ShopsearchBean.DataBean> arrlist;

        public RecycleAdapter(Context context, List<ShopsearchBean.DataBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The field holds only the most recently inflated row; each holder keeps its own view.
            inflater = LayoutInflater.from(context).inflate(R.layout.shouye_query_dianpu_item, parent, false);//填充布局，获得实例
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //点击事件
            holder.ll_shouye_dianpu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否为o2o店铺 0为普通店铺 非0为o2o
                    if (arrlist.get(position).getIs_o2o().equals("0")) {
                        Intent intent = new Intent(ShouyeQueryDataDianpuActivity.this, DpzyActivity.class);
                        intent.putExtra("id", arrlist.get(position).getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ShouyeQueryDataDianpuActivity.this, Fjsc_DpxqActivity.class);
                        intent.putExtra("shangjia_id", arrlist.get(position).getId());
                        startActivity(intent);
                    }
                }
            });

            Glide.with(ShouyeQueryDataDianpuActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_shouye_dianpu_item_logo);
            holder.tv_shouye_dianpu_item_shangjianame.setText(arrlist.get(position).getShangjianame());
            holder.tv_shouye_dianpu_item_shangjia_fen.setText(arrlist.get(position).getShangjia_fen());
            // The score text is parsed and rounded up to a whole star: 3.2 fails the check against
            // 3 and passes the one against 4, giving 4 stars, while 0 or below gives none.
            if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 0) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(0.0f);
            } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 1) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(1.0f);
            } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 2) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(2.0f);
            } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 3) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(3.0f);
            } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 4) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(4.0f);
            } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 5) {
                holder.rb_shouye_dianpu_item_shangjia_fen.setStar(5.0f);
            }

            // Each shop row gets its own goods adapter carrying that shop's o2o flag, laid out in
            // a three-column vertical staggered grid.
            List<ShopsearchBean.DataBean.CommodityBean> arrlist_cz = arrlist.get(position).getCommodity();
            String is_o2o = arrlist.get(position).getIs_o2o();
            RecycleAdapter_Commodity recycleAdapter_commodity = new RecycleAdapter_Commodity(ShouyeQueryDataDianpuActivity.this, arrlist_cz, is_o2o);
            recycleAdapter_commodity.setHasStableIds(true);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            holder.rv_shouye_dianpu_item.setLayoutManager(staggeredGridLayoutManager);
            holder.rv_shouye_dianpu_item.setAdapter(recycleAdapter_commodity);

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_shouye_dianpu_item;
            ImageView iv_shouye_dianpu_item_logo;
            TextView tv_shouye_dianpu_item_shangjianame;
            RatingBar rb_shouye_dianpu_item_shangjia_fen;
            TextView tv_shouye_dianpu_item_shangjia_fen;
            RecyclerView rv_shouye_dianpu_item;

            public MyViewHolder(View inflater) {
                super(inflater);

                // Views are looked up once per holder; findViewById gives null for any ID missing
                // from the row layout.
                ll_shouye_dianpu_item = inflater.findViewById(R.id.ll_shouye_dianpu_item);
                iv_shouye_dianpu_item_logo = inflater.findViewById(R.id.iv_shouye_dianpu_item_logo);
                tv_shouye_dianpu_item_shangjianame = inflater.findViewById(R.id.tv_shouye_dianpu_item_shangjianame);
                rb_shouye_dianpu_item_shangjia_fen = inflater.findViewById(R.id.rb_shouye_dianpu_item_shangjia_fen);
                tv_shouye_dianpu_item_shangjia_fen = inflater.findViewById(R.id.tv_shouye_dianpu_item_shangjia_fen);
                rv_shouye_dianpu_item = inflater.findViewById(R.id.rv_shouye_dianpu_item);
            }
        }
    }

    /**
     * 商品适配器
     */
    public class RecycleAdapter_Commodity extends RecyclerView.Adapter<RecycleAdapter_Commodity.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * Goods of one shop; sIs_o2o is that shop's flag and applies to every good in it.
         */
        private List<ShopsearchBean.DataBean.CommodityBean> arrlist;
        private String sIs_o2o;

        public RecycleAdapter_Commodity(Context context, List<ShopsearchBean.DataBean.CommodityBean> arrlist, String is_o2o) {
            this.context = context;
            this.arrlist = arrlist;
            this.sIs_o2o = is_o2o;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.shouye_query_dianpu_shangpin_item, parent, false);//填充布局，获得实例
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //点击事件
            holder.ll_shouye_dianpu_shangpin_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否为o2o商品 0为普通商品 非0为o2o
                    if (sIs_o2o.equals("0")) {
                        jianjei(arrlist.get(position).getId());//跳转商品详情页
                    }

                }
            });

            Glide.with(ShouyeQueryDataDianpuActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_shouye_dianpu_shangpin_item_logo);
            holder.tv_shouye_dianpu_shangpin_item_name.setText(arrlist.get(position).getName());
            // The ￥ sign is put in front of the raw price text.
            holder.tv_shouye_dianpu_shangpin_item_price.setText("￥" + arrlist.get(position).getPrice());
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // As in the shop adapter, each position has its own view type, so holders are only
            // reused for the same position.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_shouye_dianpu_shangpin_item;
            ImageView iv_shouye_dianpu_shangpin_item_logo;
            TextView tv_shouye_dianpu_shangpin_item_name;
            TextView tv_shouye_dianpu_shangpin_item_price;

            public MyViewHolder(View inflater) {
                super(inflater);

                ll_shouye_dianpu_shangpin_item = inflater.findViewById(R.id.ll_shouye_dianpu_shangpin_item);
                iv_shouye_dianpu_shangpin_item_logo = inflater.findViewById(R.id.iv_shouye_dianpu_shangpin_item_logo);
                tv_shouye_dianpu_shangpin_item_name = inflater.findViewById(R.id.tv_shouye_dianpu_shangpin_item_name);
                tv_shouye_dianpu_shangpin_item_price = inflater.findViewById(R.id.tv_shouye_dianpu_shangpin_item_price);
            }
        }
    }

}
