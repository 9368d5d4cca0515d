/*
 * Android screen for entering and submitting an applicant's onboarding details: two names, two ID
 * numbers, a document validity term and date, four document photos and an emergency contact. On
 * creation it fetches any earlier submission with Volley and fills the fields and image previews
 * from it. Each photo button sets iType and opens a camera or gallery sheet. The chosen image goes
 * through the system crop action and is posted as multipart form data by OkHttp, whose callback
 * hands the returned URL to a main-thread Handler; the Handler stores the URL in the sImg_ field
 * chosen by iType. The photo file, crop target and iType are kept in the instance state, because
 * the camera or crop app may run while this activity is recreated. save() checks the required
 * values in a fixed order and only then posts the whole form as JSON.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.example.administrator.zgscsc.KeyboardUtils;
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

public class Ptsj_TjrzzlActivity extends AppCompatActivity {

    private static final String TAG = Ptsj_TjrzzlActivity.class.getSimpleName();
    /**
     * The what-code the upload callback posts to the main-thread handler once resultUrl is set.
     */
    private static final int COMPLETED = 0;//图片上传完成
    /**
     * What-code for an upload the server refused; the message carries the server's msg text in
     * obj, and the handler shows it in a hint dialog.
     */
    private static final int FAILED = 1;//图片上传失败
    /**
     * 拍照上传相关
     */
    private static final int REQUEST_TAKE_PHOTO = 0;// 拍照
    /**
     * Request codes for startActivityForResult and the permission request. They live apart from
     * the Handler what-codes above, so REQUEST_TAKE_PHOTO sharing the value 0 with COMPLETED
     * causes no clash.
     */
    private static final int REQUEST_CROP = 1;// 裁剪
    private static final int REQUEST_PERMISSION = 100;//权限申请
    private static final int SCAN_OPEN_PHONE = 2;//相册扫描


    /**
     * Read from default preferences in onCreate; it is an empty string if none is stored, and it
     * is sent as is in both JSON requests.
     */
    private String sUser_id = "";
    private SharedPreferences pref;
    /**
     * Holds only the most recent loading dialog. Because dialogin replaces this reference, the
     * request methods call hideDialogin first so an older dialog is dismissed before it is lost.
     */
    LoadingDialog loadingDialog;
    /**
     * Volley queue for the two JSON requests, created in onCreate and stopped in onDestroy; image
     * uploads go through OkHttp instead.
     */
    RequestQueue mQueue;
    @BindView(R.id.ll_ptsj_tjrzzl_back)
    LinearLayout llPtsjTjrzzlBack;
    @BindView(R.id.tv_ptsj_tjrzzl_xyb)
    TextView tvPtsjTjrzzlXyb;
    @BindView(R.id.et_ptsj_tjrzzl_name)
    EditText etPtsjTjrzzlName;
    @BindView(R.id.et_ptsj_tjrzzl_id_number)
    EditText etPtsjTjrzzlIdNumber;
    @BindView(R.id.tv_ptsj_tjrzzl_deadline)

    TextView tvPtsjTjrzzlDeadline;
    @BindView(R.id.tv_ptsj_tjrzzl_deadline_time)
    TextView tvPtsjTjrzzlDeadlineTime;
    @BindView(R.id.tv_ptsj_tjrzzl_psyyzz)
    TextView tvPtsjTjrzzlPsyyzz;
    @BindView(R.id.iv_ptsj_tjrzzl_psyyzz)
    ImageView ivPtsjTjrzzlPsyyzz;
    @BindView(R.id.tv_ptsj_tjrzzl_psyyxkz)
    TextView tvPtsjTjrzzlPsyyxkz;
    @BindView(R.id.iv_ptsj_tjrzzl_psyyxkz)
    ImageView ivPtsjTjrzzlPsyyxkz;
    @BindView(R.id.et_ptsj_tjrzzl_jyz_name)
    EditText etPtsjTjrzzlJyzName;
    @BindView(R.id.et_ptsj_tjrzzl_jyz_id_number)
    EditText etPtsjTjrzzlJyzIdNumber;
    @BindView(R.id.tv_ptsj_tjrzzl_pssfzzm)
    TextView tvPtsjTjrzzlPssfzzm;
    @BindView(R.id.iv_ptsj_tjrzzl_pssfzzm)
    ImageView ivPtsjTjrzzlPssfzzm;
    @BindView(R.id.tv_ptsj_tjrzzl_pssfzfm)
    TextView tvPtsjTjrzzlPssfzfm;
    @BindView(R.id.iv_ptsj_tjrzzl_pssfzfm)
    ImageView ivPtsjTjrzzlPssfzfm;
    @BindView(R.id.et_ptsj_tjrzzl_jjlxr_name)
    EditText etPtsjTjrzzlJjlxrName;
    @BindView(R.id.et_ptsj_tjrzzl_jjlxr_phone)
    EditText etPtsjTjrzzlJjlxrPhone;
    @BindView(R.id.cb_ptsj_tjrzzl_ty)
    CheckBox cbPtsjTjrzzlTy;
    @BindView(R.id.tv_ptsj_tjrzzl_save)
    TextView tvPtsjTjrzzlSave;
    @BindView(R.id.ll_ptsj_tjrzzl_deadline_time)
    LinearLayout llPtsjTjrzzlDeadlineTime;

    /**
     * Set to true by checkPermissions when storage and camera are both already granted, or set by
     * onRequestPermissionsResult; the photo buttons read it right after asking.
     */
    private boolean hasPermission = false;
    /**
     * URI of the camera output file imgFile, built by getUriForFile, so it is a content URI from
     * API 24 and a file URI below; saved in instance state.
     */
    private Uri imgUri;
    private File imgFile;
    /**
     * The file the crop activity writes to; on REQUEST_CROP it is read back with getPath().
     */
    private Uri mCutUri;
    /**
     * Image URL returned by the upload. It is written on the OkHttp callback thread before the
     * COMPLETED message is sent, and then read by the handler on the main thread.
     */
    private String resultUrl = "";
    /**
     * Which photo slot the current pick fills: 1 business licence, 2 operating permit, 3 ID card
     * front, 4 ID card back. It stays 0 until a photo button is tapped, and with 0 a finished
     * upload is stored in no slot.
     */
    private int iType = 0;
    /**
     * Image URLs per slot, filled by the handler after an upload or by sRecruitmentList from an
     * earlier submission; save() requires all four to be non-empty.
     */
    private String sImg_yyzz = "";
    private String sImg_yyxkz = "";
    private String sImg_sfzzm = "";
    private String sImg_sfzfm = "";
    /**
     * Date picker built once in initLunarPicker; the click handler only calls show on it.
     */
    private TimePickerView pvCustomLunar;
    /**
     * Pending term choice inside dialog_zjqx. It is copied to the deadline text only on confirm,
     * and it keeps its value between openings of the dialog.
     */
    private String sZjqx = "";//证件期限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light-status-bar flag needs API 23, so older versions fall back to a translucent
        // status bar instead.
        if (Build.VERSION.SDK_INT >= 23) {//布局延伸到状态栏，状态栏文字使用深色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.theme);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_ptsj__tjrzzl);
        // Binding must follow setContentView, since ButterKnife looks up the annotated views in
        // the inflated layout.
        ButterKnife.bind(this);
        // Restores the camera file, crop target and slot saved by onSaveInstanceState. A camera or
        // crop result that arrives after recreation then still knows which file to read and which
        // slot to fill.
        if (savedInstanceState != null) {
            //页面被回收后恢复拍照文件和图片位置
            imgUri = savedInstanceState.getParcelable("imgUri");
            imgFile = (File) savedInstanceState.getSerializable("imgFile");
            mCutUri = savedInstanceState.getParcelable("mCutUri");
            iType = savedInstanceState.getInt("iType");
        }
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored login user_id, or an empty string when none is saved.
        sUser_id = pref.getString("user_id", "");//获取用户登录的用户user_id令牌
        mQueue = Volley.newRequestQueue(this);

        // The picker must exist before the deadline-time row can be tapped, because the click
        // handler calls show on it directly.
        initLunarPicker();

        // Loads any earlier submission for this user and fills the form; a loading dialog stays up
        // until the response or the error arrives.
        sRecruitmentList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so pending requests are not carried on after the
        // screen is destroyed.
        mQueue.stop();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each press, KeyboardUtils gets the event and the focused view before the touch
            // reaches the child views, so it can decide whether to hide the soft keyboard.
            KeyboardUtils.hideKeyboard(ev, getCurrentFocus(), Ptsj_TjrzzlActivity.this);//调用方法判断是否需要隐藏键盘
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @OnClick({R.id.ll_ptsj_tjrzzl_back, R.id.tv_ptsj_tjrzzl_xyb, R.id.tv_ptsj_tjrzzl_deadline, R.id.tv_ptsj_tjrzzl_deadline_time, R.id.tv_ptsj_tjrzzl_psyyzz, R.id.tv_ptsj_tjrzzl_psyyxkz, R.id.tv_ptsj_tjrzzl_pssfzzm, R.id.tv_ptsj_tjrzzl_pssfzfm, R.id.tv_ptsj_tjrzzl_save})
    public void onViewClicked(View view) {
        // Each photo button first sets iType, the slot the coming upload will fill, then opens the
        // same camera/gallery sheet. The save and xyb buttons both run the same validation and
        // submit.
        switch (view.getId()) {
            case R.id.ll_ptsj_tjrzzl_back:
                finish();
                break;
            case R.id.tv_ptsj_tjrzzl_deadline://证件期限
                dialog_zjqx();
                break;
            case R.id.tv_ptsj_tjrzzl_deadline_time://证件期限时间
                pvCustomLunar.show();
                break;
            case R.id.tv_ptsj_tjrzzl_psyyzz://营业执照
                iType = 1;
                dialog();
                break;
            case R.id.tv_ptsj_tjrzzl_psyyxkz://经营许可证
                iType = 2;
                dialog();
                break;
            case R.id.tv_ptsj_tjrzzl_pssfzzm://身份证正面
                iType = 3;
                dialog();
                break;
            case R.id.tv_ptsj_tjrzzl_pssfzfm://身份证反面
                iType = 4;
                dialog();
                break;
            case R.id.tv_ptsj_tjrzzl_save://保存
            case R.id.tv_ptsj_tjrzzl_xyb:
                save();
                break;
        }
    }

    /**
     * Bottom sheet for the validity term. Tapping one of the two options only records it in sZjqx
     * and swaps the highlight colours; nothing reaches the form until confirm is tapped.
     */
    public void dialog_zjqx() {
        // 证件期限
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_zjqx, null);
        TextView tvQx = dialogView.findViewById(R.id.tv_dialog_zjqx_qx);
        TextView tvQr = dialogView.findViewById(R.id.tv_dialog_zjqx_qr);
        TextView tv_dialog_zjqx_gdqx = dialogView.findViewById(R.id.tv_dialog_zjqx_gdqx);
        TextView tv_dialog_zjqx_cqyx = dialogView.findViewById(R.id.tv_dialog_zjqx_cqyx);

        // Outside touches do not close the sheet, so it ends only through cancel or confirm.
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
                // If confirm is tapped before either option, sZjqx is still empty, so the deadline
                // text is cleared and save() later reports the missing term.
                tvPtsjTjrzzlDeadline.setText(sZjqx);
                // The long-term literal hides the date row, and any other value, including empty,
                // shows it. Hiding does not clear the date text, so a date picked earlier is still
                // read by save().
                if (sZjqx.equals("长期期限有效")) {
                    //长期隐藏
                    llPtsjTjrzzlDeadlineTime.setVisibility(View.GONE);
                } else {//固定期限显示
                    llPtsjTjrzzlDeadlineTime.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        tv_dialog_zjqx_gdqx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This literal and the long-term one below must match the one compared on confirm,
                // or the date row would never hide.
                sZjqx = "固定期限有效";
                tv_dialog_zjqx_gdqx.setTextColor(getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_cqyx.setTextColor(getResources().getColor(R.color.bbbccd));

                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Ptsj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Ptsj_TjrzzlActivity.this, R.color.white));

            }
        });

        tv_dialog_zjqx_cqyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sZjqx = "长期期限有效";
                tv_dialog_zjqx_cqyx.setTextColor(getResources().getColor(R.color.hei3c4353));
                tv_dialog_zjqx_gdqx.setTextColor(getResources().getColor(R.color.bbbccd));

                tv_dialog_zjqx_cqyx.setBackgroundColor(ContextCompat.getColor(Ptsj_TjrzzlActivity.this, R.color.f4f4f4));
                tv_dialog_zjqx_gdqx.setBackgroundColor(ContextCompat.getColor(Ptsj_TjrzzlActivity.this, R.color.white));
            }
        });

    }

    /**
     * Reads every field, then checks them in form order and shows a hint for only the first
     * missing one. The image checks use the sImg_ fields, so an image loaded from an earlier
     * submission counts as present. deadline_time is not among the checks.
     */
    private void save() {
        String name = etPtsjTjrzzlName.getText().toString();
        String id_number = etPtsjTjrzzlIdNumber.getText().toString();
        String deadline = tvPtsjTjrzzlDeadline.getText().toString();
        String deadline_time = tvPtsjTjrzzlDeadlineTime.getText().toString();
        String jyz_name = etPtsjTjrzzlJyzName.getText().toString();
        String jyz_id_number = etPtsjTjrzzlJyzIdNumber.getText().toString();
        String jjlxr_name = etPtsjTjrzzlJjlxrName.getText().toString();
        String jjlxr_phone = etPtsjTjrzzlJjlxrPhone.getText().toString();

        if (name.equals("")) {
            Hint("请输入姓名！", 1);
        } else if (id_number.equals("")) {
            Hint("请输入身份证信息！", 1);
        } else if (deadline.equals("")) {
            Hint("请选择有效期限！", 1);
        } else if (sImg_yyzz.equals("")) {
            Hint("请上传营业执照！", 1);
        } else if (sImg_yyxkz.equals("")) {
            Hint("请上传经营许可证！", 1);
        } else if (jyz_name.equals("")) {
            Hint("请输入经营者姓名！", 1);
        } else if (jyz_id_number.equals("")) {
            Hint("请输入经营者身份证号！", 1);
        } else if (sImg_sfzzm.equals("")) {
            Hint("请上传身份证正面照！", 1);
        } else if (sImg_sfzfm.equals("")) {
            Hint("请上传身份证反面照！", 1);
        } else if (jjlxr_name.equals("")) {
            Hint("请输入紧急联系人姓名！", 1);
        } else if (jjlxr_phone.equals("")) {
            Hint("请输入紧急联系人电话！", 1);
        } else if (!cbPtsjTjrzzlTy.isChecked()) {
            Hint("请先勾选同意入驻协议！", 1);
        } else {
            // The argument order follows sRecruitment's parameters: the permit URL goes to
            // xukezheng and the business licence URL to business_img.
            sRecruitment(name, id_number, deadline, deadline_time, sImg_yyxkz, sImg_yyzz, jyz_name, jyz_id_number, sImg_sfzzm, sImg_sfzfm, jjlxr_name, jjlxr_phone);
        }
    }

    /**
     * Builds the date picker once. It opens on today's date, limits choices to a fixed range, and
     * uses a custom layout whose own finish and cancel buttons drive it.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month value 1 here and 2 below are the second and
        // third months; the time fields keep the current time of day.
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted by getTime before it is shown, and save() reads it
                // back from this text view.
                tvPtsjTjrzzlDeadlineTime.setText(getTime(date));//记得把获取的时间转成string类型，不然界面不显示
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // returnData makes the picker call onTimeSelect with the current wheel
                        // values; dismiss alone, as on cancel, leaves the date text unchanged.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

                    /**
                     * 设置滚轮的宽度权重：第一列单独设置，其余列统一设置
                     */
                    private void setTimePickerChildWeight(View v, float firstWeight, float otherWeight) {
                        ViewGroup timepicker = (ViewGroup) v.findViewById(R.id.timepicker);
                        View firstChild = timepicker.getChildAt(0);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) firstChild.getLayoutParams();
                        lp.weight = firstWeight;
                        firstChild.setLayoutParams(lp);
                        // Starts at 1 because child 0 already got firstWeight. For example,
                        // weights 1 and 1.1 give the first wheel 1 and each later wheel 1.1.
                        for (int i = 1; i < timepicker.getChildCount(); i++) {
                            View childAt = timepicker.getChildAt(i);
                            LinearLayout.LayoutParams childLp = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            childLp.weight = otherWeight;
                            childAt.setLayoutParams(childLp);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * 该方法用于获取选中的时间
     *
     * @param date
     * @return dateString
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A fixed numeric pattern, so any picked date becomes ten characters: a four-digit year,
        // two-digit month and two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * 提交入驻资料
     *
     * @param name        姓名
     * @param id          身份证号
     * @param xukezheng   经营许可证
     */
    private void sRecruitment(String name, String id, String deadline, String deadline_time,
                              String xukezheng, String business_img, String manage_name, String manage_identity, String manage_img, String managea_img,
                              String linkman, String linkman_phone) {

        // Dismisses any loading dialog still open before dialogin replaces the loadingDialog
        // reference with a new one.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitment;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("name", name);
        map.put("identity", id);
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
        // type is sent as 1 here and in sRecruitmentList alike.
        map.put("type", "1");
        // Every value is a string, so the server receives a flat JSON object of string fields.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String strResult = response.toString();
                        System.out.println(strResult);
                        JSONObject jsonObject1 = null;
                        try {
                            // The response is parsed again from its string form. code above zero
                            // means the form was accepted, and msg is shown in either case.
                            jsonObject1 = new JSONObject(strResult);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            if (code > 0) {
                                // On success the hint is shown and the next screen is started on
                                // top of this one, which is not finished.
                                Hint(msg, 3);
                                Intent intent = new Intent(Ptsj_TjrzzlActivity.this, Ptsj_WsdpxxActivity.class);
                                startActivity(intent);
                            } else {
                                Hint(msg, 2);
                            }

                        } catch (JSONException e) {
                            // A body without msg or code ends here with no hint; the loading
                            // dialog was already hidden at the top of onResponse.
                            hideDialogin();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                // Network, timeout, server and parse failures all end in one hint chosen by
                // error().
                error(volleyError);
            }
        });
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 入驻资料-详情
     */
    private void sRecruitmentList() {

        // Same dialog handover as in sRecruitment, so repeated calls never leave an older loading
        // dialog on screen.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sRecruitmentList;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", "1");
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String strResult = response.toString();
                        System.out.println(strResult);
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(strResult);
                            String msg = jsonObject1.getString("msg");
                            int code = jsonObject1.getInt("code");
                            // With code zero or below, nothing is filled and no hint is shown,
                            // which leaves the form empty for a first-time applicant.
                            if (code > 0) {
                                // Fields are read one at a time with getString, which throws on a
                                // missing key. Fields set before the missing key stay filled, and
                                // the rest are skipped by the catch below.
                                JSONObject jsonObject = jsonObject1.getJSONObject("data");
                                String yySzUrl = jsonObject.getString("xukezheng");
                                // Storing the URL in sImg_yyxkz lets save() pass without a new
                                // upload. Glide shows the error image while loading and again if
                                // the URL cannot be loaded.
                                sImg_yyxkz = yySzUrl;
                                Glide.with(Ptsj_TjrzzlActivity.this).load(yySzUrl).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivPtsjTjrzzlPsyyxkz);

                                String name = jsonObject.getString("name");
                                etPtsjTjrzzlName.setText(name);
                                String identity = jsonObject.getString("identity");
                                etPtsjTjrzzlIdNumber.setText(identity);
                                String deadline = jsonObject.getString("deadline");
                                tvPtsjTjrzzlDeadline.setText(deadline);
                                String deadline_time = jsonObject.getString("deadline_time");
                                tvPtsjTjrzzlDeadlineTime.setText(deadline_time);
                                String business_img = jsonObject.getString("business_img");
                                sImg_yyzz = business_img;
                                Glide.with(Ptsj_TjrzzlActivity.this).load(business_img).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivPtsjTjrzzlPsyyzz);

                                String manage_name = jsonObject.getString("manage_name");
                                etPtsjTjrzzlJyzName.setText(manage_name);
                                String manage_identity = jsonObject.getString("manage_identity");
                                etPtsjTjrzzlJyzIdNumber.setText(manage_identity);
                                String manage_img = jsonObject.getString("manage_img");
                                sImg_sfzzm = manage_img;
                                Glide.with(Ptsj_TjrzzlActivity.this).load(manage_img).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivPtsjTjrzzlPssfzzm);

                                String managea_img = jsonObject.getString("managea_img");
                                sImg_sfzfm = managea_img;
                                Glide.with(Ptsj_TjrzzlActivity.this).load(managea_img).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivPtsjTjrzzlPssfzfm);
                                String linkman = jsonObject.getString("linkman");
                                etPtsjTjrzzlJjlxrName.setText(linkman);
                                String linkman_phone = jsonObject.getString("linkman_phone");
                                etPtsjTjrzzlJjlxrPhone.setText(linkman_phone);

                                String permit = jsonObject.getString("permit");
                                String star_hotel = jsonObject.getString("star_hotel");

                            }

                        } catch (JSONException e) {
                            hideDialogin();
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
        // Permissions are requested as the sheet opens, so the system prompt appears before the
        // user chooses. The buttons check again, and if the grant is still missing they only close
        // the sheet, so the user must tap the photo button again.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_touxiang, null);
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
                checkPermissions();
                if (hasPermission) {
                    // The gallery result comes back as SCAN_OPEN_PHONE and is sent to cropPhoto
                    // with temp false.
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
                    // The camera result comes back as REQUEST_TAKE_PHOTO and is cropped in place
                    // over imgFile.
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
        // The picked image's URI is returned in the result Intent's data, and onActivityResult
        // reads it from there.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 动态申请权限
     */
    private void checkPermissions() {
        // Runtime permissions exist from API 23, while older versions grant them at install, so
        // hasPermission is set directly. When a request is made, hasPermission keeps its old value
        // until onRequestPermissionsResult runs.
        if (Build.VERSION.SDK_INT >= 23) {
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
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
            // Both storage and camera must be granted; an empty result array (the request was
            // cancelled) is no grant.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                // A refusal of either permission clears hasPermission, so both photo buttons do
                // nothing until a later request is granted.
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
        final SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss", Locale.CHINA);
        // The name has one-second resolution, so two photos taken in the same second get the same
        // file name and the second replaces the first.
        final String filename = "photo_" + timeStampFormat.format(new Date());
        final String storageDirectory = Environment.getExternalStorageDirectory()
                + "/take_photo";
        File outDir = new File(storageDirectory);
        // The folder sits at the root of external storage, which is why WRITE_EXTERNAL_STORAGE is
        // requested together with the camera permission.
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        imgFile = new File(outDir, filename + ".jpeg");
        // Both forms are kept: the URI goes to the camera and later to the crop action, while the
        // File backs the crop output in cropPhoto.
        imgUri = getUriForFile(Ptsj_TjrzzlActivity.this, imgFile);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // EXTRA_OUTPUT makes the camera write the full image to imgUri, so the result Intent
        // carries no image and onActivityResult uses the stored imgUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 图片裁剪
     *
     * @param uri
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void cropPhoto(Uri uri, boolean temp) {
        // Sends the image to the system crop action and sets mCutUri as the place where the
        // cropped JPEG is written; temp is true on the camera path and false on the gallery path.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 0.1); // 输出是X方向的比例
        intent.putExtra("aspectY", 0.1);
        // outputX and outputY ask the crop action for an 800 by 800 result.
        intent.putExtra("outputX", 800);         //  裁剪区的宽
        intent.putExtra("outputY", 800);

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);     // 去黑边
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // return-data false keeps the bitmap out of the result Intent, so the REQUEST_CROP branch
        // reads the file at mCutUri instead of data.
        intent.putExtra("return-data", false);


        // For a camera photo the crop writes back over imgFile itself. A gallery image is not
        // overwritten; its crop goes to a new timestamped file in the same take_photo folder.
        if (temp) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            // 拍照保存的绝对路径
            final SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmss", Locale.CHINA);
            final String filename = "photo_" + timeStampFormat.format(new Date());
            File fileDir = new File(Environment.getExternalStorageDirectory() + "/take_photo/", filename + ".jpeg");
            if (!fileDir.getParentFile().exists()) {
                fileDir.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(fileDir);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source image before the crop starts.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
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
        // Cancelled or failed results are ignored, so no loading dialog is shown and the slot
        // keeps its earlier image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // imgUri is kept in onSaveInstanceState, so it is set here even if the activity
                    // was recreated while the camera was open.
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_TAKE_PHOTO:" + imgUri.toString());
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    // The loading dialog shown here is hidden from the upload callback on success,
                    // refusal and network failure.
                    dialogin("");
                    // mCutUri is always built by Uri.fromFile in cropPhoto, so getPath gives the
                    // file path directly.
                    upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()));
                    Log.e(TAG, "onActivityResult: imgUri:REQUEST_CROP:" + mCutUri.toString());
                    break;
                case SCAN_OPEN_PHONE:
                    Log.e(TAG, "onActivityResult: SCAN_OPEN_PHONE:" + data.getData().toString());
                    // A gallery image is cropped into a new file rather than over the picked one.
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    /**
     * Applies an uploaded image URL on the main thread, where the Glide calls and view updates are
     * allowed, or shows a refused upload's message there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each slot updates both the URL field read by save() and the preview image. iType is
            // read at this moment, so the URL goes to the slot of the photo button tapped last.
            if (msg.what == COMPLETED) {

                if (iType == 1) {//营业执照
                    sImg_yyzz = resultUrl;
                    Glide.with(Ptsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivPtsjTjrzzlPsyyzz);

                } else if (iType == 2) {//经营许可证
                    sImg_yyxkz = resultUrl;
                    Glide.with(Ptsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivPtsjTjrzzlPsyyxkz);

                } else if (iType == 3) {//身份证正面
                    sImg_sfzzm = resultUrl;
                    Glide.with(Ptsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivPtsjTjrzzlPssfzzm);

                } else if (iType == 4) {//身份证反面
                    sImg_sfzfm = resultUrl;
                    Glide.with(Ptsj_TjrzzlActivity.this).load(resultUrl).asBitmap().dontAnimate().into(ivPtsjTjrzzlPssfzfm);

                }
            } else if (msg.what == FAILED) {
                // Shows the server's msg for a refused upload in an error-style hint.
                Hint((String) msg.obj, 2);
            }
        }
    };

    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            // Fails at once on a null context or file instead of producing a URI that cannot be
            // opened.
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * 上传图片
     *
     * @param fileFile
     */
    public void upLoadImage(String actionUrl, File fileFile) {
        // Posts the file as a multipart form, with the image under the part name logo plus appId.
        // The call runs asynchronously and its callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();


        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        MediaType IMAGE_TYPE = MediaType.parse("image/png");
        builder.addFormDataPart("logo", fileFile.getName(), RequestBody.create(IMAGE_TYPE, fileFile));
        builder.addFormDataPart("appId", Api.sApp_Id);
        RequestBody requestBody = builder.build();

        Request request = new Request.Builder().url(actionUrl).post(requestBody).build();

        Call call = client
                .newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the dialog and logs; no message reaches the
                // handler, so the slot keeps its previous image.
                hideDialogin();
                Log.d(TAG, "onFailure() returned: shibai---" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                hideDialogin();
                // body().string() can be read only once, so it is kept for the log at the end.
                String sBody = response.body().string();

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(sBody);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    Message m = new Message();  //创建一个携带信息的Message对象
                    // code above zero carries the image URL in data; otherwise the server msg is
                    // sent so the handler can show it.
                    if (code > 0) {
                        resultUrl = jsonObject.getString("data");
                        m.what = COMPLETED;
                    } else {
                        m.what = FAILED;
                        m.obj = msg;
                    }
                    // The Handler was created on the main thread, so handleMessage runs there,
                    // where Glide and the views may be used.
                    handler.sendMessage(m);    //交给主线程的handler处理

                } catch (JSONException e) {

                    // An unparseable body sends no message, so the user sees neither a new image
                    // nor a hint.
                    e.printStackTrace();
                }


                Log.d(TAG, "onResponse() returned: " + sBody);
            }
        });
    }

    private void dialogin(String sMessage) {
        // A new dialog is created on each call, and only the newest one stays reachable through
        // loadingDialog.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMessage, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏dialog
     */
    private void hideDialogin() {
        // NullTranslator decides whether the reference counts as empty, and dismiss is called only
        // when it does not.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 统一提示框
     *
     * @param sContent 显示的文本
     * @param iFlag    显示的颜色及样式
     */
    protected void Hint(String sContent, int iFlag) {
        // Builds a new dialog on each call; in this screen 1 marks missing input, 2 a refusal or
        // network error, and 3 a success.
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, sContent, iFlag, true);
        hintDialog.show();

    }

    /**
     * volley 错误处理
     *
     * @param volleyError
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            // The subclasses are checked in order and at most one message is shown; any other
            // error type shows its own toString.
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

}
