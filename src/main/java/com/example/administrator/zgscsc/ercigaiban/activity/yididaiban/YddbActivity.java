/*
 * Shows a paged list of errand orders fetched by POST for the stored user, and lets the user
 * accept an order from its row. onCreate reads the user id, sets up the pull-to-refresh listeners
 * and loads page 1. onResume, pull-down and every accept reply reset iPage to 1 and reload, while
 * load-more increments iPage and appends. Each reply reads the shared iPage to choose between
 * rebuilding the adapter and appending, and to pick which refresh indicator to close, so iPage has
 * to keep the value it was sent with until that reply is handled. All requests go through one
 * Volley queue, and each shows a loading dialog that its reply dismisses.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import android.content.Context;
import android.content.Intent;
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

public class YddbActivity extends AppCompatActivity {

    @BindView(R.id.ll_yddb_back)
    LinearLayout llYddbBack;
    @BindView(R.id.tv_yddb_wd)
    TextView tvYddbWd;
    @BindView(R.id.rv_yddb)
    RecyclerView rvYddb;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.iv_yddb_fbdb)
    ImageView ivYddbFbdb;
    /**
     * Stays empty until onCreate reads it from the default preferences; it is sent as user_id with
     * both the list request and the accept request.
     */
    private String sUser_id = "";
    private SharedPreferences pref;
    /**
     * Holds only the most recently shown loading dialog, which is why every request dismisses it
     * before creating a new one.
     */
    LoadingDialog loadingDialog;
    private static final String TAG = YddbActivity.class.getSimpleName();
    /**
     * Page counter sent with the list request; only 1 rebuilds the adapter, and any other value
     * appends.
     */
    int iPage = 1;
    /**
     * Created in onCreate and stopped in onDestroy; both the list request and the accept request
     * are queued here.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 23 and above get the light status bar flag, so dark status icons are drawn over
        // the white bar color.
        if (Build.VERSION.SDK_INT >= 23) {
            //沉浸式状态栏,字体黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_yddb);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id","");
        requestQueue = Volley.newRequestQueue(this);
        //刷新状态
        smartRefresh();
        sAgencyList();

    }




    @OnClick({R.id.ll_yddb_back, R.id.tv_yddb_wd, R.id.iv_yddb_fbdb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ll_yddb_back:
                finish();
                break;
            case R.id.tv_yddb_wd:
                Intent intent = new Intent(this, YddbWdActivity.class);
                startActivity(intent);
                break;
            //发布代办
            case R.id.iv_yddb_fbdb:
                Intent intent1 = new Intent(this, YddbFbActivity.class);
                startActivity(intent1);
                break;
        }
    }
    /**
     * Reloads from page 1 every time the screen comes back to the front, for example after
     * returning from the screens that onViewClicked opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新列表
        iPage=1;
        sAgencyList();
    }
    /**
     * Pull-down reloads from page 1, while load-more moves to the next page; both share
     * sAgencyList, which uses iPage to decide what to do with the reply.
     */
    public void smartRefresh() {
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srlControl.setEnableRefresh(true);
                iPage=1;
                sAgencyList();
            }

        });
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                iPage++;
                sAgencyList();
            }
        });
    }
    //列表接口
    private void sAgencyList() {
        // Dismisses any dialog still showing before the new one replaces the field, so an
        // overlapping request cannot leave an orphaned dialog on screen.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sAgencyList;
        Map<String,String> map=new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id",sUser_id);
        map.put("type","1");
        map.put("page",String.valueOf(iPage));
        JSONObject jsonObject=new JSONObject(map);
        // The body is a JSON object built from the map, so every value, including the page number,
        // is sent as a string; for example, page 3 is sent as "3".
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Page 1 came from a pull-down or a reset, so the refresh indicator is closed; any
                // higher page came from load-more.
                if (iPage==1){
                    srlControl.finishRefresh();
                }else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                String string= response.toString();
                System.out.println(string);
                AgencyListBean bean = new Gson().fromJson(string, AgencyListBean.class);
                // A code of zero or below leaves the list as it was and shows no message.
                if (bean.getCode()>0){
                    //代办列表
                    if (iPage==1 || recycleAdapter == null){
                        // Page 1 replaces the adapter and layout manager outright; scroll position
                        // and earlier rows are dropped. With no adapter yet (page 1 failed), the
                        // first page that arrives builds it.
                        recycleAdapter = new RecycleAdapter(YddbActivity.this,bean.getData());
                        recycleAdapter.setHasStableIds(true);
                        rvYddb.setAdapter(recycleAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(YddbActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvYddb.setLayoutManager(linearLayoutManager);
                    }else {
                        // An empty page is rolled back so that the next load-more asks for the
                        // same page again; for example, if page 3 comes back empty, iPage returns
                        // to 2 and the next pull sends 3 again.
                        if (bean.getData().size()==0){
                            iPage--;
                        }
                        // Appends in place to the list the adapter already holds; the outer class
                        // can read this private field because RecycleAdapter is an inner class.
                        recycleAdapter.arrlist.addAll(bean.getData());
                        recycleAdapter.notifyDataSetChanged();
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load-more rolls iPage back so the page can be retried, while a failed
                // page 1 keeps iPage at 1.
                if (iPage==1){
                    srlControl.finishRefresh();
                }else {
                    srlControl.finishLoadmore();
                    //加载失败，页码减回去
                    iPage--;
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(objectRequest);
    }
    //接单接口
    private void sOrderReceiving(String order) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sOrderReceiving;
        Map<String,String> map=new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("order_id",order);
        map.put("user_id",sUser_id);
        map.put("type","1");
        JSONObject jsonObject=new JSONObject(map);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url,jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String string= response.toString();
                System.out.println(string);
                ChenggongBean bean = new Gson().fromJson(string, ChenggongBean.class);
                // A positive code shows the message with hint type 3, and anything else shows it
                // with type 2, the same type that error() uses.
                if (bean.getCode()>0){
                    Hint(bean.getMsg(),3);
                }else {
                    Hint(bean.getMsg(),2);
                }
                iPage=1;
                sAgencyList();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iPage==1){
                    srlControl.finishRefresh();
                }else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(objectRequest);
    }

    //RecycleView适配器
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder>{

        private Context context;
        /**
         * Replaced only when a page-1 reply builds a new adapter; later pages grow this same list
         * through addAll.
         */
        private List<AgencyListBean.DataBean> arrlist;
        private View inflater;
        public RecycleAdapter(Context context, List<AgencyListBean.DataBean> list) {
            this.context=context;
            this.arrlist=list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater= LayoutInflater.from(context).inflate(R.layout.yddb_item, parent, false);
            MyViewHolder myViewHolder=new MyViewHolder(inflater);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tv_yddb_item_buy_goods.setText(arrlist.get(position).getBuy_goods());
            holder.tv_yddb_item_buy_goods.setText(arrlist.get(position).getBuy_goods());
            //1 接单   2已接单 3完成 4关闭订单
            if (arrlist.get(position).getStatus().equals("1")){
                holder.tv_yddb_item_status.setText("接单");
            }else if (arrlist.get(position).getStatus().equals("2")){
                holder.tv_yddb_item_status.setText("已接单");
            }else if (arrlist.get(position).getStatus().equals("3")){
                holder.tv_yddb_item_status.setText("完成");
            }else if (arrlist.get(position).getStatus().equals("4")){
                holder.tv_yddb_item_status.setText("关闭订单");
            }
            holder.tv_yddb_item_buy_address.setText(arrlist.get(position).getBuy_address());
            holder.tv_yddb_item_shou_address.setText(arrlist.get(position).getShou_address());
            holder.tv_yddb_item_phone.setText("联系电话："+arrlist.get(position).getPhone());
            holder.tv_yddb_item_conduct_time.setText(arrlist.get(position).getConduct_time());
            holder.tv_yddb_item_tip_price.setText("小费"+arrlist.get(position).getTip_price());
            //接单
            holder.tv_yddb_item_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //传递接单id
                    sOrderReceiving(arrlist.get(position).getId());
                }
            });

        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Gives every position its own view type, so each row gets a holder created for that
         * position and holders are not shared between rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
                LinearLayout ll_yddb_item;
                TextView tv_yddb_item_buy_goods;
                TextView tv_yddb_item_status;
                TextView tv_yddb_item_buy_address;
                TextView tv_yddb_item_shou_address;
                TextView tv_yddb_item_conduct_time;
                TextView tv_yddb_item_tip_price;
                TextView tv_yddb_item_phone;
            public MyViewHolder(View view){
                super(view);
                ll_yddb_item=view.findViewById(R.id.ll_yddb_item);
                tv_yddb_item_buy_goods=view.findViewById(R.id.tv_yddb_item_buy_goods);
                tv_yddb_item_status=view.findViewById(R.id.tv_yddb_item_status);
                tv_yddb_item_buy_address=view.findViewById(R.id.tv_yddb_item_buy_address);
                tv_yddb_item_shou_address=view.findViewById(R.id.tv_yddb_item_shou_address);
                tv_yddb_item_conduct_time=view.findViewById(R.id.tv_yddb_item_conduct_time);
                tv_yddb_item_tip_price=view.findViewById(R.id.tv_yddb_item_tip_price);
                tv_yddb_item_phone=view.findViewById(R.id.tv_yddb_item_phone);
            }
        }
    }
    /**
     * Remains null until the first successful list reply; while it is null, even a later page
     * rebuilds it instead of appending.
     */
    private RecycleAdapter recycleAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue from dispatching further requests once the activity is gone.
        requestQueue.stop();
    }

    //进度条
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }
    //隐藏进度条
    private void hideDialogin() {
        // The check guards the first request, when no dialog has been shown yet.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    //提示框
    protected void Hint(String str, int i) {
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, str, i, true);
        hintDialog.show();
    }
    //异常提示
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            }else if(error instanceof ServerError){
                Hint("服务器异常",2);
            }else if (error instanceof NetworkError){
                Hint("请检查网络",2);
            }else if (error instanceof ParseError){
                Hint("数据格式错误",2);
            }else {
                Hint(error.toString(),2);
            }

        }
    }
}
