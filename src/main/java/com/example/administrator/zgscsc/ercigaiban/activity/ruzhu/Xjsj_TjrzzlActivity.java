/*
 * Collects a merchant's entry application and submits it as one JSON request. The application
 * holds personal and ID details, a validity choice with an optional expiry date, and five document
 * photos. On start it fetches any saved application for the current user and fills the form and
 * image views from it. Each photo button sets iType and opens a camera/gallery sheet. The chosen
 * image goes through the system crop screen, then a multipart upload on an OkHttp thread, and the
 * handler copies the returned URL into the image field picked by iType. iType, the photo file and
 * the crop URI are shared across these callbacks and kept in the instance state, so a recreated
 * page can still finish the flow.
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
import android.graphics.Color;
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

/**
 * The bound views are null until ButterKnife.bind runs in onCreate, so nothing may touch them
 * before that call.
 */
public class Xjsj_TjrzzlActivity extends AppCompatActivity {
    @BindView(R.id.et_xjsj_tjrzzl_name)
    EditText etXjsjTjrzzlName;
    @BindView(R.id.et_xjsj_tjrzzl_id_number)
    EditText etXjsjTjrzzlIdNumber;
    @BindView(R.id.tv_xjsj_tjrzzl_zjqx)
    TextView tvXjsjTjrzzlZjqx;
    @BindView(R.id.tv_xjsj_tjrzzl_yxqz)
    TextView tvXjsjTjrzzlYxqz;
    @BindView(R.id.tv_xjsj_tjrzzl_psjyxkz)
    TextView tvXjsjTjrzzlPsjyxkz;
    @BindView(R.id.tv_xjsj_tjrzzl_psyyzz)
    TextView tvXjsjTjrzzlPsyyzz;
    @BindView(R.id.tv_xjsj_tjrzzl_pssfzzm)
    TextView tvXjsjTjrzzlPssfzzm;
    @BindView(R.id.tv_xjsj_tjrzzl_pssfzfm)
    TextView tvXjsjTjrzzlPssfzfm;
    @BindView(R.id.et_xjsj_tjrzzl_jyzname)
    EditText etXjsjTjrzzlJyzname;
    @BindView(R.id.et_xjsj_tjrzzl_jyzphone)
    EditText etXjsjTjrzzlJyzphone;
    @BindView(R.id.et_xjsj_tjrzzl_lxr)
    EditText etXjsjTjrzzlLxr;
    @BindView(R.id.et_xjsj_tjrzzl_lxrphone)
    EditText etXjsjTjrzzlLxrphone;
    @BindView(R.id.tv_xjsj_tjrzzl_psxjzs)
    TextView tvXjsjTjrzzlPsxjzs;
    @BindView(R.id.tv_xjsj_tjrzzl_save)
    TextView tvXjsjTjrzzlSave;
    @BindView(R.id.iv_xjsj_tjrzzl_jyxkz)
    ImageView ivXjsjTjrzzlJyxkz;
    @BindView(R.id.iv_xjsj_tjrzzl_yyzz)
    ImageView ivXjsjTjrzzlYyzz;
    @BindView(R.id.iv_xjsj_tjrzzl_xjzs)
    ImageView ivXjsjTjrzzlXjzs;
    @BindView(R.id.iv_xjsj_tjrzzl_sfzzm)
    ImageView ivXjsjTjrzzlSfzzm;
    @BindView(R.id.iv_xjsj_tjrzzl_sfzfm)
    ImageView ivXjsjTjrzzlSfzfm;
    @BindView(R.id.cb_xjsj_tjrzzl_ty)
    CheckBox cbXjsjTjrzzlTy;
    @BindView(R.id.tv_xjsj_tjrzzl_xyb)
    TextView tvXjsjTjrzzlXyb;
    @BindView(R.id.ll_xjsj_tjrzzl_yxqz)
    LinearLayout llXjsjTjrzzlYxqz;
    @BindView(R.id.ll_xjsj_tjrzzl_back)
    LinearLayout llXjsjTjrzzlBack;

    /**
     * Built once in initLunarPicker and shown again on each tap of the expiry date row.
     */
    private TimePickerView pvCustomLunar;
    private SharedPreferences pref;
    private static final String TAG = Ptsj_TjrzzlActivity.class.getSimpleName();
    /**
     * Read from the default preferences in onCreate; it stays an empty string when nothing is
     * stored and is sent as is in both requests.
     */
    private String sUser_id = "";
    private static final int REQUEST_PERMISSION = 100;
    /**
     * Turned true only by checkPermissions or the permission callback; on API 23 and above it
     * stays false until both storage and camera are granted.
     */
    private boolean hasPermission = false;
    /**
     * Request codes that onActivityResult uses to tell the camera, crop and gallery results apart.
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    /**
     * Camera output file; when the photo came from the camera it is also the crop target, so the
     * crop overwrites it.
     */
    private File imgFile;
    /**
     * URI for imgFile handed to the camera app; onActivityResult passes it on to cropPhoto.
     */
    private Uri imgUri;
    /**
     * Crop output, always a file URI, so getPath yields the file path that upLoadImage reads.
     */
    private Uri mCutUri;
    /**
     * Set on the OkHttp callback thread just before the handler message is sent, then read by the
     * handler on the main thread.
     */
    private String resultUrl = "";
    /**
     * Values of Message.what that upLoadImage sends to the handler.
     */
    private static final int COMPLETED = 0;
    private static final int FAILED = 1;
    /**
     * Which document the next upload fills: 1 business licence, 2 operating licence, 3 star
     * certificate, 4 ID front, 5 ID back; 0 until a photo button is tapped.
     */
    private int iType = 0;
    LoadingDialog loadingDialog;
    RequestQueue requestQueue;
    /**
     * Image URLs from an upload or from the saved application; an empty string means the document
     * is missing, and save stops on it.
     */
    private String sImg_yyzz = "";
    private String sImg_yyxkz = "";
    private String sImg_xjzs = "";
    private String sImg_sfzzm = "";
    private String sImg_sfzfm = "";
    /**
     * Validity option tapped in the sheet but not yet confirmed; empty until one option is tapped.
     */
    private String sZjqx = "";

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch Glide and views. The slot it fills depends on iType when the message arrives, not when
     * the upload started.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                if (iType == 1) {
                    sImg_yyzz = resultUrl;
                    Glide.with(Xjsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivXjsjTjrzzlYyzz);
                } else if (iType == 2) {
                    sImg_yyxkz = resultUrl;
                    Glide.with(Xjsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivXjsjTjrzzlJyxkz);
                } else if (iType == 3) {
                    sImg_xjzs = resultUrl;
                    Glide.with(Xjsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivXjsjTjrzzlXjzs);
                } else if (iType == 4) {
                    sImg_sfzzm = resultUrl;
                    Glide.with(Xjsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivXjsjTjrzzlSfzzm);
                } else if (iType == 5) {
                    sImg_sfzfm = resultUrl;
                    Glide.with(Xjsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivXjsjTjrzzlSfzfm);
                }
            } else if (msg.what == FAILED) {
                // For FAILED, msg.obj carries the server's msg text.
                Hint((String) msg.obj, 2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and above the layout draws under the status bar with dark icons and a theme
        // colour; older versions only get a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //通过设置全屏，设置状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //根据上面设置是否对状态栏单独设置颜色
            StatusBarUtil.setStatusBarColor(this, R.color.theme);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_xjsj__tjrzzl);
        ButterKnife.bind(this);
        // Restores the photo file, its URIs and iType when the system recreated the page while the
        // camera or crop screen was open. Without this, onActivityResult would find imgUri or
        // mCutUri null.
        if (savedInstanceState != null) {
            //页面被回收后恢复拍照文件和图片位置
            imgUri = savedInstanceState.getParcelable("imgUri");
            imgFile = (File) savedInstanceState.getSerializable("imgFile");
            mCutUri = savedInstanceState.getParcelable("mCutUri");
            iType = savedInstanceState.getInt("iType");
        }

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // User id saved elsewhere in the app; an empty string when absent.
        sUser_id = pref.getString("user_id", "");
        requestQueue = Volley.newRequestQueue(Xjsj_TjrzzlActivity.this);

        // The picker must exist before the date row can be tapped, because onViewClicked calls
        // show on it directly.
        initLunarPicker();

        // Loads any earlier application so the form opens pre-filled.
        sRecruitmentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley dispatchers so queued requests are not started after the page is gone.
        requestQueue.stop();
    }

    @OnClick({R.id.ll_xjsj_tjrzzl_back, R.id.tv_xjsj_tjrzzl_zjqx, R.id.tv_xjsj_tjrzzl_yxqz, R.id.tv_xjsj_tjrzzl_psjyxkz, R.id.tv_xjsj_tjrzzl_psyyzz, R.id.tv_xjsj_tjrzzl_pssfzzm, R.id.tv_xjsj_tjrzzl_pssfzfm, R.id.tv_xjsj_tjrzzl_psxjzs, R.id.tv_xjsj_tjrzzl_save, R.id.tv_xjsj_tjrzzl_xyb})
    public void onViewClicked(View view) {
        // Each photo case sets iType before dialog(), because the upload result later uses iType
        // to choose the target image.
        switch (view.getId()) {
            case R.id.ll_xjsj_tjrzzl_back:
                finish();
                break;
            case R.id.tv_xjsj_tjrzzl_zjqx:
                dialog_zjqx();
                break;
            case R.id.tv_xjsj_tjrzzl_yxqz:{
                pvCustomLunar.show();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_psjyxkz: {
                iType = 2;
                dialog();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_psyyzz: {
                iType = 1;
                dialog();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_pssfzzm: {
                iType = 4;
                dialog();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_pssfzfm: {
                iType = 5;
                dialog();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_psxjzs: {
                iType = 3;
                dialog();
            }
            break;
            case R.id.tv_xjsj_tjrzzl_save:
            // The save and next buttons both run the same validation and submit.
            case R.id.tv_xjsj_tjrzzl_xyb:{
                save();
            }
            break;
        }
    }

    @SuppressLint("ResourceAsColor")
    public void dialog_zjqx() {
        // Bottom sheet with two validity options. Tapping an option only stores it in sZjqx and
        // highlights it; confirm copies it into the form, and cancel or back leaves the form
        // unchanged. Touches outside do not close it.
        final Dialog dialog = new Dialog(Xjsj_TjrzzlActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(Xjsj_TjrzzlActivity.this).inflate(R.layout.dialog_zjqx, null);
        //初始化控件
        TextView tvQx = inflate.findViewById(R.id.tv_dialog_zjqx_qx);
        TextView tvQr = inflate.findViewById(R.id.tv_dialog_zjqx_qr);
        final TextView tv_dialog_zjqx_gdqx= inflate.findViewById(R.id.tv_dialog_zjqx_gdqx);
        final TextView tv_dialog_zjqx_cqyx= inflate.findViewById(R.id.tv_dialog_zjqx_cqyx);

        //将布局设置给Dialog
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);//将自定义的布局文件设置给dialog
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(lp);
        //显示对话框
        dialog.show();

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no option was tapped, sZjqx is empty, so the field is cleared and the date
                // row shown; save then stops at the validity check.
                tvXjsjTjrzzlZjqx.setText(sZjqx);
                // The long-term option hides the expiry date row; whatever text that row holds is
                // still read and sent by save.
                if (sZjqx.equals("长期期限有效")){
                    llXjsjTjrzzlYxqz.setVisibility(View.GONE);
                }else {
                    llXjsjTjrzzlYxqz.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });

        tv_dialog_zjqx_gdqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pending choice and the colours change here; nothing reaches the form
                // until confirm.
                sZjqx = "固定期限有效";
                tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Xjsj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Xjsj_TjrzzlActivity.this, R.color.white));
            }
        });

        tv_dialog_zjqx_cqyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sZjqx = "长期期限有效";
                tv_dialog_zjqx_cqyx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_gdqx.setTextColor(tv_dialog_zjqx_gdqx.getResources().getColor(R.color.bbbccd));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Xjsj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Xjsj_TjrzzlActivity.this, R.color.white));
            }
        });

    }

    private void save() {
        // Every value is read as plain text with no trimming, so a field holding only spaces
        // passes the empty checks.
        String s_name = etXjsjTjrzzlName.getText().toString();
        String s_id_number = etXjsjTjrzzlIdNumber.getText().toString();
        String s_zjqx = tvXjsjTjrzzlZjqx.getText().toString();
        String s_yxqz = tvXjsjTjrzzlYxqz.getText().toString();
        String s_jyzname = etXjsjTjrzzlJyzname.getText().toString();
        String s_jyzphone = etXjsjTjrzzlJyzphone.getText().toString();
        String s_lxr = etXjsjTjrzzlLxr.getText().toString();
        String s_lxrphone = etXjsjTjrzzlLxrphone.getText().toString();

        // Checks run in this fixed order and only the first missing item is reported, with hint
        // type 1. The expiry date is not checked, so it may be sent empty.
        if (s_name.equals("")) {
            Hint("请输入姓名！", 1);
        } else if (s_id_number.equals("")) {
            Hint("请输入身份证信息！", 1);
        } else if (s_zjqx.equals("")) {
            Hint("请选择有效期限！", 1);
        } else if (sImg_yyzz.equals("")) {
            Hint("请上传营业执照！", 1);
        } else if (sImg_yyxkz.equals("")) {
            Hint("请上传经营许可证！", 1);
        } else if (sImg_xjzs.equals("")) {
            Hint("请上传星级饭店证书！", 1);
        } else if (s_jyzname.equals("")) {
            Hint("请输入经营者姓名！", 1);
        } else if (s_jyzphone.equals("")) {
            Hint("请输入经营者身份证号！", 1);
        } else if (sImg_sfzzm.equals("")) {
            Hint("请上传身份证正面照！", 1);
        } else if (sImg_sfzfm.equals("")) {
            Hint("请上传身份证反面照！", 1);
        } else if (s_lxr.equals("")) {
            Hint("请输入紧急联系人姓名！", 1);
        } else if (s_lxrphone.equals("")) {
            Hint("请输入紧急联系人电话！", 1);
        } else {
            //判断是否同意协议
            if (!cbXjsjTjrzzlTy.isChecked()) {
                // Even with every field filled, nothing is sent until the agreement box is ticked.
                Hint("请先勾选同意入驻协议！", 1);
            } else {
                // The argument order is not the field order: the star certificate comes first,
                // then the operating licence and the business licence; sRecruitment maps them to
                // its keys by that order.
                sRecruitment(s_name, s_id_number, s_zjqx, s_yxqz, sImg_xjzs, sImg_yyxkz, sImg_yyzz, s_jyzname, s_jyzphone, sImg_sfzzm, sImg_sfzfm, s_lxr, s_lxrphone);
            }
        }
    }

    /**
     * Asks the server for this user's saved application with type 3 and fills the form from it.
     */
    private void sRecruitmentList() {
        // dialogin replaces the loadingDialog reference, so any earlier dialog is dismissed first;
        // otherwise it would stay on screen with no way to hide it.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitmentList;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", "3");
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String res = response.toString();
                        System.out.println(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // A code above zero means data is present; otherwise nothing is filled
                            // and no message is shown.
                            if (code > 0) {
                                // getString throws when a key is missing, so a missing key stops
                                // the fill there. Fields set earlier keep their values, and the
                                // catch below handles the exception.
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Setting the sImg fields from the server lets a user who already
                                // applied save again without uploading every photo.
                                sImg_yyxkz = data.getString("xukezheng");
                                Glide.with(Xjsj_TjrzzlActivity.this).load(sImg_yyxkz).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivXjsjTjrzzlJyxkz);
                                String sName = data.getString("name");
                                etXjsjTjrzzlName.setText(sName);
                                String sIdentity = data.getString("identity");
                                etXjsjTjrzzlIdNumber.setText(sIdentity);
                                String sDeadline = data.getString("deadline");
                                tvXjsjTjrzzlZjqx.setText(sDeadline);
                                String sDeadline_time = data.getString("deadline_time");
                                tvXjsjTjrzzlYxqz.setText(sDeadline_time);
                                sImg_yyzz = data.getString("business_img");
                                Glide.with(Xjsj_TjrzzlActivity.this).load(sImg_yyzz).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivXjsjTjrzzlYyzz);
                                String sManage_name = data.getString("manage_name");
                                etXjsjTjrzzlJyzname.setText(sManage_name);
                                String sManage_identity = data.getString("manage_identity");
                                etXjsjTjrzzlJyzphone.setText(sManage_identity);
                                sImg_sfzzm = data.getString("manage_img");
                                Glide.with(Xjsj_TjrzzlActivity.this).load(sImg_sfzzm).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivXjsjTjrzzlSfzzm);
                                sImg_sfzfm = data.getString("managea_img");
                                Glide.with(Xjsj_TjrzzlActivity.this).load(sImg_sfzfm).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivXjsjTjrzzlSfzfm);
                                String sLinkman = data.getString("linkman");
                                etXjsjTjrzzlLxr.setText(sLinkman);
                                String sLinkman_phone = data.getString("linkman_phone");
                                etXjsjTjrzzlLxrphone.setText(sLinkman_phone);
                                String sPermit = data.getString("permit");
                                sImg_xjzs = data.getString("star_hotel");
                                Glide.with(Xjsj_TjrzzlActivity.this).load(sImg_xjzs).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivXjsjTjrzzlXjzs);
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the form keeps whatever was filled
                            // before the exception.
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Network and HTTP failures are turned into a hint by error().
                error(error);
            }
        });
        requestQueue.add(jsonRequest);
    }

    private void initLunarPicker() {
        // The picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here is February and the 2 below is March; these
        // set the first and last days the picker allows.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);

        // Runs when returnData is called, writing the chosen day into the expiry date row.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvXjsjTjrzzlYxqz.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Finish calls returnData,
                        // which fires onTimeSelect, then closes; cancel only closes.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }

                    // Gives the first column of the timepicker group the year weight and every
                    // other column the month weight. The casts require LinearLayout.LayoutParams
                    // on the children.
                    private void setTimePickerChildWeight(View v, float year, float month) {
                        ViewGroup group = (ViewGroup) v.findViewById(R.id.timepicker);
                        View yearView = group.getChildAt(0);
                        ViewGroup.LayoutParams layoutParams = yearView.getLayoutParams();
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                        params.weight = year;
                        yearView.setLayoutParams(params);
                        for (int i = 1; i < group.getChildCount(); i++) {
                            View childAt = group.getChildAt(i);
                            ViewGroup.LayoutParams childLayoutParams = childAt.getLayoutParams();
                            LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) childLayoutParams;
                            childParams.weight = month;
                            childAt.setLayoutParams(childParams);
                        }
                    }

                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Uses the default locale. A chosen day becomes a four-digit year, two-digit month and
        // two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts the whole application as JSON with type 3. The parameter order differs from save's
     * field order: the star certificate, then the operating licence, then the business licence.
     */
    private void sRecruitment(String s_name, String s_id_number, String s_zjqx, String s_yxqz, String s_xjzs, String s_yyxkz, String s_yyzz, String s_jyzname, String s_jyzphone, String s_sfzzm, String s_sfzfm, String s_lxr, String s_lxrphone) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitment;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("name", s_name);
        map.put("identity", s_id_number);
        map.put("deadline", s_zjqx);
        map.put("deadline_time", s_yxqz);
        // Keys match those read in sRecruitmentList, so a later visit loads back exactly what was
        // sent.
        map.put("xukezheng", s_yyxkz);
        map.put("business_img", s_yyzz);
        map.put("manage_name", s_jyzname);
        // The value from etXjsjTjrzzlJyzphone is sent under manage_identity.
        map.put("manage_identity", s_jyzphone);
        map.put("manage_img", s_sfzzm);
        map.put("managea_img", s_sfzfm);
        map.put("linkman", s_lxr);
        map.put("linkman_phone", s_lxrphone);
        map.put("star_hotel", s_xjzs);
        map.put("type", "3");
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String res = response.toString();
                        System.out.println(res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            // On success it shows the server message with type 3 and opens the
                            // next page; this page stays on the back stack. A code of zero or less
                            // only shows the message.
                            if (code > 0) {
                                Hint(msg, 3);
                                Intent intent = new Intent(Xjsj_TjrzzlActivity.this, Xjsj_WsdpxxActivity.class);
                                startActivity(intent);
                            }else{
                                Hint(msg, 2);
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
        requestQueue.add(jsonRequest);
    }

    public void dialog() {
        // Checks permissions as the sheet opens, so the system prompt can appear before the user
        // picks camera or gallery.
        checkPermissions();
        final Dialog dialog = new Dialog(Xjsj_TjrzzlActivity.this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(Xjsj_TjrzzlActivity.this).inflate(R.layout.dialog_touxiang, null);
        //初始化控件
        Button xiangce, xiangji, quxiao;
        xiangce = inflate.findViewById(R.id.bt_tx_xc);
        xiangji = inflate.findViewById(R.id.bt_tx_xj);
        quxiao = inflate.findViewById(R.id.btn_cancel);


        //将布局设置给Dialog
        dialog.setContentView(inflate);//将自定义的布局文件设置给dialog
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        window.setAttributes(lp);
        //显示对话框
        dialog.show();

        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the prompt is still pending, hasPermission is still false, so this tap only
                // closes the sheet and the user must tap again after granting.
                checkPermissions();
                if (hasPermission) {
                    //调用相册
                    openGallery();
                }
                dialog.dismiss();
            }
        });

        xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调取相机
                checkPermissions();
                if (hasPermission) {
                    //调用相机
                    takePhoto();
                }
                dialog.dismiss();
            }
        });

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void openGallery() {
        // The picked image URI comes back in data and is handled under SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void checkPermissions() {
        // Below API 23 permissions are granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // The request is asynchronous; hasPermission keeps its old value until
                // onRequestPermissionsResult runs.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Both storage and camera must be granted; an empty array (the prompt was dismissed)
            // is no grant.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                Toast.makeText(Xjsj_TjrzzlActivity.this, "权限授予失败！", Toast.LENGTH_SHORT).show();
                hasPermission = false;
            }
        }
    }

    private void takePhoto() {
        // File names use the time to the second, so two photos taken within the same second share
        // a name and the second overwrites the first.
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = new Date();
        String timestamp = simpleDate.format(date);
        String photoName = "photo_" + timestamp;
        // Photos go in a take_photo folder at the root of external storage, which is created if
        // missing.
        File file = new File(Environment.getExternalStorageDirectory() + "/take_photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        imgFile = new File(file, photoName + ".jpeg");
        imgUri = getUriForFile(Xjsj_TjrzzlActivity.this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//跳转到 ACTION_IMAGE_CAPTURE
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full image to imgUri and returns no image data,
        // so onActivityResult works from imgUri rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void cropPhoto(Uri uri, boolean flag) {
        // Starts the system crop action at a fixed 800 by 800 output in JPEG. The result goes to
        // EXTRA_OUTPUT instead of coming back as data.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri临时权限
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri临时权限
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("aspectX", .1);// 裁剪框比例
        cropIntent.putExtra("aspectY", .1);
        cropIntent.putExtra("outputX", 800);// 输出图片大小
        cropIntent.putExtra("outputY", 800);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);// 去黑边
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", false);
        // For a camera photo the crop overwrites imgFile. A gallery pick has no local file, so a
        // new time-named file under take_photo is created as the target.
        if (flag) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            Date date = new Date();
            String timestamp = simpleDate.format(date);
            String photoName = "photo_" + timestamp;
            File file = new File(Environment.getExternalStorageDirectory() + "/take_photo/", photoName + ".jpeg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);
        }
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);

        // Asks the media scanner to index the source image before cropping.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(uri);
        this.sendBroadcast(intentBc);
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves what onCreate restores; it runs before the system may reclaim the page while the
        // camera or crop screen is in front.
        super.onSaveInstanceState(outState);
        // 相机或裁剪打开时页面可能被系统回收，保存拍照文件和图片位置
        outState.putParcelable("imgUri", imgUri);
        outState.putSerializable("imgFile", imgFile);
        outState.putParcelable("mCutUri", mCutUri);
        outState.putInt("iType", iType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; iType and the stored URIs keep their values
        // until the next attempt.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    // The camera result intent may carry no data when EXTRA_OUTPUT was given, so
                    // the URI stored in takePhoto is used.
                    cropPhoto(imgUri, true);

                    break;
                case REQUEST_CROP:
                    // The loading dialog stays up until the upload callback hides it.
                    dialogin("");
                    // mCutUri is a file URI, so getPath gives the path of the cropped image on
                    // disk.
                    upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()));
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    break;
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // The gallery returns a content URI in data, which goes to the crop step with
                    // flag false.
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    /**
     * Throws NullPointerException when either argument is null.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        // From API 24, sharing a file URI with another app throws FileUriExposedException, so a
        // FileProvider content URI is used. Its authority must match a provider declared with this
        // name.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public void upLoadImage(String url, File file) {
        // A new client is created for each upload, and the request runs asynchronously on OkHttp's
        // own thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // form 表单形式上传
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        // 参数分别为， 请求key ，文件名称 ， RequestBody
        requestBody.addFormDataPart("logo", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        requestBody.addFormDataPart("appId", Api.sApp_Id);

        MultipartBody multipartBody = requestBody.build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        //发送请求获取响应
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only hides the dialog and logs; no hint is shown and no
                // image field changes.
                hideDialogin();
                Log.d(TAG, "onFailure() returned: shibai---" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                hideDialogin();
                // The response body can be read only once, so it is kept for the log line below.
                String sBody = response.body().string();
                //判断请求是否成功
                try {
                    JSONObject jsonObject = new JSONObject(sBody);
                    String sMsg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    Message msg = new Message();
                    // A code above zero means data holds the uploaded image URL; otherwise the
                    // server message is passed on for a failure hint.
                    if (code > 0) {
                        resultUrl = jsonObject.getString("data");
                        msg.what = COMPLETED;
                    } else {
                        msg.what = FAILED;
                        msg.obj = sMsg;
                    }
                    // Hands the result to the main-thread handler, because views cannot be updated
                    // from this callback thread.
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    // A reply that is not the expected JSON sends no message, so the image slot
                    // stays as it was.
                    e.printStackTrace();
                }
                //打印服务端返回结果
                Log.d(TAG, "onResponse() returned: " + sBody);
            }
        });
    }

    private void dialogin(String s) {
        // Each call builds a new dialog and replaces the reference, so callers hide the old one
        // first.
        loadingDialog = new LoadingDialog(this, R.style.dialog, s, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only when a dialog has been created; before the first dialogin the field is
        // null.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String str, int type) {
        // Shows a new hint dialog for each call. This page uses type 1 for validation messages, 2
        // for failures and 3 on success.
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, str, type, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {
        // Maps Volley error subclasses to hint texts for timeout, server, network and parse
        // errors; any other error shows its toString text.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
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
