/*
 * Shows a paged list of the freight listings the logged-in user has posted and lets the user close
 * one of them. onCreate reads the stored user id, creates a Volley queue and loads page 1.
 * Pull-to-refresh resets iPage to 1 and load-more raises it before calling sRelease, whose reply
 * either replaces or extends the rows held by MyAdapter. A row's close button opens a confirmation
 * dialog, and on confirm sSeekOutCar posts the row id and then reloads page 1. Both network
 * callbacks read the shared iPage as it stands when the reply arrives.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.dialog.PromptDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShysWdfbActivity extends AppCompatActivity {
    private static final String TAG = ShysWdfbActivity.class.getSimpleName();

    LoadingDialog loadingDialog;
    private LinearLayout ll_shys_wdfb_back;
    private MyGridView mgv_shys_wdfb;
    private MyAdapter myAdapter;

    private SharedPreferences pref;
    /**
     * Empty until onCreate reads it; when no "user_id" is stored it stays empty and is sent as-is
     * in every request.
     */
    private String sUser_id = "";
    SmartRefreshLayout srlControl;
    /**
     * 1-based page number. Load-more raises it before the request is sent, and it is lowered again
     * when that page fails or comes back empty.
     */
    int iPage = 1;
    /**
     * Created in onCreate and stopped in onDestroy; every request from this screen goes through
     * it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag needs API 23, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
            StatusBarUtil.setStatusBarColor(ShysWdfbActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_shys_wdfb);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once per screen creation, so a user id changed elsewhere is only picked up when the
        // activity is recreated.
        sUser_id = pref.getString("user_id", "");
        requestQueue = Volley.newRequestQueue(ShysWdfbActivity.this);
        srlControl = findViewById(R.id.srl_control);
        ll_shys_wdfb_back = (LinearLayout) findViewById(R.id.ll_shys_wdfb_back);
        ll_shys_wdfb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        mgv_shys_wdfb = (MyGridView)findViewById(R.id.mgv_shys_wdfb);
        // The first load runs before the refresh listeners are attached; because iPage is 1, its
        // reply calls finishRefresh and builds a fresh adapter.
        sRelease();
        smartRefresh();

    }
    public void smartRefresh(){
        // A refresh always restarts at page 1, so its reply replaces all rows instead of
        // appending.
        srlControl.setOnRefreshListener(refreshLayout -> {
            srlControl.setEnableRefresh(true); //启用下拉刷新
            iPage = 1;

            sRelease();
        });
        // iPage is raised before the request so the next page is asked for. For example, with page
        // 2 shown, load-more requests page 3, and if that fails iPage drops back to 2.
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            srlControl.setEnableLoadmore(true);
            iPage ++;
            sRelease();
        });
    }

    /**
     * Fetches one page of the sources this user has posted, where page is the 1-based iPage.
     */
    private void sRelease() {
        String url = Api.sUrl + Api.sRelease;
        Map<String,String> map=new HashMap<>();
        map.put("appId",Api.sApp_Id);
        map.put("user_id",sUser_id); //查询出自己发布的货源
        map.put("page",String.valueOf(iPage));

        // Every value is a string, so the page goes out as text, e.g. "page":"3".
        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject s) {
                // The indicator that matches the current page is stopped; otherwise the refresh or
                // load-more spinner would keep running.
                if(iPage==1){
                    srlControl.finishRefresh();  //关闭刷新
                }else{
                    srlControl.finishLoadmore();  //结束加载
                }

                // Also dismisses a loading dialog opened by sSeekOutCar, whose follow-up reload
                // ends up here.
                hideDialogin();
                String sResponse = s.toString();
                System.out.println(sResponse);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(sResponse);
                    // getString and getInt throw JSONException when "msg" or "code" is missing;
                    // the catch below then leaves the list untouched.
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    ArrayList<HashMap<String, String>> arrlist=new ArrayList<>();
                    // Only a positive code is treated as success; otherwise the shown rows stay as
                    // they were and msg is not displayed.
                    if (code>0){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i=0;i<jsonArray.length();i++){

                            org.json.JSONObject jo = (org.json.JSONObject)jsonArray.opt(i);

                            // Each getString throws if its key is missing, which aborts the whole
                            // page rather than skipping the one row.
                            String id = jo.getString("id");
                            String user_id = jo.getString("user_id");
                            String loading = jo.getString("loading");//  装货地
                            String unload = jo.getString("unload");//  卸货地
                            String loadage = jo.getString("loadage");//  载重
                            String car_require = jo.getString("car_require");//  车辆要求
                            String pinlei = jo.getString("pinlei");//  品名
                            String add_time = jo.getString("add_time");//  添加时间
                            String price = jo.getString("price");//  运费
                            String content = jo.getString("content");

                            // The row keeps every parsed field except user_id, which is not used
                            // by the adapter.
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("id", id);
                            hashMap.put("loading", loading);
                            hashMap.put("unload", unload);
                            hashMap.put("loadage", loadage);
                            hashMap.put("car_require", car_require);
                            hashMap.put("pinlei", pinlei);
                            hashMap.put("add_time", add_time);
                            hashMap.put("price", price);
                            hashMap.put("content", content);
                            arrlist.add(hashMap);

                        }
                        // Page 1 builds a fresh adapter and drops the old rows, and so does the
                        // first page that arrives when no adapter exists yet (page 1 failed or was
                        // refused). Later pages append to the existing adapter's list.
                        if(iPage==1 || myAdapter == null){
                            myAdapter = new MyAdapter(ShysWdfbActivity.this);
                            myAdapter.arrlist = arrlist;

                            mgv_shys_wdfb.setAdapter(myAdapter);
                        }else{
                            // An empty later page means there is nothing more to load, so the page
                            // number steps back. For example, from iPage 3 it returns to 2, and
                            // the next load-more asks for page 3 again.
                            if(arrlist.size() == 0){
                                iPage--;
                            }
                            myAdapter.arrlist.addAll(arrlist);
                            // Setting the adapter again makes the grid rebind and show the rows
                            // just appended.
                            mgv_shys_wdfb.setAdapter(myAdapter);
                        }

                    }
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed page 1 keeps whatever rows are already shown; only a failed later page
                // undoes the increment made by load-more.
                if(iPage==1){
                    srlControl.finishRefresh();  //关闭刷新
                }else{
                    srlControl.finishLoadmore();  //结束加载
                    iPage--;  //上拉加载失败，页码减回去
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(request);

    }
    /**
     * Cancel only closes the dialog; confirm closes it and sends the close request for the given
     * row id.
     */
    protected void showDialog(final String sId) {
        PromptDialog mdialog = new PromptDialog(ShysWdfbActivity.this, R.style.dialog, "关闭后，该条货源将不再货源列表中展示", new PromptDialog.OnClickListener() {
            @Override
            public void onCancelClick(Dialog dialog, boolean confirm) {
                if (confirm){
                    dialog.dismiss();
                }
            }

            @Override
            public void onConfimClick(Dialog dialog, boolean confirm) {
                if (confirm){
                    dialog.dismiss();
                    sSeekOutCar(sId);
                }
            }
        });
        mdialog.setTitle("确认关闭货源？");
        mdialog.setPositiveName("是");
        mdialog.setNegativeName("否");
        mdialog.show();

    }
    private void sSeekOutCar(String id) {
        // loadingDialog holds only one dialog, so any open one is dismissed before a new one
        // replaces the reference.
        hideDialogin();
        dialogin("");

        String url = Api.sUrl + Api.sSeekOutCar;
        Map<String,String> map=new HashMap<>();
        map.put("appId",Api.sApp_Id);
        map.put("user_id",sUser_id);
        map.put("id",id);

        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject s) {

                hideDialogin();
                String sResponse = s.toString();
                System.out.println(sResponse);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(sResponse);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    ArrayList<HashMap<String, String>> arrlist=new ArrayList<>();
                    // A positive code shows a hint of type 3, and any other code shows type 2, the
                    // same type used for network errors.
                    if (code>0){
                        Hint(msg,3);
                    }else{
                        Hint(msg,2);
                    }
                    // The list is reloaded from page 1 whatever the code was, so the shown rows
                    // match the server afterwards; that reply rebuilds the adapter.
                    iPage = 1;
                    sRelease();
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(iPage==1){
                    srlControl.finishRefresh();  //关闭刷新
                }else{
                    srlControl.finishLoadmore();  //结束加载
                }
                hideDialogin();
                error(error);

            }
        });
        requestQueue.add(request);

    }
    /**
     * Each row is a map keyed by the field names that sRelease copies from the response, and
     * sRelease either replaces or extends the list.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        ArrayList<HashMap<String, String>> arrlist;

        private LayoutInflater inflater;

        public MyAdapter(Context ct) {
            context = ct;
            inflater = LayoutInflater.from(ct);
            arrlist = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        /**
         * Returns the position itself rather than the row map, so callers of getItem get an
         * Integer.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Recycled views are reused; the child views are looked up again on every bind.
            if (view==null){
                view = inflater.inflate(R.layout.scys_wdfb_item,null);
            }

            TextView tv_scys_wdfb_loading = (TextView) view.findViewById(R.id.tv_scys_wdfb_loading);//  装货地
            TextView tv_scys_wdfb_pinlei = (TextView) view.findViewById(R.id.tv_scys_wdfb_pinlei);//  品类
            TextView tv_scys_wdfb_loadage = (TextView) view.findViewById(R.id.tv_scys_wdfb_loadage);//  载重
            TextView tv_scys_wdfb_car_require = (TextView) view.findViewById(R.id.tv_scys_wdfb_car_require);//  车辆要求
            TextView tv_scys_wdfb_add_time = (TextView) view.findViewById(R.id.tv_scys_wdfb_add_time);//  发布时间
            TextView tv_scys_wdfb_price = (TextView) view.findViewById(R.id.tv_scys_wdfb_price);//  运费价格
            TextView tv_scys_wdfb_zdcl = (TextView) view.findViewById(R.id.tv_scys_wdfb_zdcl);//  关闭货源

            tv_scys_wdfb_loading.setText(arrlist.get(position).get("loading"));
            tv_scys_wdfb_pinlei.setText(arrlist.get(position).get("pinlei"));
            tv_scys_wdfb_loadage.setText(arrlist.get(position).get("loadage"));
            tv_scys_wdfb_car_require.setText(arrlist.get(position).get("car_require"));
            tv_scys_wdfb_add_time.setText(arrlist.get(position).get("add_time"));
            // Only the price is given a label prefix; the other fields are shown as raw server
            // text.
            tv_scys_wdfb_price.setText("运费价格："+arrlist.get(position).get("price"));

            // The listener is set again on every bind, so a recycled view closes the listing at
            // its current position, not the one it first showed.
            tv_scys_wdfb_zdcl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(arrlist.get(position).get("id"));
                }
            });

            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so requests still queued are not processed once the screen
        // is gone.
        requestQueue.stop();
    }

    private void dialogin(String sText) {
        // Every call builds a new dialog and overwrites the field, so only the most recent one can
        // be dismissed by hideDialogin.
        loadingDialog = new LoadingDialog(ShysWdfbActivity.this, R.style.dialog, sText, 3);
        loadingDialog.show();
    }

    /**
     * Safe to call when no loading dialog was ever shown; sRelease calls it on every reply.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }
    /**
     * iType is passed straight to HintDialog; in this class 2 marks a failure and 3 a successful
     * close.
     */
    protected void Hint(String sInfo, int iType) {
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, sInfo, iType,true);
        hintDialog.show();
    }
    /**
     * Maps Volley error types to user hints, falling back to the error's own text.
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError == null)
            return;
        // Known Volley error types get fixed messages; any other type, such as an authentication
        // failure, shows its toString text.
        if (volleyError instanceof TimeoutError) {
            Hint("网络请求超时，请重试！",2);
        } else if (volleyError instanceof ServerError) {
            Hint("服务器异常",2);
        } else if (volleyError instanceof NetworkError) {
            Hint("请检查网络",2);
        } else if (volleyError instanceof ParseError) {
            Hint("数据格式错误",2);
        } else {
            Hint(volleyError.toString(),2);
        }
    }
}
