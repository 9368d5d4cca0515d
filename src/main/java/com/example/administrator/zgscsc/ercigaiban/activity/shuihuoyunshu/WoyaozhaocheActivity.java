/*
 * Screen where a user fills in and posts a request for a vehicle to carry goods. The loading and
 * unloading places come from the separate location screen: a row tap records in sDz_type which
 * place is wanted, and onResume copies the returned static sDz into the matching field. The
 * expected loading date comes from a date-only picker that is built once in onCreate. On submit,
 * the required fields are checked in order and sLookingCar posts them as JSON through the Volley
 * queue, showing a loading dialog meanwhile. A positive response code closes the screen after one
 * second; other outcomes only show a hint.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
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
import com.example.administrator.zgscsc.baidudingwei.Baidu_XqwzActivity;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WoyaozhaocheActivity extends AppCompatActivity {
    private static final String TAG = WoyaozhaocheActivity.class.getSimpleName();
    private SharedPreferences pref;
    /**
     * Read once in onCreate from the default shared preferences key "user_id"; it is an empty
     * string when nothing is stored, and it is sent unchanged as the user_id parameter.
     */
    private String sUser_id = "";
    private LinearLayout ll_wyzc_back, ll_wyzc_zhd, ll_wyzc_xhd, ll_wyzc_zhsj;
    private EditText et_wyzc_tz,et_wyzc_yq,et_wyzc_pl,et_wyzc_price,et_wyzc_bcsm;
    private TextView tv_wyzc_zhd, tv_wyzc_xhd,tv_wyzc_zhsj, tv_wyzc_jc;
    /**
     * Shared across instances and written by another screen; onResume empties it once it has been
     * copied into a field.
     */
    public static String sDz = "";
    /**
     * Must be set before the location screen starts, because onResume reads it after the return to
     * decide which text view gets sDz.
     */
    private String sDz_type = "1";  //1装货地  2卸货地
    /**
     * Each dialogin call replaces this reference, so hideDialogin can dismiss only the latest
     * dialog; it stays null until the first request.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate and stopped in onDestroy, so every request of this screen runs through
     * this one queue.
     */
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {//修改状态栏颜色，即导航栏和顶部状态栏
        super.onCreate(savedInstanceState);
        // The light status bar flag exists from API 23 (M) upward; on older devices the status bar
        // is left as the theme sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 白底黑字
            StatusBarUtil.setStatusBarColor(WoyaozhaocheActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_woyaozhaoche);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        queue = Volley.newRequestQueue(this);

        tv_wyzc_zhd = (TextView) findViewById(R.id.tv_wyzc_zhd);
        tv_wyzc_xhd = (TextView) findViewById(R.id.tv_wyzc_xhd);
        ll_wyzc_zhd = (LinearLayout) findViewById(R.id.ll_wyzc_zhd);
        ll_wyzc_zhd.setOnClickListener(new View.OnClickListener() {  //装货地
            @Override
            public void onClick(View v) {
                // Recorded before the location screen opens so that onResume, which runs on
                // return, writes the chosen place into the loading field.
                sDz_type = "1";
                Intent intent = new Intent(WoyaozhaocheActivity.this, Baidu_XqwzActivity.class);
                startActivity(intent);
            }
        });
        ll_wyzc_xhd = (LinearLayout) findViewById(R.id.ll_wyzc_xhd);
        ll_wyzc_xhd.setOnClickListener(new View.OnClickListener() {  //卸货地
            @Override
            public void onClick(View v) {
                // Same flow as the loading row, but type "2" routes the returned place into the
                // unloading field.
                sDz_type = "2";
                Intent intent = new Intent(WoyaozhaocheActivity.this, Baidu_XqwzActivity.class);
                startActivity(intent);
            }
        });
        ll_wyzc_back = (LinearLayout) findViewById(R.id.ll_wyzc_back);
        ll_wyzc_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  //返回
            }
        });
        et_wyzc_tz = (EditText) findViewById(R.id.et_wyzc_tz);
        et_wyzc_yq = (EditText) findViewById(R.id.et_wyzc_yq);
        et_wyzc_pl = (EditText) findViewById(R.id.et_wyzc_pl);
        ll_wyzc_zhsj = (LinearLayout) findViewById(R.id.ll_wyzc_zhsj);
        tv_wyzc_zhsj = (TextView) findViewById(R.id.tv_wyzc_zhsj);
        et_wyzc_price = (EditText) findViewById(R.id.et_wyzc_price);
        et_wyzc_bcsm = (EditText) findViewById(R.id.et_wyzc_bcsm);
        tv_wyzc_jc = (TextView) findViewById(R.id.tv_wyzc_jc);

        tv_wyzc_jc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //发布
                String loading = tv_wyzc_zhd.getText().toString();  //装货地
                String unload = tv_wyzc_xhd.getText().toString();  //卸货地
                String loadage = et_wyzc_tz.getText().toString();  //吨(货物体积)
                String car_require = et_wyzc_yq.getText().toString();  //车辆要求
                String pinlei = et_wyzc_pl.getText().toString();  //品类
                String add_time = tv_wyzc_zhsj.getText().toString();  //期望装货时间
                String price = et_wyzc_price.getText().toString();  //期望价格
                String content = et_wyzc_bcsm.getText().toString();  //补充说明
                // Fields are checked top to bottom and only the first empty one is reported.
                // Values are compared without trimming, so a field holding only spaces counts as
                // filled. The supplementary note (content) is optional and never blocks
                // submission.
                if(loading.equals("")){
                    Hint("请选择装货地",1);
                }else if(unload.equals("")){
                    Hint("请选择卸货地",1);
                }else if(loadage.equals("")){
                    Hint("请输入货重体积",1);
                }else if(car_require.equals("")){
                    Hint("请输入车辆要求",1);
                }else if(pinlei.equals("")){
                    Hint("请输入运输品类名称",1);
                }else if(add_time.equals("")){
                    Hint("选择期望装货时间",1);
                }else if(price.equals("")){
                    Hint("请输入期望价格",1);
                }else {
                    sLookingCar(loading,unload,loadage,car_require,pinlei,add_time,price,content);  //发布
                }
            }
        });

        ll_wyzc_zhsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //期望装货时间
                // pvCustomLunar is assigned by initLunarPicker at the end of onCreate, so it
                // already exists by the time a click can arrive.
                pvCustomLunar.show();
            }
        });


        initLunarPicker();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed, so queued requests are not
        // processed for a dead activity.
        queue.stop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {  //当点击屏幕时，隐藏软件盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Runs on each ACTION_DOWN before normal dispatch, and the event is still passed on
            // below, so taps keep working while the keyboard closes.
            KeyboardUtils.hideKeyboard(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Built once and reused: each show() reopens the same picker, which keeps the last chosen
     * wheel position.
     */
    private TimePickerView pvCustomLunar; //日历时间控件


    private void sLookingCar(String loading,String unload,String loadage,String car_require,String pinlei,
                       String add_time,String price,String content) {
        // dialogin overwrites loadingDialog, so any earlier dialog is dismissed first; otherwise a
        // dialog from a repeated submit would stay on screen with no reference left to close it.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sLookingCar;

        Map<String, String> params = new HashMap<String, String>();  //参数
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("loading", loading);
        params.put("unload", unload);
        params.put("loadage", loadage);
        params.put("car_require", car_require);
        params.put("pinlei", pinlei);
        params.put("add_time", add_time);
        params.put("price", price);
        // Every other key is always sent, even though the values were only checked for emptiness;
        // content is added only when the user typed something.
        if(!content.equals("")){
            params.put("content", content);
        }

        // The map becomes the JSON request body, one string-valued key per entry.
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String responseStr = response.toString();  //拿到response
                System.out.println(responseStr);
                try {
                    // The response is parsed again from its string form. If "msg" or "code" is
                    // missing, getString or getInt throws JSONException and the catch below runs,
                    // so no hint is shown at all.
                    JSONObject josnObject = new JSONObject(responseStr);
                    String message = josnObject.getString("msg");
                    int code = josnObject.getInt("code");
                    // Any code of 1 or more counts as success; 0 and negative codes show the
                    // server message as a failure hint.
                    if(code > 0){  //成功
                        Hint(message, 3);
                        final Handler handler = new Handler();   //让弹框自动关闭
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // Delaying finish by 1000 ms leaves the success hint visible for about a
                        // second before the screen closes.
                        handler.postDelayed(runnable, 1000);//一秒后关闭页面
                    }else {  //失败
                        Hint(message, 2);
                    }
                } catch (JSONException e) {
                    // A malformed response only hides the loading dialog and prints the trace; the
                    // user gets no message.
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Hides the dialog first, then maps the Volley error type to a user hint.
                error(error);
            }
        });
        queue.add(request);
    }


    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 here means February and 2 in endDate
        // means March. Hour and minute keep the current time because only year, month and day are
        // set.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);

        // The type array below enables only the year, month and day wheels. The selection callback
        // writes the getTime text into the time field, which is then submitted as add_time.
        pvCustomLunar = new TimePickerBuilder(WoyaozhaocheActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            tv_wyzc_zhsj.setText(getTime(date));
            }
        })
        .setDate(selectedDate)
        .setRangDate(startDate, endDate)
        .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomLunar.returnData();
                        pvCustomLunar.dismiss();
                    }
                });

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomLunar.dismiss();
                    }
                });
            }

            //设置第一列与其余各列的宽度权重
            private void setTimePickerChildWeight(View v, float firstWeight, float otherWeight) {
                ViewGroup timepicker = (ViewGroup) v.findViewById(R.id.timepicker);
                View firstChild = timepicker.getChildAt(0);
                LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                firstParams.weight = firstWeight;
                firstChild.setLayoutParams(firstParams);
                for (int i = 1; i < timepicker.getChildCount(); i++) {
                    View child = timepicker.getChildAt(i);
                    LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    childParams.weight = otherWeight;
                    child.setLayoutParams(childParams);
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
        // The yyyy-MM-dd pattern drops the time of day, so add_time carries only the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onResume() {//跳转指定页面的回调
        super.onResume();

        // The picker screen writes its result into the static sDz, and this activity reads it back
        // on resume; sDz_type, set by whichever row was tapped, decides which field receives it.
        // sDz is emptied once copied, so a picker left without a choice changes no field.
        if (sDz_type.equals("1") && !sDz.equals("")) {  //装货地
            // Removes every occurrence of the literal text "null" anywhere in the string, not only
            // at the ends; for example, "nullA路" becomes "A路".
            tv_wyzc_zhd.setText(sDz.replace("null", ""));
        } else if (sDz_type.equals("2") && !sDz.equals("")) { //下货地
            tv_wyzc_xhd.setText(sDz.replace("null", ""));
        }
        sDz = "";
    }

    /**
     * The dialog is always created with type 3 and the given text; sLookingCar passes an empty
     * string.
     */
    private void dialogin(String str){ //请稍后
        loadingDialog = new LoadingDialog(WoyaozhaocheActivity.this, R.style.dialog,str,3);
        loadingDialog.show();
    }

    private void hideDialogin(){  //隐藏请稍后
        if(!NullTranslator.isNullEmpty(loadingDialog)){
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a new dialog on every call. The int is passed through unchanged: validation prompts
     * use 1, failures use 2 and success uses 3.
     */
    protected void Hint(String strInfo, int i) {// 提示框
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, strInfo, i,true);
        hintDialog.show();
    }

    /**
     * 网络请求错误处理
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (null != error) {
            // Volley's NoConnectionError extends NetworkError, so a missing connection falls into
            // the "check network" branch. Any other VolleyError type shows its own toString text.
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
