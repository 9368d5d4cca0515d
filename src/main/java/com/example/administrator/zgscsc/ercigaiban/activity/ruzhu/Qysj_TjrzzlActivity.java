/*
 * Collects the enterprise merchant entry form and submits it to the server with type "2". It also
 * loads any entry already saved for the stored user id and fills the form from it. Each of the
 * four image slots first records its slot in iType, then goes through the same chain: picker
 * dialog, camera or gallery, crop, multipart upload, and a main-thread handler that stores the
 * returned URL in that slot's field. The sImg_* fields, iType, resultUrl and the photo file and
 * URI fields are shared across these steps and callbacks. save() checks the fields in a fixed
 * order and posts them only when all required values are present.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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

//企业商家入驻：与个人商家同一表单、同一上传，type 为 "2"
public class Qysj_TjrzzlActivity extends AppCompatActivity {

    /**
     * Log tag for the Volley error handler and the upload failure callback.
     */
    private static final String TAG = Qysj_TjrzzlActivity.class.getSimpleName();
    /**
     * These are handler message codes, not request codes, so sharing the value 0 with
     * REQUEST_TAKE_PHOTO causes no clash.
     */
    private static final int COMPLETED = 0;//图片上传完成
    private static final int FAILED = 1;//图片上传失败
    /**
     * 拍照上传相关
     */
    private static final int REQUEST_TAKE_PHOTO = 0;// 拍照
    /**
     * The request codes are matched in onActivityResult: 0 for camera, 1 for crop and 2 for
     * gallery, while 100 is matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CROP = 1;// 裁剪
    private static final int REQUEST_PERMISSION = 100;//权限申请
    private static final int SCAN_OPEN_PHONE = 2;//相册扫描

    /**
     * This is read once in onCreate from default preferences and is an empty string when no
     * "user_id" was stored; both requests send it as is.
     */
    private String sUser_id = "";
    private SharedPreferences pref;
    /**
     * dialogin replaces this reference each time it is called, so hideDialogin can only dismiss
     * the most recently created loading dialog.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.ll_qysj_tjrzzl_back)
    LinearLayout llQysjTjrzzlBack;
    @BindView(R.id.et_qysj_tjrzzl_yyzzxx)
    EditText etQysjTjrzzlYyzzxx;
    @BindView(R.id.et_qysj_tjrzzl_shxydm)
    EditText etQysjTjrzzlShxydm;
    @BindView(R.id.et_qysj_tjrzzl_zzszd)
    EditText etQysjTjrzzlZzszd;
    @BindView(R.id.tv_qysj_tjrzzl_zjqx)
    TextView tvQysjTjrzzlZjqx;
    @BindView(R.id.tv_qysj_tjrzzl_yxqz)
    TextView tvQysjTjrzzlYxqz;
    @BindView(R.id.ll_qysj_tjrzzl_yxqz)
    LinearLayout llQysjTjrzzlYxqz;
    @BindView(R.id.iv_qysj_tjrzzl_yyzz)
    ImageView ivQysjTjrzzlYyzz;
    @BindView(R.id.tv_qysj_tjrzzl_psyyzz)
    TextView tvQysjTjrzzlPsyyzz;
    @BindView(R.id.iv_qysj_tjrzzl_yyxkz)
    ImageView ivQysjTjrzzlYyxkz;
    @BindView(R.id.tv_qysj_tjrzzl_psyyxkz)
    TextView tvQysjTjrzzlPsyyxkz;
    @BindView(R.id.et_qysj_tjrzzl_frname)
    EditText etQysjTjrzzlFrname;
    @BindView(R.id.et_qysj_tjrzzl_fr_id_number)
    EditText etQysjTjrzzlFrIdNumber;
    @BindView(R.id.iv_qysj_tjrzzl_sfzzm)
    ImageView ivQysjTjrzzlSfzzm;
    @BindView(R.id.tv_qysj_tjrzzl_pssfzzm)
    TextView tvQysjTjrzzlPssfzzm;
    @BindView(R.id.iv_qysj_tjrzzl_sfzfm)
    ImageView ivQysjTjrzzlSfzfm;
    @BindView(R.id.tv_qysj_tjrzzl_pssfzfm)
    TextView tvQysjTjrzzlPssfzfm;
    @BindView(R.id.et_qysj_tjrzzl_jjlxr)
    EditText etQysjTjrzzlJjlxr;
    @BindView(R.id.et_qysj_tjrzzl_jjlxr_phone)
    EditText etQysjTjrzzlJjlxrPhone;
    @BindView(R.id.cb_qysj_tjrzzl_ty)
    CheckBox cbQysjTjrzzlTy;
    @BindView(R.id.tc_qysj_tjrzzl_save)
    TextView tcQysjTjrzzlSave;
    @BindView(R.id.tv_qysj_tjrzzl_xyb)
    TextView tvQysjTjrzzlXyb;

    /**
     * checkPermissions sets this synchronously when the permissions are already held, and
     * onRequestPermissionsResult sets it later when the user answers the prompt.
     */
    private boolean hasPermission = false;
    /**
     * imgFile and imgUri name the camera output file; cropPhoto reuses imgFile as the crop target
     * when the source is the camera.
     */
    private Uri imgUri;
    private File imgFile;
    private Uri mCutUri;
    /**
     * The upload callback writes this on the OkHttp thread before posting COMPLETED, and the
     * handler reads it on the main thread.
     */
    private String resultUrl = "";
    private int iType = 0;//1 营业执照 2 经营许可证 3 身份证正面 4 身份证反面
    /**
     * An empty string means the slot has no uploaded image, and save() rejects the form on that
     * basis; sRecruitmentList fills these fields from the server's stored URLs.
     */
    private String sImg_yyzz = "";
    private String sImg_yyxkz = "";
    private String sImg_sfzzm = "";
    private String sImg_sfzfm = "";
    private TimePickerView pvCustomLunar;
    /**
     * This stays empty until one of the two options in the term dialog is tapped, and it keeps its
     * value across later openings of that dialog.
     */
    private String sZjqx = "";//证件期限

    /**
     * Sets up the status bar, binds views, reads the user id, builds the date picker and then
     * starts loading any existing entry data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above, content is drawn under a themed status bar with dark icons. Older
        // versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= 23) {//布局延伸到状态栏，状态栏文字使用深色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.theme);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_qysj__tjrzzl);
        // ButterKnife must bind before initLunarPicker and sRecruitmentList run, because their
        // callbacks write into the bound views.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");//获取用户登录的用户user_id令牌

        initLunarPicker();

        // The load runs on every create, so fields typed earlier are overwritten if the server
        // returns code > 0.
        sRecruitmentList();
    }

    @OnClick({R.id.ll_qysj_tjrzzl_back, R.id.tv_qysj_tjrzzl_zjqx, R.id.tv_qysj_tjrzzl_yxqz, R.id.tv_qysj_tjrzzl_psyyzz, R.id.tv_qysj_tjrzzl_psyyxkz, R.id.tv_qysj_tjrzzl_pssfzzm, R.id.tv_qysj_tjrzzl_pssfzfm, R.id.tc_qysj_tjrzzl_save, R.id.tv_qysj_tjrzzl_xyb})
    public void onViewClicked(View view) {
        // Each photo button sets iType before opening the picker dialog. The value stays set until
        // the upload handler uses it to choose which field and ImageView receive the result.
        switch (view.getId()) {
            case R.id.ll_qysj_tjrzzl_back:
                finish();
                break;
            case R.id.tv_qysj_tjrzzl_zjqx://证件期限
                dialog_zjqx();
                break;
            case R.id.tv_qysj_tjrzzl_yxqz://有效期至
                pvCustomLunar.show();
                break;
            case R.id.tv_qysj_tjrzzl_psyyzz://营业执照
                iType = 1;
                dialog();
                break;
            case R.id.tv_qysj_tjrzzl_psyyxkz://经营许可证
                iType = 2;
                dialog();
                break;
            case R.id.tv_qysj_tjrzzl_pssfzzm://身份证正面
                iType = 3;
                dialog();
                break;
            case R.id.tv_qysj_tjrzzl_pssfzfm://身份证反面
                iType = 4;
                dialog();
                break;
            // Save and next share the same validation and submit path.
            case R.id.tc_qysj_tjrzzl_save://保存
            case R.id.tv_qysj_tjrzzl_xyb://下一步
                save();
                break;
        }
    }

    //证件期限：固定期限 / 长期期限，确定后写入
    public void dialog_zjqx() {
        // Builds a bottom sheet with two options. Tapping an option only updates sZjqx and the
        // highlight; the label and the expiry-date row change only on confirm.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_zjqx, null);
        TextView tvQx = dialogView.findViewById(R.id.tv_dialog_zjqx_qx);
        TextView tvQr = dialogView.findViewById(R.id.tv_dialog_zjqx_qr);
        final TextView tv_dialog_zjqx_gdqx = dialogView.findViewById(R.id.tv_dialog_zjqx_gdqx);
        final TextView tv_dialog_zjqx_cqyx = dialogView.findViewById(R.id.tv_dialog_zjqx_cqyx);

        // The dialog can only be closed with cancel or confirm, not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        //在底部显示
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If confirm is tapped without choosing an option, sZjqx is still empty, so the
                // label is cleared and the expiry row is shown. The label is what save() later
                // validates.
                tvQysjTjrzzlZjqx.setText(sZjqx);
                // Only the long-term text hides the expiry row. Any other value, including empty,
                // shows it.
                if (sZjqx.equals("长期期限有效")) {
                    //长期隐藏
                    llQysjTjrzzlYxqz.setVisibility(View.GONE);
                } else {//固定期限显示
                    llQysjTjrzzlYxqz.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        tv_dialog_zjqx_gdqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the fixed-term text and shows it as selected: the tapped option gets dark
                // text on a light grey background, and the other option gets light text on white.
                sZjqx = "固定期限有效";
                tv_dialog_zjqx_gdqx.setTextColor(getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_cqyx.setTextColor(getResources().getColor(R.color.bbbccd));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Qysj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Qysj_TjrzzlActivity.this, R.color.white));
            }
        });

        tv_dialog_zjqx_cqyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The long-term option mirrors the fixed-term one: the colour and background
                // choices are swapped.
                sZjqx = "长期期限有效";
                tv_dialog_zjqx_cqyx.setTextColor(getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_gdqx.setTextColor(getResources().getColor(R.color.bbbccd));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Qysj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Qysj_TjrzzlActivity.this, R.color.white));
            }
        });
    }

    /**
     * Reads all inputs as displayed text and shows a hint only for the first missing item. For
     * example, with every field filled but the agreement box unchecked, only the agreement hint
     * appears. zzszd and yxqz are not checked, so they may be sent empty.
     */
    private void save() {
        String yyzzxx = etQysjTjrzzlYyzzxx.getText().toString();
        String shxydm = etQysjTjrzzlShxydm.getText().toString();
        String zzszd = etQysjTjrzzlZzszd.getText().toString();
        // The term is taken from the label rather than sZjqx, so a term loaded from the server
        // passes this check without reopening the dialog.
        String zjqx = tvQysjTjrzzlZjqx.getText().toString();
        String yxqz = tvQysjTjrzzlYxqz.getText().toString();
        String frname = etQysjTjrzzlFrname.getText().toString();
        String fr_id_number = etQysjTjrzzlFrIdNumber.getText().toString();
        String jjlxr = etQysjTjrzzlJjlxr.getText().toString();
        String jjlxr_phone = etQysjTjrzzlJjlxrPhone.getText().toString();

        if (yyzzxx.equals("")) {
            Hint("请输入营业执照信息！", 1);
        } else if (shxydm.equals("")) {
            Hint("请输入社会信用代码！", 1);
        } else if (zjqx.equals("")) {
            Hint("请选择有效期限！", 1);
        } else if (sImg_yyzz.equals("")) {
            Hint("请上传营业执照！", 1);
        } else if (sImg_yyxkz.equals("")) {
            Hint("请上传经营许可证！", 1);
        } else if (frname.equals("")) {
            Hint("请输入法人姓名！", 1);
        } else if (fr_id_number.equals("")) {
            Hint("请输入法人身份证号！", 1);
        } else if (sImg_sfzzm.equals("")) {
            Hint("请上传身份证正面照！", 1);
        } else if (sImg_sfzfm.equals("")) {
            Hint("请上传身份证反面照！", 1);
        } else if (jjlxr.equals("")) {
            Hint("请输入紧急联系人姓名！", 1);
        } else if (jjlxr_phone.equals("")) {
            Hint("请输入紧急联系人电话！", 1);
        } else if (!cbQysjTjrzzlTy.isChecked()) {
            Hint("请先勾选同意入驻协议！", 1);
        } else {
            // Arguments are positional and mapped to server keys in sRecruitment. The two licence
            // images are passed with the permit before the business licence, matching the
            // xukezheng and business_img parameters.
            sRecruitment(yyzzxx, shxydm, zzszd, zjqx, yxqz, sImg_yyxkz, sImg_yyzz, frname, fr_id_number, sImg_sfzzm, sImg_sfzfm, jjlxr, jjlxr_phone);
        }
    }

    /**
     * Builds the expiry-date picker once. It is shown from the expiry row, and the confirm button
     * writes the chosen date into that row's label.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month arguments 1 and 2 select the second and
        // third months of their years as the range bounds.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        // The picker calls this only when returnData() is invoked from the custom confirm button.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvQysjTjrzzlYxqz.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData() fires onTimeSelect with the current wheel value
                                // before the picker closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    //获取选中的时间
    private String getTime(Date date) {
        // Formats with the default locale as a four-digit year, two-digit month and two-digit day
        // joined by hyphens. This string is sent as deadline_time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 提交入驻资料
     */
    private void sRecruitment(String name, String identity, String permit, String deadline, String deadline_time,
                              String xukezheng, String business_img, String manage_name, String manage_identity, String manage_img, String managea_img,
                              String linkman, String linkman_phone) {
        // Any earlier loading dialog is dismissed before a new one is shown. Both response paths
        // hide it again.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitment;
        // A new Volley queue is created for each call.
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("name", name);
        map.put("identity", identity);
        map.put("permit", permit);
        map.put("deadline", deadline);
        map.put("deadline_time", deadline_time);
        map.put("xukezheng", xukezheng);
        map.put("business_img", business_img);
        map.put("manage_name", manage_name);
        map.put("manage_identity", manage_identity);
        map.put("manage_img", manage_img);
        map.put("managea_img", managea_img);
        map.put("linkman", linkman);
        map.put("linkman_phone", linkman_phone);
        // "2" marks the entry as an enterprise merchant. The same key is sent in the detail
        // request.
        map.put("type", "2");
        // The map is sent as a JSON object body, not as form parameters.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        try {
                            String msg = response.getString("msg");
                            int code = response.getInt("code");
                            // A positive code is treated as success and shown with flag 3. Zero or
                            // negative codes show the server message with flag 2.
                            if (code > 0) {
                                Hint(msg, 3);
                            } else {
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 入驻资料-详情
     */
    private void sRecruitmentList() {
        // Loads the saved entry for this user and type. A non-positive code leaves the form as it
        // is.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitmentList;
        RequestQueue mQueue = Volley.newRequestQueue(this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", "2");
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        try {
                            int code = response.getInt("code");
                            if (code > 0) {
                                // getString throws JSONException when a key is missing. Filling
                                // stops there, and fields set before it keep their values.
                                JSONObject jsonObject = response.getJSONObject("data");
                                String name = jsonObject.getString("name");
                                etQysjTjrzzlYyzzxx.setText(name);
                                String identity = jsonObject.getString("identity");
                                etQysjTjrzzlShxydm.setText(identity);
                                String permit = jsonObject.getString("permit");
                                etQysjTjrzzlZzszd.setText(permit);
                                String deadline = jsonObject.getString("deadline");
                                // The loaded term only sets the label. The expiry row's visibility
                                // is left as the layout defines it.
                                tvQysjTjrzzlZjqx.setText(deadline);
                                String deadline_time = jsonObject.getString("deadline_time");
                                tvQysjTjrzzlYxqz.setText(deadline_time);
                                // Storing the URL marks this slot as already uploaded for save().
                                // The error image is used as both placeholder and fallback.
                                sImg_yyzz = jsonObject.getString("business_img");
                                Glide.with(Qysj_TjrzzlActivity.this).load(sImg_yyzz).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivQysjTjrzzlYyzz);
                                sImg_yyxkz = jsonObject.getString("xukezheng");
                                Glide.with(Qysj_TjrzzlActivity.this).load(sImg_yyxkz).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivQysjTjrzzlYyxkz);
                                String manage_name = jsonObject.getString("manage_name");
                                etQysjTjrzzlFrname.setText(manage_name);
                                String manage_identity = jsonObject.getString("manage_identity");
                                etQysjTjrzzlFrIdNumber.setText(manage_identity);
                                sImg_sfzzm = jsonObject.getString("manage_img");
                                Glide.with(Qysj_TjrzzlActivity.this).load(sImg_sfzzm).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivQysjTjrzzlSfzzm);
                                sImg_sfzfm = jsonObject.getString("managea_img");
                                Glide.with(Qysj_TjrzzlActivity.this).load(sImg_sfzfm).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivQysjTjrzzlSfzfm);
                                String linkman = jsonObject.getString("linkman");
                                etQysjTjrzzlJjlxr.setText(linkman);
                                String linkman_phone = jsonObject.getString("linkman_phone");
                                etQysjTjrzzlJjlxrPhone.setText(linkman_phone);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 打开dialog
     */
    public void dialog() {
        // 拍照
        checkPermissions();
        // Permissions are checked once when the dialog opens, which may show the system prompt.
        // Each button checks again before acting.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        Button btn_xc = dialogView.findViewById(R.id.bt_tx_xc);
        Button btn_xj = dialogView.findViewById(R.id.bt_tx_xj);
        Button btn_qx = dialogView.findViewById(R.id.btn_cancel);

        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        //在底部显示
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框

        //打开图库
        btn_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permission is not yet granted, the tap only dismisses the dialog. The user
                // must open it again after granting.
                checkPermissions();
                if (hasPermission) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });
        //打开相机
        btn_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                if (hasPermission) {
                    takePhoto();
                }
                dialog.dismiss();
            }
        });
        //取消dialog操作
        btn_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开图库选取图片
     */
    private void openGallery() {
        // The gallery result comes back under SCAN_OPEN_PHONE, and its data URI is passed to
        // cropPhoto as a non-camera source.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 动态申请权限
     */
    private void checkPermissions() {
        // Below API 23, permissions are granted at install, so the flag is set directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            // If either permission is missing, both are requested together. The answer arrives
            // asynchronously, so hasPermission keeps its previous value until then.
            if (writePermission != PackageManager.PERMISSION_GRANTED ||
                    cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                }, REQUEST_PERMISSION);
            } else {
                hasPermission = true;
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Only the first result, matching WRITE_EXTERNAL_STORAGE in the request array, decides
            // the flag.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // 拍照保存的绝对路径
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // The name has one-second resolution, so two photos taken within the same second share a
        // file name.
        String filename = "photo_" + timeStampFormat.format(new Date());
        // Photos go to a take_photo folder under the external storage root, which is created if
        // absent.
        File outDir = new File(Environment.getExternalStorageDirectory() + "/take_photo");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        imgFile = new File(outDir, filename + ".jpeg");
        // The file is turned into a URI that the camera app can write to: a FileProvider URI on
        // API 24 and above, otherwise a file URI.
        imgUri = getUriForFile(Qysj_TjrzzlActivity.this, imgFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // With EXTRA_OUTPUT set, the photo is written to imgUri, so onActivityResult crops from
        // imgUri rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 图片裁剪
     */
    private void cropPhoto(Uri uri, boolean temp) {
        // Starts the system crop action with a square 800 by 800 JPEG output. temp is true when
        // the source is the camera file, whose own file then receives the crop. A gallery source
        // gets a new timestamped file in take_photo.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Read and write grants let the crop app open a content URI source.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0.1); // 输出是X方向的比例
        intent.putExtra("aspectY", 0.1);
        intent.putExtra("outputX", 800);         //  裁剪区的宽
        intent.putExtra("outputY", 800);
        intent.putExtra("scaleUpIfNeeded", true);     // 去黑边
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        if (temp) {
            // The crop overwrites the camera's original file.
            mCutUri = Uri.fromFile(imgFile);
        } else {
            // 拍照保存的绝对路径
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String filename = "photo_" + timeStampFormat.format(new Date());
            File fileDir = new File(Environment.getExternalStorageDirectory() + "/take_photo/", filename + ".jpeg");
            if (!fileDir.getParentFile().exists()) {
                fileDir.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(fileDir);
        }
        // The crop result is written to mCutUri, which the REQUEST_CROP branch then uploads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source URI before cropping.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its previous image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // A camera result is cropped in place, with temp set to true.
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    // The loading dialog shown here is hidden by the upload callback on either
                    // success or failure.
                    dialogin("");
                    // The cropped file is uploaded to the image endpoint. Its returned URL reaches
                    // the slot through the handler.
                    upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()));
                    break;
                case SCAN_OPEN_PHONE:
                    // A gallery pick goes to a new crop file, with temp set to false.
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    //上传完成后在主线程显示图片或提示
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity on the main thread, so views can be updated
            // here. iType as it stands when the message arrives chooses which field and image
            // receive resultUrl.
            if (msg.what == COMPLETED) {
                if (iType == 1) {//营业执照
                    sImg_yyzz = resultUrl;
                    Glide.with(Qysj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivQysjTjrzzlYyzz);
                } else if (iType == 2) {//经营许可证
                    sImg_yyxkz = resultUrl;
                    Glide.with(Qysj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivQysjTjrzzlYyxkz);
                } else if (iType == 3) {//身份证正面
                    sImg_sfzzm = resultUrl;
                    Glide.with(Qysj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivQysjTjrzzlSfzzm);
                } else if (iType == 4) {//身份证反面
                    sImg_sfzfm = resultUrl;
                    Glide.with(Qysj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivQysjTjrzzlSfzfm);
                }
            } else if (msg.what == FAILED) {
                // For FAILED, msg.obj holds either the server's message or a fixed network hint.
                Hint((String) msg.obj, 2);
            }
        }
    };

    /**
     * Throws when either argument is null. Otherwise it returns a content URI on API 24 and above,
     * where passing file URIs to other apps is refused, and a file URI below.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 上传图片
     */
    public void upLoadImage(String actionUrl, File fileFile) {
        // A new OkHttp client is created for each upload. Its callbacks run on a background
        // thread, so results are passed to the main thread through the handler.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType IMAGE_TYPE = MediaType.parse("image/png");
        // The image is sent in the multipart part named "logo" together with appId.
        builder.addFormDataPart("logo", fileFile.getName(), RequestBody.create(IMAGE_TYPE, fileFile));
        builder.addFormDataPart("appId", Api.sApp_Id);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On an I/O failure, the loading dialog is hidden and FAILED is sent with a
                // network hint.
                hideDialogin();
                Log.d(TAG, "onFailure() returned: shibai---" + e.getMessage());
                Message m = new Message();
                m.what = FAILED;
                m.obj = "请检查网络";
                handler.sendMessage(m);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                hideDialogin();
                try {
                    // The body is expected to be JSON with msg and code, plus data holding the
                    // uploaded image URL when code is positive.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    Message m = new Message();  //创建一个携带信息的Message对象
                    if (code > 0) {
                        // resultUrl is set before the message is sent, so the handler sees the new
                        // URL.
                        resultUrl = jsonObject.getString("data");
                        m.what = COMPLETED;
                    } else {
                        m.what = FAILED;
                        m.obj = msg;
                    }
                    handler.sendMessage(m);    //交给主线程的handler处理
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dialogin(String sMessage) {
        // Creates a new dialog each time, with type 3 and the given text. The only callers here
        // pass an empty text.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMessage, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏dialog
     */
    private void hideDialogin() {
        // NullTranslator guards against calling hide before any loading dialog has been created.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 统一提示框
     */
    protected void Hint(String sContent, int iFlag) {
        // Callers here pass flag 1 for a missing input, 2 for a failure and 3 for a successful
        // submit.
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, sContent, iFlag, true);
        hintDialog.show();
    }

    /**
     * volley 错误处理
     */
    private void error(VolleyError volleyError) {
        // Picks a hint by Volley error class in the order timeout, server, network, parse. Any
        // other error shows its own toString text.
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError instanceof TimeoutError) {
            Hint("网络请求超时，请重试！", 2);
        } else if (volleyError instanceof ServerError) {
            Hint("服务器异常", 2);
        } else if (volleyError instanceof NetworkError) {
            Hint("请检查网络", 2);
        } else if (volleyError instanceof ParseError) {
            Hint("数据格式错误", 2);
        } else {
            Hint(volleyError.toString(), 2);
        }
    }
}
