/*
 * Collects an errand-purchase request (goods, where to buy them, delivery address, date, tip,
 * recipient name and phone), checks that no field is empty, and POSTs the values as one JSON
 * object through Volley. The delivery address is not typed here: it is copied from the static
 * sShouAddress into its TextView on every resume, and the address row opens ShdzActivity. The date
 * comes from a picker built at the end of onCreate, which writes a yyyy-MM-dd string into the time
 * TextView. A loading dialog covers the request; a response code above zero shows the message and
 * closes the screen after 1.5 seconds, and any other outcome shows a hint and keeps the form open.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc_activity.ShdzActivity;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YddbFbActivity extends AppCompatActivity {

    private static final String TAG = YddbFbActivity.class.getSimpleName();

    /**
     * Public and static, so it can be set from outside this class and outlives any one instance of
     * the screen. It starts empty, so the address check fails until something assigns it. A value
     * left from an earlier visit is shown again on the next resume.
     */
    public static String sShouAddress = "";

    private LinearLayout ll_yddb_fb_back,ll_yddb_fb_shou_address,ll_yddb_fb_conduct_time;
    private EditText et_yddb_fb_buy_goodst,et_yddb_fb_buy_address,et_yddb_fb_name,
            et_yddb_fb_phone,et_yddb_fb_tip_price;
    private TextView tv_yddb_fb_buy_goodst_number,tv_yddb_fb_shou_address,tv_yddb_fb_conduct_time,
            tv_yddb_fb_tj;

    private SharedPreferences pref;
    /**
     * Falls back to an empty string when no user_id is stored, and is sent in the request as it
     * is.
     */
    private String sUser_id = "";
    LoadingDialog loadingDialog;
    /**
     * Built by initLunarPicker at the end of onCreate, so it already exists when the time row's
     * click handler calls show on it.
     */
    private TimePickerView pvCustomLunar;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏字体黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //申请状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }

        setContentView(R.layout.activity_yddb_fb);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id","");
        // One queue per activity instance; it is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);


        ll_yddb_fb_back = findViewById(R.id.ll_yddb_fb_back);
        ll_yddb_fb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        et_yddb_fb_buy_goodst = findViewById(R.id.et_yddb_fb_buy_goodst);
        tv_yddb_fb_buy_goodst_number = findViewById(R.id.tv_yddb_fb_buy_goodst_number);
        et_yddb_fb_buy_address = findViewById(R.id.et_yddb_fb_buy_address);

        ll_yddb_fb_shou_address = findViewById(R.id.ll_yddb_fb_shou_address);
        ll_yddb_fb_shou_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YddbFbActivity.this, ShdzActivity.class);
                // Tells ShdzActivity which screen opened it, using the key "activity" and the
                // value "yddbfb".
                intent.putExtra("activity","yddbfb");
                startActivity(intent);
            }
        });

        tv_yddb_fb_shou_address = findViewById(R.id.tv_yddb_fb_shou_address);

        ll_yddb_fb_conduct_time = findViewById(R.id.ll_yddb_fb_conduct_time);
        ll_yddb_fb_conduct_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomLunar.show();

            }
        });

        tv_yddb_fb_conduct_time = findViewById(R.id.tv_yddb_fb_conduct_time);
        et_yddb_fb_name = findViewById(R.id.et_yddb_fb_name);
        et_yddb_fb_phone = findViewById(R.id.et_yddb_fb_phone);
        et_yddb_fb_tip_price = findViewById(R.id.et_yddb_fb_tip_price);
        tv_yddb_fb_tj = findViewById(R.id.tv_yddb_fb_tj);

        et_yddb_fb_buy_goodst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only shows a live count against 1000 and does not cut the text, e.g. 12 typed
                // characters show "12/1000".
                tv_yddb_fb_buy_goodst_number.setText(editable.length() + "/1000");
            }

        });

        tv_yddb_fb_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sBuy_goods = et_yddb_fb_buy_goodst.getText().toString();
                String sBuy_address = et_yddb_fb_buy_address.getText().toString();
                // The address and the time are read from TextViews rather than EditTexts, because
                // they are filled by onResume and by the date picker's callback.
                String sShou_address = tv_yddb_fb_shou_address.getText().toString();
                String sConduct_time = tv_yddb_fb_conduct_time.getText().toString();
                String sTip_price = et_yddb_fb_tip_price.getText().toString();
                String sName = et_yddb_fb_name.getText().toString();
                String sPhone = et_yddb_fb_phone.getText().toString();

                // The checks run in the order the fields appear and stop at the first empty one,
                // so only one hint is shown per tap.
                if (sBuy_goods.equals("")){
                    Hint("请先输入需要购买商品名称！", 1);
                } else if (sBuy_address.equals("")) {
                    Hint("请先输入购买商品的地址！", 1);
                } else if (sShou_address.equals("")) {
                    Hint("请先选择收货人地址！", 1);
                } else if (sConduct_time.equals("")) {
                    Hint("请先选择收货时间！", 1);
                } else if (sTip_price.equals("")) {
                    Hint("请输入小费金额！", 1);
                } else if (sName.equals("")) {
                    Hint("请输入收货人姓名！", 1);
                } else if (sPhone.equals("")) {
                    Hint("请输入人手机号！", 1);
                } else {
                    // Reached only when all seven strings are non-empty. They are passed in the
                    // same order as sAgency's parameters, so reordering either side would send
                    // values under the wrong keys.
                    sAgency(sBuy_goods, sBuy_address, sShou_address, sConduct_time, sTip_price,sName, sPhone);
                }


            }
        });

        //时间选择器
        initLunarPicker();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Runs on every finger-down before normal dispatch, so tapping elsewhere can hide the
            // soft keyboard. The call to super below still lets the touch reach the views.
            KeyboardUtils.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatch threads of the queue created in onCreate.
        requestQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this fills the address both on first display
        // and after returning from the address screen.
        tv_yddb_fb_shou_address.setText(sShouAddress);
    }

    private void initLunarPicker() {

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so month 1 here is the second month of the year and
        // month 2 in endDate is the third. These two bounds limit how far the wheels can scroll.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Called with the date the wheels show when returnData is invoked from the finish
                // button below.
                tv_yddb_fb_conduct_time.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData must run before dismiss so the wheel selection
                                // reaches the OnTimeSelectListener while the picker is still set
                                // up.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, so the time TextView keeps its
                                // previous value, which may still be empty.
                                pvCustomLunar.dismiss();
                            }
                        });
                    }

                    private void setTimePickerChildWeight(View v, float decorWight, float childWeight) {
                        ViewGroup timePickerView = (ViewGroup) v.findViewById(R.id.timepicker);

                        View decorView = timePickerView.getChildAt(0);
                        LinearLayout.LayoutParams decorLP = (LinearLayout.LayoutParams) decorView.getLayoutParams();
                        decorLP.weight = decorWight;
                        decorView.setLayoutParams(decorLP);

                        for (int i = 1; i < timePickerView.getChildCount(); i++) {
                            View childView = timePickerView.getChildAt(i);
                            LinearLayout.LayoutParams childLP = (LinearLayout.LayoutParams) childView.getLayoutParams();
                            childLP.weight = childWeight;
                            childView.setLayoutParams(childLP);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the default locale and time zone and keeps no time of day: month and day are two
        // digits each, with the year first.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    private void sAgency(String buy_goods,String buy_address,String shou_address,String conduct_time,String tip_price,String name,String phone) {
        // Dismisses any dialog still referenced before a new one replaces the field. Otherwise the
        // older dialog could no longer be dismissed.
        hideDialogin();
        dialogin("");
        // The endpoint is built from two constants in Api; nothing in this class changes it.
        String surl = Api.sUrl + Api.sAgency;
        Map<String, String> p = new HashMap<String, String>();
        p.put("appId", Api.sApp_Id);
        p.put("user_id",sUser_id);
        p.put("buy_goods",buy_goods);
        p.put("buy_address",buy_address);
        p.put("shou_address",shou_address);
        p.put("conduct_time",conduct_time);
        p.put("tip_price",tip_price);
        p.put("name",name);
        p.put("phone",phone);

        // Every value, including tip_price, is sent as a JSON string, because the map holds only
        // strings.
        JSONObject jsonObject = new JSONObject(p);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                surl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sResponse = response.toString();
                        System.out.println(sResponse);
                        try {
                            // getString and getInt throw JSONException when "msg" or "code" is
                            // missing or has the wrong type. The catch below then only logs it,
                            // and the user sees no hint.
                            JSONObject js = new JSONObject(sResponse);

                            String msg = js.getString("msg");
                            int code = js.getInt("code");

                            List<String> list = new ArrayList<>();


                            // A code above zero counts as success. Zero or a negative code shows
                            // the server's msg and leaves the form filled so it can be sent again.
                            if (code > 0) {
                                Hint(msg, 3);
                                try {
                                    // The Handler is created inside a Volley response callback,
                                    // which Volley delivers on the main thread. That ties the
                                    // delayed finish to the UI thread and gives the success hint
                                    // 1500 ms to stay visible.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                YddbFbActivity.this.finish();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else {
                                Hint(msg, 2);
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
                        // The loading dialog is dismissed before the failure hint opens, so the
                        // two are not stacked.
                        hideDialogin();
                        error(error);
                    }
                });
        requestQueue.add(jsonRequest);
    }

    private void dialogin(String msg) {
        // Each call replaces the field, and hideDialogin dismisses only the most recent dialog.
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Before the first submit no dialog has been created, and this guard decides whether
        // dismiss is called at all.
        if (!NullTranslator.isNullEmpty(loadingDialog))
            loadingDialog.dismiss();

    }

    protected void Hint(String msg, int code) {
        // Across this class, the code argument is 1 for a failed form check, 2 for a server or
        // network failure and 3 for success.
        new HintDialog(YddbFbActivity.this, R.style.dialog, msg, code, true).show();
    }


    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (null != error) {
            // Each known Volley error type gets its own fixed message. Any other type, for example
            // an authentication failure, falls through to the error's own toString text.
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
