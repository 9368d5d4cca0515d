/*
 * Shows a paged list of 易得代办 orders for the stored user, in two tabs that differ only by the type
 * sent with each request ("2" or "3"). Every load goes through sAgencyList, which posts appId,
 * user, type and page as JSON, then rebuilds the RecyclerView adapter for page 1 or appends later
 * pages. The fields iPage and sType are shared by the tabs, pull-to-refresh, load-more, onResume
 * and the row buttons, and each of those sets them before a load. A row's status button calls
 * sOrderReceiving, and its reply reloads the list from page 1. One loading dialog at a time is
 * kept in loadingDialog, and Volley failures end in a hint dialog chosen by error type.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.AgencyListBean;
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 易得代办 -已接订单列表
 */

public class YddbWdActivity extends AppCompatActivity {
    /**
     * Tag for the Log.e call in error().
     */
    private static final String TAG = YddbActivity.class.getSimpleName();
    @BindView(R.id.ll_yddb_wd_back)
    LinearLayout llYddbWdBack;
    @BindView(R.id.tv_yddb_wyjd)
    TextView tvYddbWyjd;
    @BindView(R.id.tv_yddb_wdfb)
    TextView tvYddbWdfb;

    @BindView(R.id.rv_yddb)
    RecyclerView rvYddb;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;//外布局
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    private SharedPreferences pref;
    /**
     * Read once in onCreate and sent as-is in every request; it stays "" when the preference is
     * absent.
     */
    private String sUser_id = "";

    private RecycleAdapter recycleAdapter;
    /**
     * Page number sent to the server, starting at 1. Tabs, refresh, resume and order actions reset
     * it to 1, load-more raises it, and it is lowered again when a later page fails or comes back
     * empty.
     */
    int iPage = 1;
    /**
     * Queue owned by this activity; both request methods add to it and onDestroy stops it.
     */
    RequestQueue requestQueue;

    /**
     * Only the most recent dialog is held here; hideDialogin dismisses it before dialogin replaces
     * it.
     */
    LoadingDialog loadingDialog;
    /**
     * Besides going into the request, this is read by the adapter at bind time to decide whether
     * to show the phone row and which button labels to use.
     */
    private String sType = "2";//type1	寄存易得 2	已接订单 3	我的发布

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 on, content is laid out under the status bar, which is turned white with
        // dark icons; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(YddbWdActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_yddb_wd);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        requestQueue = Volley.newRequestQueue(this);
        //下拉刷新
        smartRefresh();
        //易得代办列表
        sAgencyList();
    }

    /**
     * Switching tabs changes sType and loads the other list from page 1.
     */
    @OnClick({R.id.ll_yddb_wd_back, R.id.tv_yddb_wyjd, R.id.tv_yddb_wdfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yddb_wd_back:
                finish();
                break;
            case R.id.tv_yddb_wyjd:
                // The selected tab is marked only by its larger text size, 18 against 14.
                tvYddbWyjd.setTextSize(18);
                tvYddbWdfb.setTextSize(14);
                sType = "2";
                // The page resets so the other list starts from its first page rather than at the
                // old tab's page.
                iPage = 1;
                sAgencyList();
                break;
            case R.id.tv_yddb_wdfb:
                tvYddbWyjd.setTextSize(14);
                tvYddbWdfb.setTextSize(18);
                sType = "3";
                iPage = 1;
                sAgencyList();
                break;
        }
    }

    /**
     * The list reloads from page 1 on every resume, including the first one right after onCreate,
     * so opening the screen sends two list requests back to back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iPage = 1;
        sAgencyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so queued requests are not processed once the
        // activity is gone.
        requestQueue.stop();
    }

    /**
     * Both handlers only adjust iPage and call sAgencyList, which ends the matching indicator when
     * its reply or error arrives.
     */
    public void smartRefresh() {
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                srlControl.setEnableRefresh(true);
                iPage = 1;
                sAgencyList();
            }
        });
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                srlControl.setEnableLoadmore(true);
                // The page is raised before the request. At page 2 this asks for page 3, and a
                // failure or an empty reply puts it back to 2.
                iPage++;
                sAgencyList();
            }
        });
    }

    //易得代办-寄存易得列表
    private void sAgencyList() {
        // Any dialog still showing from an earlier request is dismissed first, because dialogin
        // overwrites the field and the old dialog would otherwise stay on screen with no reference
        // left to it.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sAgencyList;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", sType);
        map.put("page", String.valueOf(iPage));
        // The parameters go out as a JSON body in a POST request, not as form fields.
        JSONObject jsonObject = new JSONObject(map);//json传值
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The indicator to finish is chosen from iPage as it stands when the reply
                // arrives, not as it was when the request was sent.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                final String Json = jsonObject.toString();
                System.out.println(Json);
                Gson gson = new Gson();
                AgencyListBean bean = gson.fromJson(Json, AgencyListBean.class);
                // A code of 0 or below leaves the list as it was, and no message is shown.
                if (bean.getCode() > 0) {
                    // Page 1 replaces the adapter and layout manager entirely, which drops any
                    // earlier pages and scroll position; with no adapter yet (page 1 failed or
                    // was refused), the first page that arrives builds it.
                    if (iPage == 1 || recycleAdapter == null) {
                        recycleAdapter = new RecycleAdapter(YddbWdActivity.this, bean.getData());
                        recycleAdapter.setHasStableIds(true);//View复用，防止闪烁  --这句必须是在rv.setAdapter(adapter)之前
                        rvYddb.setAdapter(recycleAdapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(YddbWdActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvYddb.setLayoutManager(layoutManager);
                    } else {
                        // An empty later page steps iPage back, so the next load-more asks for the
                        // same page again. If page 3 comes back empty, iPage becomes 2 and the
                        // next pull asks for 3 again.
                        if (bean.getData().size() == 0) {
                            iPage--;
                        }
                        // Later pages are appended to the adapter's existing list.
                        recycleAdapter.arrlist.addAll(bean.getData());
                        recycleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed first page keeps iPage at 1, so a retry asks for page 1 again.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    //加载失败，页码减回去
                    iPage--;
                }
                hideDialogin();
                error(volleyError);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }
//接单

    private void sOrderReceiving(String sId, String isOrAccusedtype) {
        // Type "3" closes an order from 我的发布 and "2" is sent from 已接订单; the list reloads
        // whatever the reply's code.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sOrderReceiving;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("order_id", sId);
        map.put("user_id", sUser_id);
        map.put("type", isOrAccusedtype);
        JSONObject jsonObject = new JSONObject(map);//json传值
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                final String Json = jsonObject.toString();
                System.out.println(Json);
                Gson gson = new Gson();
                ChenggongBean bean = gson.fromJson(Json, ChenggongBean.class);
                // The list is reloaded from page 1 with the current sType.
                iPage = 1;
                sAgencyList();//刷新列表
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // These indicator calls mirror the error path in sAgencyList, but the page number
                // is left unchanged here.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                error(volleyError);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }


    //   adapter
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {

        /**
         * Page 1's list as handed in by sAgencyList; later pages are appended to this same list
         * from the activity.
         */
        private List<AgencyListBean.DataBean> arrlist;
        private Context context;
        /**
         * Holds the last inflated row view; each onCreateViewHolder call overwrites it.
         */
        private View inflater;

        public RecycleAdapter(Context context, List<AgencyListBean.DataBean> list) {
            this.context = context;
            this.arrlist = list;
        }

        @Override
        public RecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false so that the RecyclerView attaches them
            // itself.
            inflater = LayoutInflater.from(context).inflate(R.layout.yddb_item, parent, false);

            //实例化viewholder
            RecycleAdapter.MyViewHolder viewHolder = new RecycleAdapter.MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapter.MyViewHolder holder, final int position) {
            //商品名称
            holder.tv_yddb_item_buy_goods.setText(arrlist.get(position).getBuy_goods());
            // In type "3" the taker's row is hidden; in the other tab it is shown with the taker's
            // phone.
            if (sType.equals("3")) {
                holder.ll_yddb_item_jdr.setVisibility(View.GONE);
            } else {
                holder.ll_yddb_item_jdr.setVisibility(View.VISIBLE);
                //接单人电话
                holder.tv_yddb_item_phone.setText(arrlist.get(position).getPhone());
            }

            //status	1等待接单 2已接单 3完成 4订单关闭
            if (sType.equals("3")) {
                // In 我的发布, statuses 1 to 3 keep a green 关闭订单 button and only the state text
                // changes, while status 4 turns the button grey and shows 订单已关闭. A status outside
                // 1 to 4 leaves both views unchanged.
                if (arrlist.get(position).getStatus().equals("1")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("关闭订单");
                    holder.tv_yddb_item_status1.setText("等待接单");
                } else if (arrlist.get(position).getStatus().equals("2")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("关闭订单");
                    holder.tv_yddb_item_status1.setText("已接单");
                } else if (arrlist.get(position).getStatus().equals("3")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("关闭订单");
                    holder.tv_yddb_item_status1.setText("完成");
                } else if (arrlist.get(position).getStatus().equals("4")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_2_999999);
                    holder.tv_yddb_item_status.setText("订单已关闭");
                    holder.tv_yddb_item_status1.setText("完成");
                }
            } else {
                // In 已接订单 the button reads 关闭订单 while the order waits, 完成 once it is taken, and
                // 订单已完成 after completion.
                if (arrlist.get(position).getStatus().equals("1")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("关闭订单");
                    holder.tv_yddb_item_status1.setText("等待接单");
                } else if (arrlist.get(position).getStatus().equals("2")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("完成");
                    holder.tv_yddb_item_status1.setText("已接单");
                } else if (arrlist.get(position).getStatus().equals("3")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_8_65bd0b);
                    holder.tv_yddb_item_status.setText("订单已完成");
                    holder.tv_yddb_item_status1.setText("完成");
                } else if (arrlist.get(position).getStatus().equals("4")) {
                    holder.tv_yddb_item_status.setBackgroundResource(R.drawable.bj_2_999999);
                    holder.tv_yddb_item_status.setText("订单已关闭");
                    holder.tv_yddb_item_status1.setText("完成");
                }
            }

            //交易地址
            holder.tv_yddb_item_buy_address.setText(arrlist.get(position).getBuy_address());
            //目的地址
            holder.tv_yddb_item_shou_address.setText(arrlist.get(position).getShou_address());
            //截止时间
            holder.tv_yddb_item_conduct_time.setText(arrlist.get(position).getConduct_time());
            //小费金额
            holder.tv_yddb_item_tip_price.setText("小费" + arrlist.get(position).getTip_price());
            // Position is captured at bind time, so a tap acts on whatever item sits at that index
            // in arrlist when it happens.
            holder.tv_yddb_item_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on orders with status "4" do nothing.
                    if (!arrlist.get(position).getStatus().equals("4")) {
                        if (sType.equals("3")) {
                            sOrderReceiving(arrlist.get(position).getId(), "3");//3关闭订单
                        } else {
                            sOrderReceiving(arrlist.get(position).getId(), "2");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only ever reused for the same
            // position.
            return position;
        }

        /**
         * Looks up each row's views once, when the holder is created, so binding only sets their
         * content.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_yddb_item;
            //商品名称
            TextView tv_yddb_item_buy_goods;
            TextView tv_yddb_item_status;
            TextView tv_yddb_item_status1;
            //交易地址
            TextView tv_yddb_item_buy_address;
            //目的地址
            TextView tv_yddb_item_shou_address;
            TextView tv_yddb_item_conduct_time;
            TextView tv_yddb_item_tip_price;

            //接单人布局
            LinearLayout ll_yddb_item_jdr;
            TextView tv_yddb_item_name;
            TextView tv_yddb_item_phone;


            public MyViewHolder(View itemView) {
                super(itemView);
                ll_yddb_item = (LinearLayout) itemView.findViewById(R.id.ll_yddb_item);
                tv_yddb_item_buy_goods = (TextView) itemView.findViewById(R.id.tv_yddb_item_buy_goods);
                tv_yddb_item_status = (TextView) itemView.findViewById(R.id.tv_yddb_item_status);
                tv_yddb_item_status1 = (TextView) itemView.findViewById(R.id.tv_yddb_item_status1);
                tv_yddb_item_buy_address = (TextView) itemView.findViewById(R.id.tv_yddb_item_buy_address);
                tv_yddb_item_shou_address = (TextView) itemView.findViewById(R.id.tv_yddb_item_shou_address);
                tv_yddb_item_conduct_time = (TextView) itemView.findViewById(R.id.tv_yddb_item_conduct_time);
                tv_yddb_item_tip_price = (TextView) itemView.findViewById(R.id.tv_yddb_item_tip_price);


                ll_yddb_item_jdr = (LinearLayout) itemView.findViewById(R.id.ll_yddb_item_jdr);
                tv_yddb_item_name = (TextView) itemView.findViewById(R.id.tv_yddb_item_name);
                tv_yddb_item_phone = (TextView) itemView.findViewById(R.id.tv_yddb_item_phone);
            }
        }
    }

 /*加载显示  */

    private void dialogin(String text) {
        // A fresh dialog is created and shown on each call; callers hide the previous one first.
        loadingDialog = new LoadingDialog(this,
                R.style.dialog, text, 3);
        loadingDialog.show();
    }

    /*隐藏显示*/
    private void hideDialogin() {
        // NullTranslator decides whether there is a dialog to dismiss.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a HintDialog with the given message; every call in this class passes type 2.
     */
    protected void Hint(String string, int type) {
        new HintDialog(this, R.style.dialog, string, type, true).show();
    }

    /*初始化错误提示  */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Volley's error subclasses each map to a fixed message, and any other error shows its
            // toString text.
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常", 2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误", 2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }
}
