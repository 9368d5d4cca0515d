/*
 * Lists drivers and open cargo sources for aquatic-product transport in two paged grids and lets
 * the user phone one of them. iType picks the live list: tab clicks, pull-to-refresh and load-more
 * all go to sFindDriver for 1 or sRelease for 2. Both share one iPage counter, which each response
 * reads to decide whether to replace or append and which gesture to finish. Tapping a row's
 * contact area stores its phone (and, for drivers, its id) in fields, then dialog() shows the
 * number. Tapping the number checks CALL_PHONE; drivers are recorded through sLinkDriver before
 * dialling, while cargo owners are dialled directly.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//水产运输：找司机、找货主，我要叫车、我的发布、联系过的司机
public class ShuihuoyunshuActivity extends AppCompatActivity {
    /**
     * Log tag used by error() when a request fails.
     */
    private static final String TAG = ShuihuoyunshuActivity.class.getSimpleName();
    @BindView(R.id.ll_shuihuoyunshu_back)
    LinearLayout llShuihuoyunshuBack;
    @BindView(R.id.tv_shuihuoyunshu_zsj)
    TextView tvShuihuoyunshuZsj;
    @BindView(R.id.tv_shuihuoyunshu_zhz)
    TextView tvShuihuoyunshuZhz;
    @BindView(R.id.tv_shuihuoyunshu_zhd)
    TextView tvShuihuoyunshuZhd;
    @BindView(R.id.tv_shuihuoyunshu_xhd)
    TextView tvShuihuoyunshuXhd;
    @BindView(R.id.ll_shuihuoyunshu_jc)
    LinearLayout llShuihuoyunshuJc;
    @BindView(R.id.tv_shuihuoyunshu_jc)
    TextView tvShuihuoyunshuJc;
    @BindView(R.id.ll_shys_wdfb)
    LinearLayout llShysWdfb;
    @BindView(R.id.ll_shys_lxgdsj)
    LinearLayout llShysLxgdsj;
    @BindView(R.id.mgv_shuihuoyunshu_sjxx)
    MyGridView mgvShuihuoyunshuSjxx;
    /**
     * Container of the driver grid, made visible only while the 找司机 tab is active.
     */
    @BindView(R.id.ll_shuihuoyunshu_zsj)
    LinearLayout llShuihuoyunshuZsj;
    @BindView(R.id.mgv_shuihuoyunshu_hzxx)
    MyGridView mgvShuihuoyunshuHzxx;
    /**
     * Container of the cargo-owner grid, made visible only while the 找货主 tab is active.
     */
    @BindView(R.id.ll_shuihuoyunshu_zhz)
    LinearLayout llShuihuoyunshuZhz;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;
    /**
     * Hosts both pull-to-refresh and load-more for whichever grid is visible; every request
     * callback ends the gesture that the current iPage implies.
     */
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    private SharedPreferences pref;
    /**
     * Logged-in user id, read once in onCreate and empty when none is stored; sFindDriver and
     * sLinkDriver send it as it is.
     */
    private String sUser_id = "";
    /**
     * Driver grid adapter, recreated on each page-1 response and appended to on later pages, so it
     * is null until the first successful driver response.
     */
    private MyAdapter myAdapter;
    /**
     * Cargo grid adapter, with the same page-1 replace and later-page append cycle as myAdapter,
     * but driven by sRelease.
     */
    private MyAdapterHz myAdapterHz;
    /**
     * Page to request next. Refresh and tab switches reset it to 1, load-more increments it, and a
     * later page that comes back empty steps it back.
     */
    int iPage = 1;
    /**
     * It also decides, in the call dialog and after a permission grant, whether dialling first
     * records the driver through sLinkDriver.
     */
    private int iType = 1;  //1找司机  2找货主
    /**
     * Number of the row tapped last, set by an adapter click just before dialog() and read again
     * when dialling after a permission grant.
     */
    private String sPhone = "";
    /**
     * Id of the driver row tapped last; only driver rows set it, and only sLinkDriver sends it.
     */
    private String sDriver_id = "";
    /**
     * Each dialogin call replaces this, so hideDialogin dismisses only the most recent loading
     * dialog.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light status-bar icons need API 23, so older versions keep the default status bar and
        // layout.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorview = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorview.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(ShuihuoyunshuActivity.this, R.color.white);  //状态栏颜色设置
        }
        setContentView(R.layout.activity_shuihuoyunshu);
        // Binding must follow setContentView so the @BindView fields and the @OnClick handler
        // resolve against the inflated layout.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        //寻找司机
        sFindDriver();
        //刷新加载
        smartRefresh();
    }

    /**
     * 上拉加载，下拉刷新
     */
    public void smartRefresh() {
        //下拉刷新
        srlControl.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts at page 1 of the list that iType selects, so the response
            // replaces the adapter instead of appending.
            srlControl.setEnableRefresh(true);
            iPage = 1;
            if (iType == 1) {
                sFindDriver();
            } else {
                sRelease();
            }
        });
        //上拉加载
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            srlControl.setEnableLoadmore(true);
            // The page is bumped before the request is sent, and the response handler undoes this
            // when the server sends nothing. Example: on page 3, load-more asks for page 4, gets
            // an empty array, and iPage falls back to 3, so the next pull asks for page 4 again.
            iPage++;
            if (iType == 1) {
                sFindDriver();
            } else {
                sRelease();
            }
        });
    }

    /**
     * Back, both tabs, both call-car views, my posts and contacted drivers all come through this
     * one handler.
     */
    @OnClick({R.id.ll_shuihuoyunshu_back, R.id.tv_shuihuoyunshu_zsj, R.id.tv_shuihuoyunshu_zhz, R.id.ll_shuihuoyunshu_jc,
            R.id.tv_shuihuoyunshu_jc, R.id.ll_shys_wdfb, R.id.ll_shys_lxgdsj})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_shuihuoyunshu_back:
                finish();
                break;
            case R.id.tv_shuihuoyunshu_zsj:  //找司机
                // Switching tab resets to page 1 and shows a loading dialog before the request;
                // size 18 marks the active tab and 14 the other.
                iType = 1;
                iPage = 1;
                tvShuihuoyunshuZsj.setTextSize(18);
                tvShuihuoyunshuZhz.setTextSize(14);
                llShuihuoyunshuZsj.setVisibility(View.VISIBLE);
                llShuihuoyunshuZhz.setVisibility(View.GONE);
                dialogin("");
                sFindDriver();
                break;
            case R.id.tv_shuihuoyunshu_zhz:  //找货主
                iType = 2;
                iPage = 1;
                tvShuihuoyunshuZsj.setTextSize(14);
                tvShuihuoyunshuZhz.setTextSize(18);
                llShuihuoyunshuZsj.setVisibility(View.GONE);
                llShuihuoyunshuZhz.setVisibility(View.VISIBLE);
                dialogin("");
                sRelease();
                break;
            case R.id.ll_shuihuoyunshu_jc:  //叫车
            case R.id.tv_shuihuoyunshu_jc:
                // The call-car row and its label open the same screen.
                intent = new Intent(ShuihuoyunshuActivity.this, WoyaozhaocheActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shys_wdfb:  //我的发布
                intent = new Intent(ShuihuoyunshuActivity.this, ShysWdfbActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_shys_lxgdsj:  //联系过的司机
                intent = new Intent(ShuihuoyunshuActivity.this, ShysLxgdsjActivity.class);
                startActivity(intent);
                break;
        }
    }

    //寻找司机
    private void sFindDriver() {
        // Posts appId, user_id and page as a JSON body; a new Volley queue is built on every call.
        String url = Api.sUrl + Api.sFindDriver;
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("page", String.valueOf(iPage));
        JSONObject object = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // iPage is read when the response arrives, not when the request was sent,
                        // so its value then decides which gesture to end and whether rows replace
                        // or extend the grid.
                        if (iPage == 1) {
                            //刷新结束
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        try {
                            int code = response.getInt("code");
                            ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                            // Only a positive code is handled as success; for any other code the
                            // grid and iPage are left as they were.
                            if (code > 0) {
                                JSONArray contacts = response.getJSONArray("data");
                                for (int i = 0; i < contacts.length(); i++) {
                                    JSONObject c = contacts.getJSONObject(i);
                                    // getString throws JSONException when a key is absent, which
                                    // abandons the whole page in the catch below, because the
                                    // adapter is only updated after the loop.
                                    String id = c.getString("id");
                                    String name = c.getString("name");
                                    String linkphone = c.getString("linkphone");
                                    String car_license = c.getString("car_license");
                                    String car_type = c.getString("car_type");
                                    String car_long = c.getString("car_long");
                                    String address = c.getString("address");
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    map.put("linkphone", linkphone);
                                    map.put("car_license", car_license);
                                    map.put("car_type", car_type);
                                    map.put("car_long", car_long);
                                    map.put("address", address);
                                    arrayList.add(map);
                                }
                                // Page 1 gets a fresh adapter, which drops rows from earlier pages
                                // or from a previous visit to this tab.
                                if (iPage == 1) {
                                    myAdapter = new MyAdapter(ShuihuoyunshuActivity.this);
                                    myAdapter.arrlist = arrayList;
                                    mgvShuihuoyunshuSjxx.setAdapter(myAdapter);
                                } else {
                                    if (arrayList.size() == 0) {
                                        //上拉加载的时候没得到数据，减回去
                                        iPage = iPage - 1;
                                    }
                                    // Later pages are appended to the existing list, and
                                    // setAdapter rebinds the grid so the longer list is shown.
                                    myAdapter.arrlist.addAll(arrayList);
                                    mgvShuihuoyunshuSjxx.setAdapter(myAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures end the same gesture as a success would and then show a message
                        // chosen by error type.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        error(error);
                    }
                });
        mQueue.add(request);
    }

    //货源列表（不传user_id，查询所有人未关闭的货源）
    private void sRelease() {
        // The steps match sFindDriver; only the request fields, the row keys and the target
        // adapter differ.
        String url = Api.sUrl + Api.sRelease;
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("page", String.valueOf(iPage));
        JSONObject object = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (iPage == 1) {
                            //刷新结束
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        try {
                            int code = response.getInt("code");
                            ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                            if (code > 0) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);
                                    // Each row keeps these nine fields, and MyAdapterHz joins
                                    // loading with unload and loadage with car_require for
                                    // display.
                                    String loading = jo.getString("loading");//  装货地
                                    String unload = jo.getString("unload");//  卸货地
                                    String loadage = jo.getString("loadage");//  载重
                                    String car_require = jo.getString("car_require");//  车辆要求
                                    String pinlei = jo.getString("pinlei");//  品名
                                    String add_time = jo.getString("add_time");//  装货时间
                                    String price = jo.getString("price");//  运费
                                    String content = jo.getString("content");//  补充说明
                                    String linkphone = jo.getString("linkphone");//  货主电话
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("loading", loading);
                                    map.put("unload", unload);
                                    map.put("loadage", loadage);
                                    map.put("car_require", car_require);
                                    map.put("pinlei", pinlei);
                                    map.put("add_time", add_time);
                                    map.put("price", price);
                                    map.put("content", content);
                                    map.put("linkphone", linkphone);
                                    arrayList.add(map);
                                }
                                // As with drivers, page 1 replaces the cargo adapter and later
                                // pages append to it.
                                if (iPage == 1) {
                                    myAdapterHz = new MyAdapterHz(ShuihuoyunshuActivity.this);
                                    myAdapterHz.arrlist = arrayList;
                                    mgvShuihuoyunshuHzxx.setAdapter(myAdapterHz);
                                } else {
                                    // An empty later page steps iPage back so the same page is
                                    // asked for again next time.
                                    if (arrayList.size() == 0) {
                                        //上拉加载的时候没得到数据，减回去
                                        iPage = iPage - 1;
                                    }
                                    myAdapterHz.arrlist.addAll(arrayList);
                                    mgvShuihuoyunshuHzxx.setAdapter(myAdapterHz);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        error(error);
                    }
                });
        mQueue.add(request);
    }

    //显示电话号码，点击拨打（司机先记录联系过）
    public void dialog() {
        // The dialog is built anew on every tap and shows sPhone, so the caller must set sPhone
        // first.
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        //初始化控件
        final TextView lxmj = (TextView) inflate.findViewById(R.id.tv_lxmj_dialog);
        //显示电话号码
        lxmj.setText(sPhone);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, y moves the dialog 20 pixels away from the vertical center.
        lp.y = 20;//设置Dialog的纵向偏移
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框

        lxmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 pairs with onRequestPermissionsResult, which takes the same
                // branch once the user grants the permission; if it is refused, nothing is
                // dialled.
                if (ContextCompat.checkSelfPermission(ShuihuoyunshuActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 还没有获得权限，请求权限
                    ActivityCompat.requestPermissions(ShuihuoyunshuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else if (iType == 1) {
                    // 已经获得权限，记录联系的司机后拨号
                    sLinkDriver();
                } else {
                    // 已经获得权限，拨打货主电话
                    diallPhone(sPhone);
                }
            }
        });
    }

    //拨打电话
    public void diallPhone(String number) {
        // ACTION_CALL places the call at once instead of opening the dialer, which is why
        // CALL_PHONE is checked before every path that reaches here.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The tel: scheme turns the stored number into a call URI.
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    //记录联系过的司机，然后拨号
    private void sLinkDriver() {
        // Posts the user, the tapped driver and type "1" to record the contact before the call.
        String url = Api.sUrl + Api.sLinkDriver;
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("driver_id", sDriver_id);
        params.put("type", "1");
        JSONObject object = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    // The response body is not read; any reply lets the call go ahead.
                    @Override
                    public void onResponse(JSONObject response) {
                        //拨打电话
                        diallPhone(sPhone);
                        hideDialogin();
                    }
                },
                new Response.ErrorListener() {
                    // Dialling goes ahead on failure too, so a failed record never blocks the
                    // call; the error hint is shown after the call has started.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //拨打电话
                        diallPhone(sPhone);
                        hideDialogin();
                        error(error);
                    }
                });
        mQueue.add(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the CALL_PHONE request made in dialog() uses code 1; an empty grantResults means
        // the request was interrupted, so nothing is done.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已经授予了拨号权限，进行拨号操作
                if (iType == 1) {
                    sLinkDriver();
                } else {
                    diallPhone(sPhone);
                }
            }
        }
    }

    //司机信息
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Rows are string maps keyed like the JSON fields; the response handlers replace or extend
         * this list directly.
         */
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapter(Context c) {
            context = c;
            inflater = LayoutInflater.from(context);
            arrlist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, and every field is bound again, including a new click
            // listener for the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sijixinxi_item, null);
            }
            TextView tv_sijixinxi_name = (TextView) convertView.findViewById(R.id.tv_sijixinxi_name);
            TextView tv_sijixinxi_car_license = (TextView) convertView.findViewById(R.id.tv_sijixinxi_car_license);
            TextView tv_sijixinxi_car_type = (TextView) convertView.findViewById(R.id.tv_sijixinxi_car_type);
            TextView tv_sijixinxi_address = (TextView) convertView.findViewById(R.id.tv_sijixinxi_address);
            LinearLayout ll_sijixinxi_lxsj = (LinearLayout) convertView.findViewById(R.id.ll_sijixinxi_lxsj);
            tv_sijixinxi_name.setText(arrlist.get(position).get("name"));
            tv_sijixinxi_car_license.setText(arrlist.get(position).get("car_license"));
            // Example: a car_long of 4.2 and a car_type of 厢式 show as "4.2/厢式".
            tv_sijixinxi_car_type.setText(arrlist.get(position).get("car_long") + "/" + arrlist.get(position).get("car_type"));
            tv_sijixinxi_address.setText(arrlist.get(position).get("address"));
            ll_sijixinxi_lxsj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click stores the row's number and driver id in activity fields, which
                    // dialog(), sLinkDriver and the permission callback then read.
                    sPhone = arrlist.get(position).get("linkphone");
                    sDriver_id = arrlist.get(position).get("id");
                    dialog();
                }
            });
            return convertView;
        }
    }

    //货主信息
    private class MyAdapterHz extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Filled and extended by sRelease in the same way as the driver list.
         */
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapterHz(Context c) {
            context = c;
            inflater = LayoutInflater.from(context);
            arrlist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.huozhuxinxi_item, null);
            }
            TextView tv_huozhuxinxi_loading = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_loading);//  装货地-卸货地
            TextView tv_huozhuxinxi_pinlei = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_pinlei);//  品类
            TextView tv_huozhuxinxi_loadage = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_loadage);//  载重/车辆要求
            TextView tv_huozhuxinxi_add_time = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_add_time);//  装货时间
            TextView tv_huozhuxinxi_price = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_price);//  运费价格
            TextView tv_huozhuxinxi_content = (TextView) convertView.findViewById(R.id.tv_huozhuxinxi_content);//  补充说明
            LinearLayout ll_huozhuxinxi_lxhz = (LinearLayout) convertView.findViewById(R.id.ll_huozhuxinxi_lxhz);//  联系货主
            // Example: a loading of A and an unload of B show as "A - B".
            tv_huozhuxinxi_loading.setText(arrlist.get(position).get("loading") + " - " + arrlist.get(position).get("unload"));
            tv_huozhuxinxi_pinlei.setText(arrlist.get(position).get("pinlei"));
            tv_huozhuxinxi_loadage.setText(arrlist.get(position).get("loadage") + "/" + arrlist.get(position).get("car_require"));
            tv_huozhuxinxi_add_time.setText(arrlist.get(position).get("add_time"));
            // The freight text gets a fixed 运费价格： label in front.
            tv_huozhuxinxi_price.setText("运费价格：" + arrlist.get(position).get("price"));
            tv_huozhuxinxi_content.setText(arrlist.get(position).get("content"));
            ll_huozhuxinxi_lxhz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Owner rows set only sPhone; sDriver_id keeps whatever a driver row last set,
                    // and with iType 2 it is not sent.
                    sPhone = arrlist.get(position).get("linkphone");
                    dialog();
                }
            });
            return convertView;
        }
    }

    private void dialogin(String stringloading) {
        // Each call creates and shows a new dialog and overwrites the field; the tab clicks pass
        // an empty message.
        loadingDialog = new LoadingDialog(this, R.style.dialog, stringloading, 3);
        loadingDialog.show();
    }

    // 隐藏加载提示
    private void hideDialogin() {
        // The check covers the first driver load from onCreate, which finishes without any
        // dialogin having run.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String message, int a) {
        // Each call builds and shows its own hint dialog.
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, message, a, true);
        hintDialog.show();
    }

    // 错误消息提示
    private void error(VolleyError error) {
        // Logs first, then maps Volley's timeout, server, network and parse errors to fixed
        // messages; any other error shows its own toString text.
        Log.e(TAG, error.getMessage(), error);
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
