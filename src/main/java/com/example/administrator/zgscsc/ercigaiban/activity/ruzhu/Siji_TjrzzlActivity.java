/*
 * Runs a driver onboarding form that collects name, ID number, ID validity type and expiry date,
 * job, four document photos, an emergency contact and an agreement tick, then posts them as one
 * JSON request. On creation it asks the server for the driver's saved details by the stored user
 * id and fills the fields and image slots from the reply. Each photo button sets iType, then the
 * photo goes through gallery or camera, a crop step and a multipart upload, and the handler stores
 * the returned URL in the slot that iType names. Job options come from the server into a bottom
 * dialog whose inner adapter records the chosen id and name. iType and the photo file locations
 * are saved in the instance state, so a photo flow can resume if the activity is recreated while
 * the camera or crop screen is open.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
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
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.DriverjoBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

//司机：添加入职资料
public class Siji_TjrzzlActivity extends AppCompatActivity {

    @BindView(R.id.ll_siji_tjrzzl_back)
    LinearLayout llSijiTjrzzlBack;
    @BindView(R.id.et_siji_tjrzzl_name)
    EditText etSijiTjrzzlName;
    @BindView(R.id.et_siji_tjrzzl_sfzh)
    EditText etSijiTjrzzlSfzh;
    /**
     * Shows the validity type text; dialog_zjqx reads it back to preselect an option, and save
     * rejects an empty value.
     */
    @BindView(R.id.tv_siji_tjrzzl_zjqx)
    TextView tvSijiTjrzzlZjqx;
    @BindView(R.id.iv_siji_tjrzzl_jsz)
    ImageView ivSijiTjrzzlJsz;
    @BindView(R.id.iv_siji_tjrzzl_xsz)
    ImageView ivSijiTjrzzlXsz;
    @BindView(R.id.iv_siji_tjrzzl_sfzzm)
    ImageView ivSijiTjrzzlSfzzm;
    @BindView(R.id.iv_siji_tjrzzl_sfzfm)
    ImageView ivSijiTjrzzlSfzfm;
    @BindView(R.id.tv_siji_tjrzzl_psjsz)
    TextView tvSijiTjrzzlPsjsz;
    @BindView(R.id.tv_siji_tjrzzl_psxsz)
    TextView tvSijiTjrzzlPsxsz;
    @BindView(R.id.tv_siji_tjrzzl_pssfzzm)
    TextView tvSijiTjrzzlPssfzzm;
    @BindView(R.id.tv_siji_tjrzzl_pssfzfm)
    TextView tvSijiTjrzzlPssfzfm;
    @BindView(R.id.et_siji_tjrzzl_jjlxr)
    EditText etSijiTjrzzlJjlxr;
    @BindView(R.id.et_siji_tjrzzl_jjlxdh)
    EditText etSijiTjrzzlJjlxdh;
    /**
     * save refuses to submit until this agreement box is ticked.
     */
    @BindView(R.id.cb_siji_tjrzzl_ty)
    CheckBox cbSijiTjrzzlTy;
    /**
     * Both this button and tvSijiRzzlXyb lead to the same save path.
     */
    @BindView(R.id.tv_siji_rzzl_save)
    TextView tvSijiRzzlSave;
    @BindView(R.id.ll_siji_tjrzzl_zjqx)
    LinearLayout llSijiTjrzzlZjqx;
    /**
     * Row for the expiry date; the validity dialog hides it when the long-term option is confirmed
     * and shows it otherwise.
     */
    @BindView(R.id.ll_siji_tjrzzl_yxqz)
    LinearLayout llSijiTjrzzlYxqz;
    @BindView(R.id.tv_siji_tjrzzl_yxqz)
    TextView tvSijiTjrzzlYxqz;
    /**
     * Displays only the job name; the value actually submitted is the id in sDriver_job.
     */
    @BindView(R.id.tv_siji_tjrzzl_zy)
    TextView tvSijiTjrzzlZy;
    @BindView(R.id.ll_siji_tjrzzl_zy)
    LinearLayout llSijiTjrzzlZy;
    @BindView(R.id.tv_siji_rzzl_xyb)
    TextView tvSijiRzzlXyb;
    private SharedPreferences pref;
    /**
     * Empty when no login id was saved; it is then sent as an empty user_id.
     */
    private String sUser_id = "";

    /**
     * Holds only the most recently shown loading dialog, because dialogin overwrites it each time;
     * the request methods therefore dismiss before they show a new one.
     */
    LoadingDialog loadingDialog;
    /**
     * One Volley queue for all JSON requests of this screen, created in onCreate and stopped in
     * onDestroy.
     */
    RequestQueue queue;

    /**
     * Built once in initLunarPicker and reused each time the expiry row is tapped.
     */
    private TimePickerView pvCustomLunar;

    private static final String TAG = Siji_TjrzzlActivity.class.getSimpleName();
    /**
     * These three codes tell onActivityResult which step returned: camera, crop, or gallery pick.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;

    /**
     * File the camera writes into; cropPhoto may later reuse it as the crop output.
     */
    private File imgFile;
    /**
     * URI handed to the camera app for imgFile; it is a content URI on API 24 and later.
     */
    private Uri imgUri;
    /**
     * File URI the crop app writes to; onActivityResult uploads the file at its path.
     */
    private Uri mCutUri;

    private static final int REQUEST_PERMISSION = 100; //请求码
    /**
     * Set by checkPermissions or onRequestPermissionsResult, and read by the photo dialog buttons
     * before they open the gallery or camera.
     */
    private boolean hasPermission = false;
    /**
     * Written on the upload callback thread just before the handler message is sent, and read by
     * the handler on the main thread.
     */
    private String resultUrl = "";

    //图片：  1.驾驶证   2.行驶证    3.身份证正面     4.身份证反面
    private int iType = 0;
    /**
     * The four image URLs start empty, meaning not yet provided; sDriverInfo or the upload handler
     * fills them, and save requires all four.
     */
    private String sImg_jsz = "";
    private String sImg_xsz = "";
    private String sImg_sfzzm = "";
    private String sImg_sfzfm = "";
    /**
     * Job name chosen in the list; it is copied to the job text only when the job dialog is
     * confirmed, and it also decides which row is highlighted.
     */
    private String sZyxx = "";
    /**
     * Job id that save submits; only a tap on a list row sets it, and sDriverInfo does not fill
     * it, so a job must be picked in the current session before save passes.
     */
    private String sDriver_job = "";
    /**
     * Pending validity choice while the validity dialog is open; it is copied to the text view
     * only on confirm.
     */
    private String sZjqx = "";
    /**
     * The list inside the latest job dialog; dialog_zyxx reassigns it and sDriverJo attaches the
     * adapter afterwards.
     */
    private RecyclerView rv_zyxx;

    //更新图片
    private static final int COMPLETED = 0;
    /**
     * Message codes for the upload handler; COMPLETED shares the value 0 with REQUEST_TAKE_PHOTO,
     * but the two are compared in unrelated places.
     */
    private static final int FAILED = 1;
    /**
     * Runs on the main thread after an upload succeeds, or shows a refused upload's message. It
     * reads iType when the message arrives, not when the upload started. If another photo button
     * is tapped before the upload finishes, the URL goes into the newly chosen slot. Types 1 to 4
     * map to driving licence, vehicle licence, ID front and ID back; any other value drops the
     * result.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                if (iType == 1) {
                    sImg_jsz = resultUrl;
                    Glide.with(Siji_TjrzzlActivity.this)
                            .load(resultUrl)
                            .asBitmap()
                            .dontAnimate()
                            .into(ivSijiTjrzzlJsz);
                } else if (iType == 2) {
                    sImg_xsz = resultUrl;
                    Glide.with(Siji_TjrzzlActivity.this)
                            .load(resultUrl)
                            .asBitmap()
                            .dontAnimate()
                            .into(ivSijiTjrzzlXsz);

                } else if (iType == 3) {
                    sImg_sfzzm = resultUrl;
                    Glide.with(Siji_TjrzzlActivity.this)
                            .load(resultUrl)
                            .asBitmap()
                            .dontAnimate()
                            .into(ivSijiTjrzzlSfzzm);
                } else if (iType == 4) {
                    sImg_sfzfm = resultUrl;
                    Glide.with(Siji_TjrzzlActivity.this)
                            .load(resultUrl)
                            .asBitmap()
                            .dontAnimate()
                            .into(ivSijiTjrzzlSfzfm);
                }
            } else if (msg.what == FAILED) {
                // For a refused upload, obj carries the server's msg text.
                Hint((String) msg.obj, 2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 23 the layout is drawn behind a light status bar with dark icons and its color
        // is set; older versions get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //    设置TitleBar状态栏颜色    参数  （Activity，颜色资源id）
            StatusBarUtil.setStatusBarColor(this, R.color.theme);   //状态栏颜色颜色为theme
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);   //透明状态栏模式
        }

        setContentView(R.layout.activity_siji__tjrzzl);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The keys read here must match those written in onSaveInstanceState; they let a camera or
        // crop result that arrives after recreation find its file and target slot.
        if (savedInstanceState != null) {
            //页面被回收后恢复拍照文件和图片位置
            imgUri = savedInstanceState.getParcelable("imgUri");
            imgFile = (File) savedInstanceState.getSerializable("imgFile");
            mCutUri = savedInstanceState.getParcelable("mCutUri");
            iType = savedInstanceState.getInt("iType");
        }

        // The user id has to be read before sDriverInfo runs, because the request sends it.
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        //获取登录成功保存的user_id
        sUser_id = pref.getString("user_id", "");
        // The picker is built here because onViewClicked calls pvCustomLunar.show() directly and
        // needs it to exist.
        queue = Volley.newRequestQueue(this);

        //有效期日期
        initLunarPicker();

        //司机：入职信息查看（需登录）
        sDriverInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still queued for this screen are not
        // processed further.
        queue.stop();
    }

    /**
     * ButterKnife routes all ten clickable views to this one method, and the switch tells them
     * apart by id.
     */
    @OnClick({R.id.ll_siji_tjrzzl_back, R.id.tv_siji_tjrzzl_zjqx, R.id.ll_siji_tjrzzl_zy,
            R.id.ll_siji_tjrzzl_yxqz,R.id.tv_siji_tjrzzl_psjsz, R.id.tv_siji_tjrzzl_pssfzzm,
            R.id.tv_siji_tjrzzl_psxsz, R.id.tv_siji_tjrzzl_pssfzfm, R.id.tv_siji_rzzl_save, R.id.tv_siji_rzzl_xyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_siji_tjrzzl_back://返回
                finish();
                break;
            case R.id.ll_siji_tjrzzl_zy://选择职业
                //司机：职业选择
                sDriverJo();
                break;
            case R.id.tv_siji_tjrzzl_zjqx://证件期限
                dialog_zjqx();
                break;
            case R.id.tv_siji_tjrzzl_psjsz://拍摄驾驶证
                // iType is set before the photo dialog opens, so the later upload result lands in
                // this slot; the other photo buttons work the same way with 2, 3 and 4.
                iType = 1;
                dialog();
                break;
            case R.id.tv_siji_tjrzzl_psxsz://拍摄行驶证
                iType = 2;
                dialog();
                break;
            case R.id.tv_siji_tjrzzl_pssfzzm://拍摄身份证正面
                iType = 3;
                dialog();
                break;
            case R.id.tv_siji_tjrzzl_pssfzfm://拍摄身份证反面
                iType = 4;
                dialog();
                 break;
            case R.id.ll_siji_tjrzzl_yxqz://有效期限
                pvCustomLunar.show();
                break;
            case R.id.tv_siji_rzzl_save://保存
            // Save and next share one path, so both run the same validation and the same request.
            case R.id.tv_siji_rzzl_xyb://下一步
                save();
                break;
        }
    }

    //司机：职业选择
    public void dialog_zyxx() {
        // Builds the job bottom sheet and shows it empty; sDriverJo calls it from its response and
        // then fills rv_zyxx.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_zyxx, null);
        TextView tv_dialog_zjqx_qx = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_qx);
        TextView tv_dialog_zjqx_qr = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_qr);
        rv_zyxx = (RecyclerView) inflate.findViewById(R.id.rv_zyxx);
        // Touching outside does not close it; the cancel and confirm texts both dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_dialog_zjqx_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the sheet; a row tapped before cancel has already changed
                // sDriver_job and sZyxx, and those values stay.
                dialog.dismiss();
            }
        });

        tv_dialog_zjqx_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //把sZyxx赋值给职业
                tvSijiTjrzzlZy.setText(sZyxx);
                dialog.dismiss();
            }
        });
    }

    //司机：职业选择
    private void sDriverJo() {
        // Dismisses any earlier loading dialog before a new one replaces the field reference.
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sDriverJo;
        Map<String,String> mMap=new HashMap<String,String>();
        // Only the app id is sent; the job list does not depend on the user.
        mMap.put("appId",Api.sApp_Id);

        JSONObject jsonObject = new JSONObject(mMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, sUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The sheet is shown before parsing so that rv_zyxx exists when the
                        // adapter is attached; when code is not positive, it stays open with an
                        // empty list.
                        dialog_zyxx();
                        hideDialogin();
                        String result = response.toString();
                        DriverjoBean jsondata = new Gson().fromJson(result,DriverjoBean.class);
                        if (jsondata.getCode()>0){
                            LinearLayoutManager manager = new LinearLayoutManager(Siji_TjrzzlActivity.this, LinearLayoutManager.VERTICAL,false);
                            // The adapter writes the chosen id and name back into this activity's
                            // fields, because it is an inner class.
                            RecycleAdapterDome_Zyxx adapter = new  RecycleAdapterDome_Zyxx(Siji_TjrzzlActivity.this, jsondata.getData());
                            rv_zyxx.setLayoutManager(manager);
                            rv_zyxx.setAdapter(adapter);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }


    //司机：入职信息查看
    private void sDriverInfo() {
        hideDialogin();
        dialogin("");
        String sUrl = Api.sUrl + Api.sDriverInfo;
        Map<String,String> mMap=new HashMap<String,String>();
        mMap.put("appId",Api.sApp_Id);
        // The saved login id selects whose details come back.
        mMap.put("user_id",sUser_id);

        JSONObject jsonObject = new JSONObject(mMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, sUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            String msg = jsonObj.getString("msg");
                            Integer code = jsonObj.getInt("code");
                            // Only a positive code fills the form; otherwise the fields stay as
                            // they are and msg is not shown.
                            if (code > 0) {
                                // getJSONObject and each getString throw JSONException when a key
                                // is missing; the catch below then stops filling, so fields after
                                // the missing key keep their old values.
                                JSONObject jsonObjData = jsonObj.getJSONObject("data");
                                //姓名
                                String sname = jsonObjData.getString("name");
                                etSijiTjrzzlName.setText(sname);
                                //身份证号
                                String sidentity = jsonObjData.getString("identity");
                                etSijiTjrzzlSfzh.setText(sidentity);
                                //证件期限
                                String sdeadline = jsonObjData.getString("deadline");
                                // This text decides which option dialog_zjqx preselects; the
                                // expiry row's visibility is not changed here.
                                tvSijiTjrzzlZjqx.setText(sdeadline);
                                //有效期至
                                String sdeadline_time = jsonObjData.getString("deadline_time");
                                tvSijiTjrzzlYxqz.setText(sdeadline_time);
                                //驾驶证图片
                                sImg_jsz = jsonObjData.getString("driving_img");
                                Glide.with(Siji_TjrzzlActivity.this)
                                        .load(sImg_jsz)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error) // 可选//占位图
                                        .error(R.mipmap.error) // 可选//报错图
                                        .dontAnimate()
                                        .into(ivSijiTjrzzlJsz);
                                //行驶证图片
                                sImg_xsz = jsonObjData.getString("travel_img");
                                Glide.with(Siji_TjrzzlActivity.this)
                                        .load(sImg_xsz)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error) // 可选//占位图
                                        .error(R.mipmap.error) // 可选//报错图
                                        .dontAnimate()
                                        .into(ivSijiTjrzzlXsz);
                                //身份证正面
                                sImg_sfzzm = jsonObjData.getString("identityj_img");
                                Glide.with(Siji_TjrzzlActivity.this)
                                        .load(sImg_sfzzm)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error) // 可选//占位图
                                        .error(R.mipmap.error) // 可选//报错图
                                        .dontAnimate()
                                        .into(ivSijiTjrzzlSfzzm);
                                //身份证反面
                                sImg_sfzfm = jsonObjData.getString("identitya_img");
                                Glide.with(Siji_TjrzzlActivity.this)
                                        .load(sImg_sfzfm)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error) // 可选//占位图
                                        .error(R.mipmap.error) // 可选//报错图
                                        .dontAnimate()
                                        .into(ivSijiTjrzzlSfzfm);
                                //紧急联系人
                                String sjjlxr = jsonObjData.getString("linkman");
                                etSijiTjrzzlJjlxr.setText(sjjlxr);
                                //紧急联系电话
                                String sjjlxdh = jsonObjData.getString("linkman_phone");
                                etSijiTjrzzlJjlxdh.setText(sjjlxdh);
                            }
                        } catch (JSONException e) {
                            // The loading dialog was already dismissed above, so a parse error is
                            // only logged.
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }

    //有效期时间选择器
    private void initLunarPicker() {
        // selectedDate is the current time, so the wheels open on today within the start and end
        // range.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器 ，自定义布局
        startDate.set(2000, 1, 23);
        endDate.set(2100, 2, 28);
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is written as text; save sends that text as deadline_time.
                tvSijiTjrzzlYxqz.setText(getTime(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnTimeSelectListener above with the wheels'
                                // current date; the picker is then closed by hand, because this
                                // custom layout replaces the default buttons.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }

                    //设置时间选择器各列的宽度权重：第一列与其余各列
                    private void setTimePickerChildWeight(View v, float firstWeight, float otherWeight) {
                        ViewGroup timepicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View firstChild = timepicker.getChildAt(0);
                        LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                        firstParams.weight = firstWeight;
                        firstChild.setLayoutParams(firstParams);
                        for (int i = 1; i < timepicker.getChildCount(); i++) {
                            View childAt = timepicker.getChildAt(i);
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            childParams.weight = otherWeight;
                            childAt.setLayoutParams(childParams);
                        }
                    }
                })
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * Formats with the default locale and zero padding; for example, the fifth day of the third
     * month comes out with "03" and "05" in the month and day places.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //点击下一步或提交审核时：保存
    private void save() {
        // Every value is read from the views at tap time, and the checks below run in a fixed
        // order, so only the first empty field gets a hint and nothing is sent.
        String sname = etSijiTjrzzlName.getText().toString();
        String sidentity = etSijiTjrzzlSfzh.getText().toString();
        String sdeadline = tvSijiTjrzzlZjqx.getText().toString();
        String sdeadline_time = tvSijiTjrzzlYxqz.getText().toString();
        String sjjlxr = etSijiTjrzzlJjlxr.getText().toString();
        String sjjlxdh = etSijiTjrzzlJjlxdh.getText().toString();
        //上传数据的判断
        if (sname.equals("")) {
            Hint("请输入姓名！",1);
        } else if (sDriver_job.equals("")) {
            Hint("请先选择职位！",1);
        }  else if (sidentity.equals("")) {
            Hint("请输入身份证信息！",1);
        } else if (sdeadline.equals("")) {
            Hint("请选择有效期限！",1);
        } else if (sImg_jsz.equals("")) {
            Hint("请上传驾驶证！",1);
        } else if (sImg_xsz.equals("")) {
            Hint("请上传行驶证！",1);
        } else if (sImg_sfzzm.equals("")) {
            Hint("请上传身份证正面照！",1);
        } else if (sImg_sfzfm.equals("")) {
            Hint("请上传身份证反面照！",1);
        } else if (sjjlxr.equals("")) {
            Hint("请输入紧急联系人姓名！",1);
        } else if (sjjlxdh.equals("")) {
            Hint("请输入紧急联系人电话！",1);
        } else if (!cbSijiTjrzzlTy.isChecked()) {//判断是否选中
            Hint("请先勾选同意入驻协议！",1);
        } else {
            // Reached only when all eleven checks pass.
            sDriver(sname, sidentity, sdeadline, sdeadline_time, sjjlxr, sjjlxdh);
        }
    }

    //司机保存
    private void sDriver(String sname, String sidentity, String sdeadline, String sdeadline_time, String sjjlxr, String sjjlxdh) {
        hideDialogin();
        dialogin("");
        // The keys below match those sDriverInfo reads, plus driver_job, so a saved form reloads
        // into the same fields.
        String sUrl = Api.sUrl + Api.sDriver;
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("appId", Api.sApp_Id);
        mMap.put("user_id", sUser_id);
        mMap.put("name", sname);
        mMap.put("identity", sidentity);
        mMap.put("deadline", sdeadline);
        mMap.put("deadline_time", sdeadline_time);
        mMap.put("driving_img", sImg_jsz);
        mMap.put("travel_img", sImg_xsz);
        mMap.put("identityj_img", sImg_sfzzm);
        mMap.put("identitya_img", sImg_sfzfm);
        mMap.put("linkman", sjjlxr);
        mMap.put("linkman_phone", sjjlxdh);
        // The job id, not the displayed name, is what gets stored.
        mMap.put("driver_job", sDriver_job);

        JSONObject jsonObject = new JSONObject(mMap);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, sUrl, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            String msg = jsonObj.getString("msg");
                            Integer code = jsonObj.getInt("code");
                            // On success the hint uses state 3 and the next screen opens on top;
                            // this activity stays in the back stack.
                            if (code > 0) {
                                Hint(msg,3);
                                Intent intent=new Intent(Siji_TjrzzlActivity.this,Siji_WsxxActivity.class);
                                startActivity(intent);
                            }else {
                                // A refused save shows the server's msg with state 2 and leaves
                                // the form as it was.
                                Hint(msg,2);
                            }
                        } catch (JSONException e) {
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        queue.add(jsonObjectRequest);
    }

    //证件期限
    public void dialog_zjqx() {
        // Builds the validity bottom sheet, preselects an option from the current text, and lets
        // the user switch options before confirming.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_zjqx, null);
        TextView tv_dialog_zjqx_qx = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_qx);
        TextView tv_dialog_zjqx_qr = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_qr);
        final TextView tv_dialog_zjqx_gdqx = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_gdqx);
        final TextView tv_dialog_zjqx_cqyx = (TextView) inflate.findViewById(R.id.tv_dialog_zjqx_cqyx);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        tv_dialog_zjqx_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_dialog_zjqx_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //把sZjqx赋值给证件期限
                tvSijiTjrzzlZjqx.setText(sZjqx);
                // The comparison is on the exact option text: the long-term text hides the expiry
                // row, and any other value shows it.
                if (sZjqx.equals("长期期限有效")) {
                    llSijiTjrzzlYxqz.setVisibility(View.GONE);
                }else{
                    llSijiTjrzzlYxqz.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });

        //原本证件期限内固定期限有效
        if (tvSijiTjrzzlZjqx.getText().toString().equals("固定期限有效")) { //判断:固定期限有效
            sZjqx="固定期限有效";  //为了点击取消后显示原本的期限,，，：准备为sZjqx赋值
            //改变字体颜色
            tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
            tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
            //改变颜色
            tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(this, R.color.f4f4f4));
            tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }else {
            sZjqx = "长期期限有效";  //为了点击取消后显示原本的期限,，，：准备为sZjqx赋值
            tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
            tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
            tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(this, R.color.f4f4f4));
            tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        // Tapping an option only changes sZjqx and the colors; nothing is written to the form
        // until confirm.
        tv_dialog_zjqx_gdqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sZjqx = "固定期限有效";//准备为sZjqx赋值
                //改变字体颜色
                tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
                //改变颜色
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.white));
            }
        });

        tv_dialog_zjqx_cqyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sZjqx = "长期期限有效";//准备为sZjqx赋值
                //改变字体颜色
                tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
                //改变颜色
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.white));
            }
        });
    }

    //点击拍照对话框    1.从相册选择（openGallery）  2.拍照（takePhoto）
    public void dialog(){
        // Checking on open brings up the system prompt early, so permission may already be granted
        // by the time a button is tapped.
        checkPermissions();
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        //初始化控件
        Button bt_tx_xc = (Button) inflate.findViewById(R.id.bt_tx_xc);
        Button bt_tx_xj = (Button) inflate.findViewById(R.id.bt_tx_xj);
        Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();

        //点击从相册选择
        bt_tx_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限和保存
                checkPermissions();
                if (hasPermission) {
                    openGallery();//打开相册
                }
                // The sheet closes in both cases, so a denied or pending permission needs another
                // tap on the photo button.
                dialog.dismiss();
            }
        });
        //点击取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击拍照
        bt_tx_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接拍照+权限
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The picked image URI comes back in the result Intent under SCAN_OPEN_PHONE and then goes to
     * cropPhoto without reusing the camera file.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 检查权限并保存
     */
    private void checkPermissions() {
        // Both storage write and camera are required together; if either is missing, both are
        // requested, and onRequestPermissionsResult updates hasPermission later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                //请求权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {//API level 小于 23
            // Below API 23 these permissions are granted at install time, so no runtime check is
            // needed.
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {//请求码
            // Storage and camera must both be granted; an empty array is no grant.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//有权限
                hasPermission = true;
            } else {//权限被拒绝
                // Any denial also clears hasPermission, so the photo buttons stay inactive until a
                // later request is granted.
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;//没有权限
            }
        }
    }

    private void takePhoto() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
        // The name has one-second resolution, so two photos taken in the same second share a file
        // name and the later one overwrites the earlier.
        String filename = "photo_" + timeStampFormat.format(new Date());

        String path = Environment.getExternalStorageDirectory()+"/take_photo";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        imgFile = new File(file, filename+".jpeg");
        // On API 24 and later the camera app gets a content URI through FileProvider instead of a
        // raw file path.
        imgUri = getUriForFile(this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // The camera writes the full image into imgFile and returns no data, which is why
        // onActivityResult relies on imgUri and why it is kept in the saved state.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * With needSave true the crop output overwrites the camera's own file; with needSave false
     * (gallery) a new timestamped file under take_photo receives it.
     */
    private void cropPhoto(Uri uri, boolean needSave) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        ///开启裁剪：打开的Intent所显示的View可裁剪
        intent.putExtra("crop", "true");
        // The read and write grants let the crop app open the source URI, which is a content URI
        // for camera photos on API 24 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        ///设置裁剪比例和输出图片的宽高
        intent.putExtra("aspectX", 0.1);
        intent.putExtra("aspectY", 0.1);
        // Asks for an 800 by 800 output image.
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true); //黑边
        intent.putExtra("noFaceDetection", true); //头像识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (needSave) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA);
            String filename = "photo_" + timeStampFormat.format(new Date());
            File file = new File(Environment.getExternalStorageDirectory()+"/take_photo/", filename+".jpeg");
            if (!file.getParentFile().exists()) { //判断目录是否存在
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before cropping starts.
        Intent intentScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentScan.setData(uri);
        sendBroadcast(intentScan);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 相机或裁剪打开时页面可能被系统回收，保存拍照文件和图片位置
        outState.putParcelable("imgUri", imgUri);
        outState.putSerializable("imgFile", imgFile);
        outState.putParcelable("mCutUri", mCutUri);
        // iType is saved as well, so an upload finishing after recreation still targets the slot
        // the user picked.
        outState.putInt("iType", iType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop step returns another result code and does nothing,
        // leaving the slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // imgUri is non-null here because takePhoto set it or onCreate restored it
                    // from the saved state.
                    Log.e(TAG, "onActivityResult: imgUri:" + "REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case SCAN_OPEN_PHONE:
                    // For a gallery pick the chosen image URI is in the result Intent.
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    cropPhoto(data.getData(), false);
                    break;
                case REQUEST_CROP:
                    // The loading dialog shown here is dismissed from the upload callbacks.
                    dialogin("");
                    // mCutUri is always a file URI, so getPath gives the local path of the cropped
                    // file to upload.
                    upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()));
                    Log.e(TAG, "onActivityResult: imgUri:" + "REQUEST_CROP:" + mCutUri.toString());
                    break;

            }
        }
    }

    /**
     * Throws NullPointerException at once on a null context or file.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string has to match a FileProvider declared for the app, or
            // FileProvider rejects the file.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    //上传图片
    public void upLoadImage(String url, File file) {
        // A new client per upload; the request runs on OkHttp's own thread, not the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        //因为是文件上传,所以我们使用RequestBody来进行请求体的构造
        //每一部分请求实体的内容由分隔符(boundary)区分。为了终止请求体的内容，在最后的分隔符前缀及后缀增加了--
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        MediaType imageType = MediaType.parse("image/png");
        // The cropped file goes in the form part named logo under its own file name, next to the
        // app id.
        builder.addFormDataPart("logo", file.getName(), RequestBody.create(imageType, file));
        builder.addFormDataPart("appId", Api.sApp_Id);

        MultipartBody requestBody = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder.url(url)
                .post(requestBody)
                .build();

        Call call = okHttpClient.newCall(request);
        // Callbacks run on a background thread, so UI updates go through the handler as messages.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // On a network failure no message is posted, so the slot keeps its previous image
                // and only the log records the error.
                hideDialogin();
                Log.d(TAG, "onFailure() returned: " + "shibai---"+e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                hideDialogin();
                // The body can be read only once, so it is kept for the log line below.
                String sBody = response.body().string();
                try {
                    JSONObject jsobj=new JSONObject(sBody);
                    // 获取验证状态
                    String statu = jsobj.getString("msg");
                    Integer code = jsobj.getInt("code");
                    // A positive code means data holds the stored image URL. The handler then
                    // assigns it to the slot picked by iType; otherwise it shows the message.
                    Message msg = new Message();
                    if (code > 0) {
                        // resultUrl is assigned before sendMessage, so the handler reads the new
                        // URL.
                        resultUrl = jsobj.getString("data");
                        msg.what = COMPLETED;
                    } else {
                        msg.what = FAILED;
                        msg.obj = statu;
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onResponse() returned: " + sBody);
            }
        });
    }

    /**
     * Creates a new dialog on every call and stores it in the field, replacing any earlier
     * reference.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * Dismisses only the dialog held in the field; a dialog whose reference dialogin has already
     * replaced cannot be reached from here.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //全局提示dialog
    protected void Hint(String msg, int state) {
        // Callers use state 1 for validation hints, 2 for errors and 3 for success; the dialog
        // decides how each state looks.
        HintDialog hintDialog = new HintDialog(Siji_TjrzzlActivity.this, R.style.dialog, msg, state, true);
        hintDialog.show();
    }

    //volley错误提示
    private void error(VolleyError error) {
        // Logs first, then picks a message from the Volley error subclass, with a fallback for any
        // other type.
        Log.e(TAG, error.getMessage(), error);
        if (null != error) {
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            } else {
                // Other error types show their own toString text.
                Hint(error.toString(),2);
            }
        }
    }

    /**
     * Lists the job options. The selected row is found by comparing its job name with sZyxx.
     */
    public class RecycleAdapterDome_Zyxx extends RecyclerView.Adapter<RecycleAdapterDome_Zyxx.MyViewHolder> {

        /**
         * Holds only the most recently inflated item view; each holder keeps its own reference
         * through MyViewHolder.
         */
        private View inflater;//加载的item布局
        private Context context;
        private List<DriverjoBean.DataBean> arrlist;

        /**
         * 适配器的构造函数，把上下文对象和数据源传进来
         * @param context
         * @param arrlist
         */
        public RecycleAdapterDome_Zyxx(Context context,  List<DriverjoBean.DataBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        /**
         * 创建自定义的ViewHolder，相当于ListView的ViewHolder
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //加载布局
            inflater = LayoutInflater.from(context).inflate(R.layout.zyxx_item, parent, false);
            //实例化viewholder
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        /**
         * 数据的绑定，显示数据到item
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each row shows the job name of the entry at its position.
            holder.tv_zyxx_item.setText(arrlist.get(position).getDriver_job());
            //1.条目点击事件
            holder.tv_zyxx_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap stores both the id to submit and the name to display, then rebinds
                    // every row so the highlight moves to the tapped one.
                    sDriver_job = arrlist.get(position).getId();
                    sZyxx = arrlist.get(position).getDriver_job();
                    //刷新适配器
                    notifyDataSetChanged();
                }
            });


            // The match is by name, so two entries with the same job name would both be
            // highlighted.
            if (sZyxx.equals(arrlist.get(position).getDriver_job())) {  //判断
                holder.tv_zyxx_item.setTextColor(holder.tv_zyxx_item.getResources().getColor(R.color.hei3c4353));
                holder.tv_zyxx_item.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.f4f4f4));
            }else {
                holder.tv_zyxx_item.setTextColor(holder.tv_zyxx_item.getResources().getColor(R.color.bbbccd));
                holder.tv_zyxx_item.setBackgroundColor(ContextCompat.getColor(Siji_TjrzzlActivity.this, R.color.white));
            }
        }

        /**
         * 得到数据项的个数
         * @return
         */
        @Override
        public int getItemCount() {
            // The row count comes straight from the list the server returned.
            return arrlist.size();
        }

        /**
         * 设置数据项的类型
         * @param position
         * @return
         */
        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView never reuses one row's
            // holder for a different position.
            return position;
        }


        /**
         * 自定义viewholder的构造函数，在这里实例化控件
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_zyxx_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The item layout must contain tv_zyxx_item, because binding sets its text and
                // click listener without a null check.
                tv_zyxx_item = (TextView) itemView.findViewById(R.id.tv_zyxx_item);
            }
        }
    }
}
