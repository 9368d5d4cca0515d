/*
 * Lets the user fill up to three picture slots and post a titled share with the uploaded picture
 * addresses. Tapping a slot records it in iType and opens a bottom sheet. A gallery or camera
 * result goes to the system crop screen, and the crop's output file is uploaded by OkHttp off the
 * main thread. The upload posts its result to handler, which hides the loading dialog and stores
 * the address in the slot iType names at that moment. Publishing needs only a non-empty title; it
 * sends the three addresses joined by commas through Volley and closes the screen 1500 ms after a
 * success hint.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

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
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * 发布分享: a title and up to three uploaded pictures, posted to Api.sShare with the "type" it was
 * opened with: "1" from the publish board (分享经验), "2" from 垂钓场 (垂钓分享).
 */
public class FafenxiangActivity extends AppCompatActivity {
    private static final String TAG = FafenxiangActivity.class.getSimpleName();
    /**
     * Request codes told apart in onActivityResult and onRequestPermissionsResult; among the three
     * activity results only their being distinct matters.
     */
    private static final int REQUEST_PERMISSION = 100;
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    private static final int SCAN_OPEN_PHONE = 2;
    /**
     * Message.what values that the upload callback sends to handler. They share values with the
     * request codes but are only ever used in messages.
     */
    private static final int COMPLETED = 0;
    private static final int FAILED = 1;
    private SharedPreferences pref;
    private String sUser_id = "";
    /**
     * Sent unchanged as the post's type; null if the extra is missing.
     */
    private String sType = "";
    private LinearLayout ll_ffx_back;
    private EditText et_ffx_title;
    private ImageView iv_ffx_img1, iv_ffx_img2, iv_ffx_img3;
    private TextView tv_ffx_fb;
    /**
     * Set by checkPermissions and by onRequestPermissionsResult. When a permission prompt is
     * shown, it changes only once the user answers.
     */
    private boolean hasPermission = false;
    /**
     * imgFile is the camera's output file and, for camera pictures, also the crop's output. imgUri
     * is the uri handed to the camera app. mCutUri is where the crop writes and what gets
     * uploaded.
     */
    private File imgFile;
    private Uri imgUri;
    private Uri mCutUri;
    /**
     * Read when an upload finishes, not when it starts, so the slot tapped last receives the
     * address.
     */
    private int iType = 0;  //1第一张 2第二张 3第三张
    /**
     * Each slot's uploaded address stays empty until that slot's upload succeeds; an empty slot
     * still adds an empty field to the comma list.
     */
    private String sImg1 = "";
    private String sImg2 = "";
    private String sImg3 = "";
    LoadingDialog loadingDialog;

    /**
     * Created on the main thread, so handleMessage runs there and may touch views even though
     * OkHttp calls back on a background thread. Each message hides the loading dialog; COMPLETED
     * carries the address, and anything else carries the text for an error hint.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideDialogin();
            if (msg.what == COMPLETED) {
                String resultUrl = (String) msg.obj;
                // With iType still 0 no branch matches and the address is dropped.
                if (iType == 1) {
                    sImg1 = resultUrl;
                    Glide.with(FafenxiangActivity.this).load(resultUrl).asBitmap().dontAnimate().into(iv_ffx_img1);
                } else if (iType == 2) {
                    sImg2 = resultUrl;
                    Glide.with(FafenxiangActivity.this).load(resultUrl).asBitmap().dontAnimate().into(iv_ffx_img2);
                } else if (iType == 3) {
                    sImg3 = resultUrl;
                    Glide.with(FafenxiangActivity.this).load(resultUrl).asBitmap().dontAnimate().into(iv_ffx_img3);
                }
            } else {
                Hint((String) msg.obj, 2);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(FafenxiangActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_fafenxiang);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        sType = getIntent().getStringExtra("type");  //1分享经验 2垂钓分享

        ll_ffx_back = (LinearLayout) findViewById(R.id.ll_ffx_back);
        ll_ffx_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  //返回
            }
        });
        et_ffx_title = (EditText) findViewById(R.id.et_ffx_title);
        iv_ffx_img1 = (ImageView) findViewById(R.id.iv_ffx_img1);
        iv_ffx_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iType = 1;
                dialog();
            }
        });
        iv_ffx_img2 = (ImageView) findViewById(R.id.iv_ffx_img2);
        iv_ffx_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iType = 2;
                dialog();
            }
        });
        iv_ffx_img3 = (ImageView) findViewById(R.id.iv_ffx_img3);
        iv_ffx_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iType = 3;
                dialog();
            }
        });
        tv_ffx_fb = (TextView) findViewById(R.id.tv_ffx_fb);
        tv_ffx_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //发布
                String title = et_ffx_title.getText().toString();
                // Only an empty title blocks publishing; pictures are optional, and a title of
                // spaces passes.
                if (title.equals("")) {
                    Hint("请输入分享标题！", 1);
                } else {
                    sShare(title);
                }
            }
        });
    }

    //分享
    private void sShare(String title) {
        // dialogin replaces the single loadingDialog field, and only the latest dialog can be
        // hidden, so any open one is dismissed first.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sShare;
        // A new Volley queue is created for each publish.
        RequestQueue requestQueue = Volley.newRequestQueue(FafenxiangActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("title", title);
        // Always three comma-separated fields; if only slot 2 was uploaded, the value is ",url2,".
        map.put("img", sImg1 + "," + sImg2 + "," + sImg3);  //图片地址，逗号隔开
        map.put("type", sType);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // On success a type-3 hint shows and the activity finishes 1500 ms later;
                    // otherwise msg shows as type 2 and the screen stays for another try.
                    if (code > 0) {
                        Hint(msg, 3);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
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
        requestQueue.add(request);
    }

    //选择相册或拍照
    public void dialog() {
        // Checked when the sheet opens so that any system prompt appears with it; each button
        // checks again because the answer arrives later through onRequestPermissionsResult.
        checkPermissions();
        final Dialog dialog = new Dialog(FafenxiangActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(FafenxiangActivity.this).inflate(R.layout.dialog_touxiang, null);
        Button xiangce = inflate.findViewById(R.id.bt_tx_xc);
        Button xiangji = inflate.findViewById(R.id.bt_tx_xj);
        Button quxiao = inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height at the bottom gives an action-sheet layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();

        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                if (hasPermission) {
                    //调用相册
                    openGallery();
                }
                // The sheet closes whether or not the picker was started.
                dialog.dismiss();
            }
        });
        xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * The picked image's uri comes back in onActivityResult as data.getData() under
     * SCAN_OPEN_PHONE.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    private void checkPermissions() {
        // Below API 23 permissions come with the install, so the flag is just set. From 23,
        // storage and camera must both be granted already; otherwise both are requested and the
        // flag is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            }
        } else {
            hasPermission = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults follows the requested order, so index 0 is WRITE_EXTERNAL_STORAGE. An
            // empty array, as when the request is interrupted, counts as denied.
            hasPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void takePhoto() {
        // The name uses yyyyMMddHHmmss, so two photos taken within the same second get the same
        // file name.
        String photoName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        File file = new File(Environment.getExternalStorageDirectory() + "/take_photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        imgFile = new File(file, photoName + ".jpeg");
        // From API 24 the camera app must receive a FileProvider content uri; older versions use a
        // plain file uri.
        imgUri = getUriForFile(FafenxiangActivity.this, imgFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    //裁剪
    private void cropPhoto(Uri uri, boolean flag) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri临时权限
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri临时权限
        cropIntent.putExtra("aspectX", .1);// 裁剪框比例
        cropIntent.putExtra("aspectY", .1);
        cropIntent.putExtra("outputX", 800);// 输出图片大小
        cropIntent.putExtra("outputY", 800);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("scaleUpIfNeeded", true);// 去黑边
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("return-data", false);
        // A camera picture is cropped over its own file. A gallery pick gets a new timestamped
        // file, so the picked image itself is not written to.
        if (flag) {
            mCutUri = Uri.fromFile(imgFile);
        } else {
            String photoName = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            File file = new File(Environment.getExternalStorageDirectory() + "/take_photo/", photoName + ".jpeg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(file);
        }
        // The crop writes to mCutUri, which onActivityResult then uploads; return-data false keeps
        // the bitmap out of the result intent.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        startActivityForResult(cropIntent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored and the slot stays as it was. Both paths, camera then crop
        // and gallery then crop, reach the upload only through REQUEST_CROP.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    dialogin("");
                    // mCutUri is always a file uri, so getPath gives the path to upload; handler
                    // hides the dialog shown here when the upload reports back.
                    upLoadImage(Api.sUrl + "Community/Api/getimg/", new File(mCutUri.getPath()));
                    break;
                case SCAN_OPEN_PHONE:
                    cropPhoto(data.getData(), false);
                    break;
            }
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match the provider the app declares, or FileProvider throws
            // IllegalArgumentException.
            return FileProvider.getUriForFile(context.getApplicationContext(), "com.example.administrator.zgscsc.FileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    //上传图片
    public void upLoadImage(String url, File file) {
        // Sends a multipart form with the file under field "logo" plus appId, using a new
        // OkHttpClient for each call. Both callbacks run off the main thread, so they only post a
        // Message to handler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // form 表单形式上传
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        requestBody.addFormDataPart("logo", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
        requestBody.addFormDataPart("appId", Api.sApp_Id);
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(requestBody.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = FAILED;
                msg.obj = "请检查网络";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    // A positive code sends COMPLETED with data as the image address, and
                    // otherwise FAILED with the server msg. A body that is not this JSON is only
                    // logged, and no message is sent.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    Message msg = new Message();
                    if (jsonObject.getInt("code") > 0) {
                        msg.what = COMPLETED;
                        msg.obj = jsonObject.getString("data");  //图片地址
                    } else {
                        msg.what = FAILED;
                        msg.obj = jsonObject.getString("msg");
                    }
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void dialogin(String s) {
        // Builds a new LoadingDialog each time and keeps only the latest in loadingDialog.
        loadingDialog = new LoadingDialog(this, R.style.dialog, s, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * type selects the HintDialog style; this class uses 1 for the empty-title prompt, 2 for
     * failures and 3 for a successful publish.
     */
    protected void Hint(String str, int type) {
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, str, type, true);
        hintDialog.show();
    }

    // 错误消息提示
    private void error(VolleyError error) {
        // Logs the error, then maps the listed Volley error classes to fixed hints; any other
        // error shows its toString text.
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
