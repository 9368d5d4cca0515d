/*
 * Lists drivers for the current user from a paged POST request and lets the user phone one of
 * them. onCreate reads user_id, creates a Volley queue, loads page 1 and sets up the refresh
 * layout. Pull-to-refresh resets iPage to 1 and load-more increments it, and both then call the
 * same sTransport. Its response handler replaces the adapter for page 1 and appends to it
 * otherwise. Tapping a row's contact area stores that row's phone and id and opens a dialog.
 * Tapping the number there checks the CALL_PHONE permission, then sLinkDriver posts the driver id
 * and dials whether the post succeeds or fails. Because request and callbacks share iPage, it is
 * rolled back when a later page fails or comes back empty.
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
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShysLxgdsjActivity extends AppCompatActivity {
    private SharedPreferences pref;
    private String sUser_id = "";
    private MyGridView mgv_shys_lxgdsj;
    private LinearLayout ll_shys_lxgdsj_back;
    /**
     * Null until the first successful response; the response handler creates it when needed.
     */
    private MyAdapter myAdapter;
    private static final String TAG = ShysLxgdsjActivity.class.getSimpleName();
    /**
     * Current page number; the callbacks read it when the response arrives, not when the request
     * was sent.
     */
    int iPage = 1;
    /**
     * sPhone and sDriver_id are set by a row click and then read by dialog, sLinkDriver and
     * diallPhone.
     */
    private String sPhone = "";
    private String sDriver_id = "";
    SmartRefreshLayout srlControl;
    /**
     * Only dialogin assigns this, so hideDialogin has to cope with it being null.
     */
    LoadingDialog loadingDialog;
    /**
     * Shared by both requests and stopped in onDestroy.
     */
    RequestQueue mQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists from API 23, so dark icons on a white bar are set up
        // only there.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorview = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorview.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(ShysLxgdsjActivity.this, R.color.white);  //状态栏颜色设置
        }
        setContentView(R.layout.activity_shys_lxgdsj);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty user_id is still sent to the server.
        sUser_id = pref.getString("user_id","");
        // The queue must exist before sTransport below adds the first request.
        mQueue = Volley.newRequestQueue(this);

        // Must be found before smartRefresh registers its listeners on it.
        srlControl = (SmartRefreshLayout)findViewById(R.id.srl_control);
        ll_shys_lxgdsj_back = (LinearLayout) findViewById(R.id.ll_shys_lxgdsj_back);
        ll_shys_lxgdsj_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mgv_shys_lxgdsj = (MyGridView) findViewById(R.id.mgv_shys_lxgdsj);
        //查询联系司机
        sTransport();
        //刷新加载
        smartRefresh();
    }
    /**
     * 上拉加载，下拉刷新
     */
    public void smartRefresh() {

        //下拉刷新
        srlControl.setOnRefreshListener(refreshLayout -> {
            //设置下拉刷新
            srlControl.setEnableRefresh(true);
            // Resetting to 1 makes the response handler replace the list instead of appending.
            iPage = 1;
            //查询联系司机
            sTransport();
        });

        //上拉加载
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            //设置上拉加载
            srlControl.setEnableLoadmore(true);
            // Incremented before the request; the callbacks undo this if the page fails or is
            // empty.
            iPage++;
            //查询联系司机
            sTransport();
        });

    }
    /**
     * Posts appId, user_id, type "1" and the page iPage to the transport endpoint.
     */
    private void sTransport() {
        String url =  Api.sUrl + Api.sTransport;
        Map<String,String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("type","1");
        // The page is sent as a string, for example "3", like every other value in the body.
        params.put("page",String.valueOf(iPage));
        JSONObject object = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // iPage decides which indicator to stop, so the page-1 load from onCreate
                        // also calls finishRefresh.
                        if(iPage == 1){
                            //刷新结束
                            srlControl.finishRefresh();
                        }else{
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        String sresponse = response.toString();
                        System.out.println(sresponse);
                        try {
                            JSONObject jsonObject = new JSONObject(sresponse);
                            String msg = jsonObject.getString("msg");
                            // Only a positive code updates the list; otherwise the shown rows stay
                            // as they were.
                            int code = jsonObject.getInt("code");
                            ArrayList<HashMap<String,String>> arrayList =  new ArrayList<HashMap<String,String>>();
                            if (code > 0)
                            {
                                JSONArray contacts = jsonObject.getJSONArray("data");
                                for (int i = 0; i < contacts.length(); i++) {
                                    // getString throws if any of the seven fields is missing; the
                                    // catch below then drops the whole page, and no rows from it
                                    // are added.
                                    JSONObject c = (JSONObject) contacts.opt(i);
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
                                // 首页失败后上拉加载时还没有适配器，先建适配器
                                if(iPage==1 || myAdapter == null){
                                    // A fresh adapter holds only this page, so a refresh discards
                                    // earlier pages.
                                    myAdapter = new MyAdapter(ShysLxgdsjActivity.this);
                                    myAdapter.arrlist = arrayList;
                                    mgv_shys_lxgdsj.setAdapter(myAdapter);

                                }else {
                                    // Example: load-more asks for page 3 and gets no rows, so
                                    // iPage goes back to 2 and the next load-more requests page 3
                                    // again.
                                    if (arrayList.size() == 0){
                                        //上拉加载的时候没得到数据，减回去
                                        iPage = iPage - 1;
                                    }
                                    // Appends to the existing list; calling setAdapter again makes
                                    // the grid redraw with the longer list.
                                    myAdapter.arrlist.addAll(arrayList);
                                    mgv_shys_lxgdsj.setAdapter(myAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //上拉加载失败，页码减回去
                        if (iPage > 1){
                            // Example: a failed request for page 4 leaves iPage at 3; a failure on
                            // page 1 leaves it at 1.
                            iPage = iPage - 1;
                        }
                        hideDialogin();
                        error(error);
                    }
                });
        mQueue.add(request);
    }

    /**
     * A new dialog is built on every call and shows the phone number taken from the last tapped
     * row.
     */
    public void dialog(){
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
        // With centre gravity, y shifts the dialog away from the centre of the window.
        lp.y = 20;//设置Dialog的纵向偏移
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框

        lxmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 must match the check in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(ShysLxgdsjActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 还没有获得权限，请求权限
                    ActivityCompat.requestPermissions(ShysLxgdsjActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // 已经获得权限，进行拨号操作
                    sLinkDriver();
                }
            }
        });
    }

    //拨打电话
    public void diallPhone(String number) {
        // ACTION_CALL starts the call directly and needs CALL_PHONE; sLinkDriver is reached only
        // after that permission is granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }
    private void sLinkDriver() {
        String url =  Api.sUrl + Api.sLinkDriver;
        Map<String,String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id",sUser_id);
        params.put("driver_id",sDriver_id);
        params.put("type","1");
        JSONObject object = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                url,
                object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //拨打电话
                        diallPhone(sPhone);
                        hideDialogin();
                        String sresponse = response.toString();
                        System.out.println(sresponse);
                        try {
                            JSONObject jsonObject = new JSONObject(sresponse);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            ArrayList<HashMap<String,String>> arrayList =  new ArrayList<HashMap<String,String>>();
                        } catch (JSONException e) {
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads when the screen is destroyed.
        mQueue.stop();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array means the request was interrupted, and that is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户已经授予了拨号权限，进行拨号操作
                sLinkDriver();
            }
        }
    }
    /**
     * Each row is a map keyed by the field names copied in sTransport.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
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
            // Returns the position itself rather than the row map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are re-bound in full below, so no text or listener is left over from
            // an earlier position.
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.sijixinxi_item, null);
            }
            TextView tv_sijixinxi_name = (TextView) convertView.findViewById(R.id.tv_sijixinxi_name);
            TextView tv_sijixinxi_car_license = (TextView) convertView.findViewById(R.id.tv_sijixinxi_car_license);
            TextView tv_sijixinxi_car_type = (TextView) convertView.findViewById(R.id.tv_sijixinxi_car_type);
            TextView tv_sijixinxi_address = (TextView) convertView.findViewById(R.id.tv_sijixinxi_address);
            LinearLayout ll_sijixinxi_lxsj = (LinearLayout) convertView.findViewById(R.id.ll_sijixinxi_lxsj);
            tv_sijixinxi_name.setText(arrlist.get(position).get("name"));
            tv_sijixinxi_car_license.setText(arrlist.get(position).get("car_license"));
            // Shown as car_long, then "/", then car_type.
            tv_sijixinxi_car_type.setText(arrlist.get(position).get("car_long")+"/"+arrlist.get(position).get("car_type"));
            tv_sijixinxi_address.setText(arrlist.get(position).get("address"));

            // A new listener is set on every bind, so a reused view always points at its current
            // position.
            ll_sijixinxi_lxsj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sPhone = arrlist.get(position).get("linkphone");
                    sDriver_id = arrlist.get(position).get("id");
                    dialog();

                }
            });

            return convertView;
        }
    }
    private void dialogin (String stringloading){
        // Each call creates a new dialog and overwrites the previous reference.
        loadingDialog = new LoadingDialog(this,R.style.dialog,stringloading,3);
        loadingDialog.show();
    }
    // 隐藏加载提示
    private void hideDialogin(){
        // Guards against a dialog that was never created.
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }

    }
    protected void Hint(String message, int a){
        // The flag value is passed through unchanged; error always uses 2.
        HintDialog hintDialog = new HintDialog(this,R.style.dialog,message,a,true);
        hintDialog.show();
    }
    // 错误消息提示
    private void error(VolleyError error){
        Log.e(TAG, error.getMessage(), error);
        if (error != null){
            // The message is chosen by the Volley error subclass, and any other type shows its
            // toString text.
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }
}
