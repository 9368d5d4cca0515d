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
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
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

/**
 * 水产运输: tabs 找司机 (drivers from Api.sFindDriver, contacted as in ShysLxgdsjActivity) and 找货主,
 * and the entries to 我要找车, 我的发布 and 联系过的司机.
 */
public class ShuihuoyunshuActivity extends AppCompatActivity {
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
    @BindView(R.id.ll_shuihuoyunshu_zsj)
    LinearLayout llShuihuoyunshuZsj;
    @BindView(R.id.mgv_shuihuoyunshu_hzxx)
    MyGridView mgvShuihuoyunshuHzxx;
    @BindView(R.id.ll_shuihuoyunshu_zhz)
    LinearLayout llShuihuoyunshuZhz;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    private SharedPreferences pref;
    private String sUser_id = "";
    private MyAdapter myAdapter;
    int iPage = 1;
    private String sPhone = "";
    private String sDriver_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_shuihuoyunshu);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        //寻找司机
        sFindDriver();
        srlControl.setOnRefreshListener(refreshLayout -> {
            iPage = 1;
            sFindDriver();
        });
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            iPage++;
            sFindDriver();
        });
    }

    @OnClick({R.id.ll_shuihuoyunshu_back, R.id.tv_shuihuoyunshu_zsj, R.id.tv_shuihuoyunshu_zhz, R.id.ll_shuihuoyunshu_jc,
            R.id.tv_shuihuoyunshu_jc, R.id.ll_shys_wdfb, R.id.ll_shys_lxgdsj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shuihuoyunshu_back:
                finish();
                break;
            //找司机
            case R.id.tv_shuihuoyunshu_zsj:
                tvShuihuoyunshuZsj.setTextSize(18);
                tvShuihuoyunshuZhz.setTextSize(14);
                llShuihuoyunshuZsj.setVisibility(View.VISIBLE);
                llShuihuoyunshuZhz.setVisibility(View.GONE);
                break;
            //找货主
            case R.id.tv_shuihuoyunshu_zhz:
                tvShuihuoyunshuZsj.setTextSize(14);
                tvShuihuoyunshuZhz.setTextSize(18);
                llShuihuoyunshuZsj.setVisibility(View.GONE);
                llShuihuoyunshuZhz.setVisibility(View.VISIBLE);
                break;
            //叫车
            case R.id.ll_shuihuoyunshu_jc:
            case R.id.tv_shuihuoyunshu_jc:
                startActivity(new Intent(this, WoyaozhaocheActivity.class));
                break;
            case R.id.ll_shys_wdfb:
                startActivity(new Intent(this, ShysWdfbActivity.class));
                break;
            case R.id.ll_shys_lxgdsj:
                startActivity(new Intent(this, ShysLxgdsjActivity.class));
                break;
        }
    }

    //司机列表
    private void sFindDriver() {
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("page", String.valueOf(iPage));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sFindDriver, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        try {
                            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                            if (response.getInt("code") > 0) {
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject c = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    for (String key : new String[]{"id", "name", "linkphone", "car_license", "car_type", "car_long", "address"}) {
                                        map.put(key, c.getString(key));
                                    }
                                    arrayList.add(map);
                                }
                                if (iPage == 1) {
                                    myAdapter = new MyAdapter(ShuihuoyunshuActivity.this);
                                    myAdapter.arrlist = arrayList;
                                } else {
                                    if (arrayList.size() == 0) {
                                        iPage--;
                                    }
                                    myAdapter.arrlist.addAll(arrayList);
                                }
                                mgvShuihuoyunshuSjxx.setAdapter(myAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                error(error);
            }
        });
        mQueue.add(request);
    }

    public void dialog() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        TextView lxmj = (TextView) inflate.findViewById(R.id.tv_lxmj_dialog);
        lxmj.setText(sPhone);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        lxmj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(ShuihuoyunshuActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShuihuoyunshuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    sLinkDriver();
                }
            }
        });
    }

    //记录联系过的司机，然后拨号
    private void sLinkDriver() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("driver_id", sDriver_id);
        params.put("type", "1");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sLinkDriver, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        diallPhone(sPhone);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                diallPhone(sPhone);
                error(error);
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    public void diallPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sLinkDriver();
        }
    }

    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();

        public MyAdapter(Context c) {
            inflater = LayoutInflater.from(c);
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
                convertView = inflater.inflate(R.layout.sijixinxi_item, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_sijixinxi_name)).setText(arrlist.get(position).get("name"));
            ((TextView) convertView.findViewById(R.id.tv_sijixinxi_car_license)).setText(arrlist.get(position).get("car_license"));
            ((TextView) convertView.findViewById(R.id.tv_sijixinxi_car_type)).setText(arrlist.get(position).get("car_long") + "/" + arrlist.get(position).get("car_type"));
            ((TextView) convertView.findViewById(R.id.tv_sijixinxi_address)).setText(arrlist.get(position).get("address"));
            convertView.findViewById(R.id.ll_sijixinxi_lxsj).setOnClickListener(new View.OnClickListener() {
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

    protected void Hint(String message, int type) {
        new HintDialog(this, R.style.dialog, message, type, true).show();
    }

    private void error(VolleyError error) {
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
