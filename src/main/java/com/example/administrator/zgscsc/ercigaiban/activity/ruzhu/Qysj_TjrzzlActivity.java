package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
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
 * Enterprise merchant entry form (企业商家入驻): the personal merchant form's flow
 * (Ptsj_TjrzzlActivity) with the company's fields, submitted with type "2".
 */
public class Qysj_TjrzzlActivity extends AppCompatActivity {

    private static final int REQUEST_TAKE_PHOTO = 0;// 拍照
    private static final int REQUEST_CROP = 1;// 裁剪
    private static final int SCAN_OPEN_PHONE = 2;//相册
    private static final int REQUEST_PERMISSION = 100;//权限申请

    LinearLayout llQysjTjrzzlBack;
    EditText etQysjTjrzzlYyzzxx;
    EditText etQysjTjrzzlShxydm;
    EditText etQysjTjrzzlZzszd;
    TextView tvQysjTjrzzlZjqx;
    TextView tvQysjTjrzzlYxqz;
    LinearLayout llQysjTjrzzlYxqz;
    ImageView ivQysjTjrzzlYyzz;
    TextView tvQysjTjrzzlPsyyzz;
    ImageView ivQysjTjrzzlYyxkz;
    TextView tvQysjTjrzzlPsyyxkz;
    EditText etQysjTjrzzlFrname;
    EditText etQysjTjrzzlFrIdNumber;
    ImageView ivQysjTjrzzlSfzzm;
    TextView tvQysjTjrzzlPssfzzm;
    ImageView ivQysjTjrzzlSfzfm;
    TextView tvQysjTjrzzlPssfzfm;
    EditText etQysjTjrzzlJjlxr;
    EditText etQysjTjrzzlJjlxrPhone;
    CheckBox cbQysjTjrzzlTy;
    TextView tcQysjTjrzzlSave;
    TextView tvQysjTjrzzlXyb;

    private String sUser_id = "";
    private LoadingDialog loadingDialog;
    private TimePickerView pvCustomLunar;
    private boolean hasPermission = false;
    private File imgFile;
    private Uri mCutUri;
    private int iType = 0;//1 营业执照 2 经营许可证 3 身份证正面 4 身份证反面
    private String sImg_yyzz = "";
    private String sImg_yyxkz = "";
    private String sImg_sfzzm = "";
    private String sImg_sfzfm = "";
    private String sZjqx = "";//证件期限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {//布局延伸到状态栏，状态栏文字使用深色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.theme);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_qysj__tjrzzl);
        ButterKnife.bind(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        initLunarPicker();
        sRecruitmentList();
    }

    public void onViewClicked(View view) {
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
            case R.id.tc_qysj_tjrzzl_save://保存
            case R.id.tv_qysj_tjrzzl_xyb://下一步
                save();
                break;
        }
    }

    /** A bottom sheet with 固定期限有效 / 长期期限有效; confirm writes the choice and hides the date row for long-term. */
    private void dialog_zjqx() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_zjqx, null);
        final Dialog dialog = bottomSheet(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        final TextView tvGdqx = dialogView.findViewById(R.id.tv_dialog_zjqx_gdqx);
        final TextView tvCqyx = dialogView.findViewById(R.id.tv_dialog_zjqx_cqyx);
        dialogView.findViewById(R.id.tv_dialog_zjqx_qx).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.tv_dialog_zjqx_qr).setOnClickListener(v -> {
            tvQysjTjrzzlZjqx.setText(sZjqx);
            llQysjTjrzzlYxqz.setVisibility(sZjqx.equals("长期期限有效") ? View.GONE : View.VISIBLE);
            dialog.dismiss();
        });
        tvGdqx.setOnClickListener(v -> {
            sZjqx = "固定期限有效";
            mark(tvGdqx, tvCqyx);
        });
        tvCqyx.setOnClickListener(v -> {
            sZjqx = "长期期限有效";
            mark(tvCqyx, tvGdqx);
        });
    }

    private void mark(TextView chosen, TextView other) {
        chosen.setTextColor(ContextCompat.getColor(this, R.color.hei3c4353));
        other.setTextColor(ContextCompat.getColor(this, R.color.bbbccd));
        chosen.setBackgroundColor(ContextCompat.getColor(this, R.color.f4f4f4));
        other.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    private Dialog bottomSheet(View view) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    private void save() {
        String yyzzxx = etQysjTjrzzlYyzzxx.getText().toString();
        String shxydm = etQysjTjrzzlShxydm.getText().toString();
        String zzszd = etQysjTjrzzlZzszd.getText().toString();
        String zjqx = tvQysjTjrzzlZjqx.getText().toString();
        String frname = etQysjTjrzzlFrname.getText().toString();
        String fr_id_number = etQysjTjrzzlFrIdNumber.getText().toString();
        String jjlxr = etQysjTjrzzlJjlxr.getText().toString();
        String jjlxr_phone = etQysjTjrzzlJjlxrPhone.getText().toString();
        if (yyzzxx.equals("")) {
            Hint("请输入营业执照信息！", 1);
        } else if (shxydm.equals("")) {
            Hint("请输入社会信用代码！", 1);
        } else if (zzszd.equals("")) {
            Hint("请输入住所所在地！", 1);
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
            Map<String, String> map = params();
            map.put("name", yyzzxx);
            map.put("identity", shxydm);
            map.put("permit", zzszd);
            map.put("deadline", zjqx);
            map.put("deadline_time", tvQysjTjrzzlYxqz.getText().toString());
            map.put("xukezheng", sImg_yyxkz);
            map.put("business_img", sImg_yyzz);
            map.put("manage_name", frname);
            map.put("manage_identity", fr_id_number);
            map.put("manage_img", sImg_sfzzm);
            map.put("managea_img", sImg_sfzfm);
            map.put("linkman", jjlxr);
            map.put("linkman_phone", jjlxr_phone);
            post(Api.sRecruitment, map, (code, msg, obj) -> Hint(msg, code > 0 ? 3 : 2));
        }
    }

    private void initLunarPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);
        pvCustomLunar = new TimePickerBuilder(this, (date, v) ->
                tvQysjTjrzzlYxqz.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)))
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                        pvCustomLunar.returnData();
                        pvCustomLunar.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pvCustomLunar.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /** 入驻资料-详情: fills the form with what the user saved before. */
    private void sRecruitmentList() {
        post(Api.sRecruitmentList, params(), (code, msg, obj) -> {
            if (code > 0) {
                JSONObject data = obj.getJSONObject("data");
                etQysjTjrzzlYyzzxx.setText(data.getString("name"));
                etQysjTjrzzlShxydm.setText(data.getString("identity"));
                etQysjTjrzzlZzszd.setText(data.getString("permit"));
                tvQysjTjrzzlZjqx.setText(data.getString("deadline"));
                tvQysjTjrzzlYxqz.setText(data.getString("deadline_time"));
                sImg_yyzz = showImage(data.getString("business_img"), ivQysjTjrzzlYyzz);
                sImg_yyxkz = showImage(data.getString("xukezheng"), ivQysjTjrzzlYyxkz);
                etQysjTjrzzlFrname.setText(data.getString("manage_name"));
                etQysjTjrzzlFrIdNumber.setText(data.getString("manage_identity"));
                sImg_sfzzm = showImage(data.getString("manage_img"), ivQysjTjrzzlSfzzm);
                sImg_sfzfm = showImage(data.getString("managea_img"), ivQysjTjrzzlSfzfm);
                etQysjTjrzzlJjlxr.setText(data.getString("linkman"));
                etQysjTjrzzlJjlxrPhone.setText(data.getString("linkman_phone"));
            }
        });
    }

    private String showImage(String url, ImageView imageView) {
        Glide.with(this).load(url).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(imageView);
        return url;
    }

    private Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", "2");
        return map;
    }

    private interface Reply {
        void on(int code, String msg, JSONObject obj) throws JSONException;
    }

    private void post(String path, Map<String, String> map, final Reply reply) {
        hideDialogin();
        dialogin("");
        Volley.newRequestQueue(this).add(new JsonObjectRequest(com.android.volley.Request.Method.POST,
                Api.sUrl + path, new JSONObject(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    reply.on(response.getInt("code"), response.getString("msg"), response);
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
        }));
    }

    /** 拍照/相册 */
    private void dialog() {
        checkPermissions();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_touxiang, null);
        final Dialog dialog = bottomSheet(dialogView);
        dialogView.findViewById(R.id.bt_tx_xc).setOnClickListener(v -> {
            checkPermissions();
            if (hasPermission) {
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), SCAN_OPEN_PHONE);
            }
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.bt_tx_xj).setOnClickListener(v -> {
            checkPermissions();
            if (hasPermission) {
                takePhoto();
            }
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 23 && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission) {
                Toast.makeText(this, "权限授予失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private File newPhotoFile() {
        File outDir = new File(Environment.getExternalStorageDirectory() + "/take_photo");
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        return new File(outDir, "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpeg");
    }

    private void takePhoto() {
        imgFile = newPhotoFile();
        Uri imgUri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", imgFile)
                : Uri.fromFile(imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void cropPhoto(Uri uri, File out) {
        mCutUri = Uri.fromFile(out);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 0.1);
        intent.putExtra("aspectY", 0.1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            cropPhoto(Uri.fromFile(imgFile), imgFile);
        } else if (requestCode == SCAN_OPEN_PHONE) {
            cropPhoto(data.getData(), newPhotoFile());
        } else if (requestCode == REQUEST_CROP) {
            dialogin("");
            upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()), iType);
        }
    }

    /** 上传图片: the returned URL goes into the slot chosen when the upload started. */
    private void upLoadImage(String actionUrl, File file, final int type) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("logo", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .addFormDataPart("appId", Api.sApp_Id)
                .build();
        new OkHttpClient().newCall(new Request.Builder().url(actionUrl).post(requestBody).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideDialogin();
                    Hint("请检查网络", 2);
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String body = response.body().string();
                runOnUiThread(() -> {
                    hideDialogin();
                    try {
                        JSONObject obj = new JSONObject(body);
                        if (obj.getInt("code") <= 0) {
                            Hint(obj.getString("msg"), 2);
                            return;
                        }
                        String url = obj.getString("data");
                        if (type == 1) {//营业执照
                            sImg_yyzz = url;
                            Glide.with(Qysj_TjrzzlActivity.this).load(url).asBitmap().dontAnimate().into(ivQysjTjrzzlYyzz);
                        } else if (type == 2) {//经营许可证
                            sImg_yyxkz = url;
                            Glide.with(Qysj_TjrzzlActivity.this).load(url).asBitmap().dontAnimate().into(ivQysjTjrzzlYyxkz);
                        } else if (type == 3) {//身份证正面
                            sImg_sfzzm = url;
                            Glide.with(Qysj_TjrzzlActivity.this).load(url).asBitmap().dontAnimate().into(ivQysjTjrzzlSfzzm);
                        } else if (type == 4) {//身份证反面
                            sImg_sfzfm = url;
                            Glide.with(Qysj_TjrzzlActivity.this).load(url).asBitmap().dontAnimate().into(ivQysjTjrzzlSfzfm);
                        }
                    } catch (JSONException e) {
                        Hint("数据格式错误", 2);
                    }
                });
            }
        });
    }

    private void dialogin(String sMessage) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMessage, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String sContent, int iFlag) {
        new HintDialog(this, R.style.dialog, sContent, iFlag, true).show();
    }

    private void error(VolleyError volleyError) {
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
