/*
 * Screen for publishing a supply listing. The user enters a title, quantity and description, picks
 * a unit, a supply date, a category and a supply address, and may attach an image before
 * everything is posted to the server. onCreate binds the views, wires the character counters,
 * builds the two bottom sheets and the date picker, then loads the unit list; the first unit in
 * that list becomes the default. Category and address share one sheet and one adapter, and the
 * iType field, set just before each list request, decides whether a tapped row fills the category
 * id or the address name. Image picking copies the chosen file into the cache and uploads it with
 * OkHttp, and the returned URL reaches sLogo only through the main-thread handler. Validation in
 * the click handler gates the final Volley post, and the screen closes after a successful publish.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.bean.UnitListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发布供应
public class FagongjiActivity extends AppCompatActivity {
    private static final String TAG = FagongjiActivity.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int SCAN_OPEN_PHONE = 2;//相册
    /**
     * Message.what codes sent from the OkHttp callback to handler; COMPLETED makes it adopt
     * resultUrl as the logo.
     */
    private static final int COMPLETED = 0;//图片上传完成
    private static final int FAILED = 1;//图片上传失败
    @BindView(R.id.ll_fgy_back)
    LinearLayout llFgyBack;
    @BindView(R.id.tv_fb_gy_purchasing)
    TextView tvFbGyPurchasing;
    @BindView(R.id.et_fb_gy_title)
    EditText etFbGyTitle;
    @BindView(R.id.tv_fb_gy_title_number)
    TextView tvFbGyTitleNumber;
    @BindView(R.id.iv_fbgy_img)
    ImageView ivFbgyImg;
    @BindView(R.id.et_fbgy_shop_num)
    EditText etFbgyShopNum;
    @BindView(R.id.ll_fagongying_danwei)
    LinearLayout llFagongyingDanwei;
    @BindView(R.id.tv_fbgy_supplier_time)
    TextView tvFbgySupplierTime;
    @BindView(R.id.tv_fbgy_expect_address)
    TextView tvFbgyExpectAddress;
    @BindView(R.id.et_fbgy_content)
    EditText etFbgyContent;
    @BindView(R.id.tv_fbgy_content_number)
    TextView tvFbgyContentNumber;
    @BindView(R.id.tv_fbgy_qrfb)
    TextView tvFbgyQrfb;
    @BindView(R.id.tv_fagongying_danwei)
    TextView tvFagongyingDanwei;
    /**
     * Bottom sheet shared by the category and address lists; it is built once in initialize() and
     * refilled by setGridView_Tkyy.
     */
    private Dialog dialog;
    private View inflate;
    private TextView tv_hint;
    private GridView gv_tkyy;
    /**
     * Category id chosen in the shared list. It stays empty when no category is picked, and the
     * publish check does not require one, so purchasing_id may be sent empty.
     */
    private String sTypeId = "";
    /**
     * Holds the name, not the id, of the chosen address row; publishing does not proceed while it
     * is empty.
     */
    private String sAddress = "";
    /**
     * Image URL sent as logo. Only the handler fills it, after a successful upload; otherwise it
     * is posted as empty.
     */
    private String sLogo = "";
    /**
     * Written on the OkHttp callback thread, then read by handler once the COMPLETED message
     * arrives on the main thread.
     */
    private String resultUrl = "";
    private SharedPreferences pref;
    private String sUser_id = "";
    /**
     * Most recent loading dialog; each dialogin call replaces it, so callers hide the old one
     * first.
     */
    LoadingDialog loadingDialog;
    /**
     * 1 分类 2 供货地址
     */
    private int iType = 1;
    private View inflate_hpdw;
    private Dialog dialog_hpdw;
    private GridView gv_hpdw_dialog;
    /**
     * Index of the highlighted unit. It is kept across reopenings because each unit reload builds
     * a new adapter that reads this field, and its starting value 0 matches the default first
     * unit.
     */
    private int iPositionHpdw = 0;
    /**
     * Selected unit name, appended directly after the quantity when publishing.
     */
    private String sHpdw = "";
    /**
     * False only until the first unit-list response. That first load sets the default unit instead
     * of opening the sheet; later loads open it.
     */
    private boolean bHpdw = false;
    /**
     * Last parsed unit list; the confirm button reads the selected unit from it using
     * iPositionHpdw.
     */
    private UnitListBean unitListBean;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fagongji);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");

        etFbGyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against 60, e.g. 12 typed characters read "12/60"; the
                // watcher only displays the count and does not cut the text.
                tvFbGyTitleNumber.setText(s.length() + "/60");
            }
        });//input改变的监听事件
        etFbgyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the description against 200, e.g. 0 characters after clearing
                // read "0/200".
                tvFbgyContentNumber.setText(s.length() + "/200");
            }
        });
        // initialize and hpdw_dialog create the sheets and grids that the unit-list response
        // writes into, so they run before sUnitList starts its request.
        initialize();
        hpdw_dialog();
        initTimePicker();
        sUnitList();
    }

    //获取单位列表
    private void sUnitList() {
        // Dismisses any earlier spinner before dialogin overwrites loadingDialog, so no shown
        // spinner is left without a reference.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sUnitList;
        // A new Volley queue is created for each call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(FagongjiActivity.this); //创建一个请求队列对象
        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        final JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                MyAdapterHpdw adapterHpdw = new MyAdapterHpdw(FagongjiActivity.this);
                Gson gs = new Gson();
                // The whole JSON reply is re-serialised to a string and parsed by Gson into
                // UnitListBean.
                unitListBean = gs.fromJson(result, UnitListBean.class);
                // A code above zero means success; otherwise nothing is shown and the grid keeps
                // whatever adapter it had.
                if (unitListBean.getCode() > 0) {
                    adapterHpdw.arrlist = unitListBean.getData();
                    gv_hpdw_dialog.setAdapter(adapterHpdw);
                    // The first load, from onCreate, only sets the default unit; loads started by
                    // tapping the unit row open the sheet.
                    if (bHpdw) {
                        showHpDW();
                    } else {
                        //第一个单位为默认单位
                        sHpdw = unitListBean.getData().get(0).getUnit_name();
                        tvFagongyingDanwei.setText(sHpdw);
                    }
                }
                // Set even when code is not positive, so after a failed first load, later taps
                // still try to open the sheet.
                bHpdw = true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);//报错
            }
        });
        queue.add(request);
    }

    //显示单位
    public void showHpDW() {
        // The content view is set again on each show, then the window is pinned to the bottom and
        // stretched to the display width.
        dialog_hpdw.setContentView(inflate_hpdw);
        dialog_hpdw.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = dialog_hpdw.getWindow().getAttributes();
        attributes.width = display.getWidth();
        dialog_hpdw.getWindow().setAttributes(attributes);
        dialog_hpdw.show();
    }

    //选择单位的弹窗
    private void hpdw_dialog() {
        dialog_hpdw = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate_hpdw = LayoutInflater.from(this).inflate(R.layout.hpdw_dialog, null);
        TextView tv_hpdw_dialog_qx = (TextView) inflate_hpdw.findViewById(R.id.tv_hpdw_dialog_qx);
        TextView tv_hpdw_dialog_qr = (TextView) inflate_hpdw.findViewById(R.id.tv_hpdw_dialog_qr);
        gv_hpdw_dialog = (GridView) inflate_hpdw.findViewById(R.id.gv_hpdw_dialog);
        tv_hpdw_dialog_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_hpdw.dismiss();
            }
        });
        tv_hpdw_dialog_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm commits the highlighted index. Tapping a row only moves the highlight,
                // and cancel leaves sHpdw unchanged.
                sHpdw = unitListBean.getData().get(iPositionHpdw).getUnit_name();
                tvFagongyingDanwei.setText(sHpdw);
                dialog_hpdw.dismiss();
            }
        });
    }

    //供货时间
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes only year, month and day, as four, two and two digits joined by hyphens;
                // this text is later checked for emptiness and sent as supplier_time.
                tvFbgySupplierTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker deliver the current wheel value to
                                // onTimeSelect; the picker is dismissed afterwards.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.ll_fgy_back, R.id.tv_fb_gy_purchasing, R.id.iv_fbgy_img, R.id.ll_fagongying_danwei, R.id.tv_fbgy_supplier_time, R.id.tv_fbgy_expect_address, R.id.tv_fbgy_qrfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fgy_back:
                finish();
                break;
            case R.id.ll_fagongying_danwei:
                // Reloads units on every tap. Because bHpdw is true by then, the response opens
                // the unit sheet with the current highlight.
                sUnitList();
                break;
            case R.id.tv_fbgy_supplier_time:
                pvTime.show();
                break;
            case R.id.iv_fbgy_img:
                //打开图库
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, SCAN_OPEN_PHONE);
                break;
            case R.id.tv_fbgy_expect_address:
                //供货地址
                iType = 2;
                huoqudz();
                break;
            case R.id.tv_fb_gy_purchasing:
                iType = 1;
                sGoodTypelist();
                break;
            case R.id.tv_fbgy_qrfb:
                String sTitle = etFbGyTitle.getText().toString();
                String sShopNum = etFbgyShopNum.getText().toString();
                String sSupplierTime = tvFbgySupplierTime.getText().toString();
                String sContent = etFbgyContent.getText().toString();
                // Checks run in the order title, quantity, date, address, and only the first
                // missing one is reported; category and description are not checked here.
                if (sTitle.equals("")) {
                    Hint("请输入供应物品名称！", 1);
                } else if (sShopNum.equals("")) {
                    Hint("请输入供应数量！", 1);
                } else if (sSupplierTime.equals("")) {
                    Hint("请选择供货时间！", 1);
                } else if (sAddress.equals("")) {
                    Hint("请选择供货地址！", 1);
                } else {
                    // Quantity and unit are joined into one string, e.g. quantity "50" with unit
                    // "箱" sends "50箱".
                    sPublishSupply(sTitle, sShopNum + sHpdw, sAddress, sTypeId, sSupplierTime, sContent);
                }
                break;
        }
    }

    //分类、供货地址列表赋值并弹出
    private void setGridView_Tkyy(JSONArray resultArray, String sTitle) throws JSONException {
        // A fresh adapter is built for each load, so rows from an earlier list never pile up.
        MyAdapterSsfl adapterSsfl = new MyAdapterSsfl(FagongjiActivity.this);
        for (int i = 0; i < resultArray.length(); i++) {
            JSONObject jsonObjectSon = resultArray.getJSONObject(i);
            // getString throws JSONException if id or name is absent; that aborts the whole list,
            // and the exception is caught in the request listener.
            String id = jsonObjectSon.getString("id");
            String name = jsonObjectSon.getString("name");
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("name", name);
            adapterSsfl.arrlist.add(map);
        }
        gv_tkyy.setAdapter(adapterSsfl);
        // The caller titles the shared sheet so the two lists can be told apart.
        tv_hint.setText(sTitle);
        show();
    }

    public void show() {
        // Mirrors showHpDW, but for the shared category and address sheet.
        dialog.setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = display.getWidth();
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    private void initialize() {
        // Built once; later requests only swap the grid adapter and the title.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.tkyy_dialog, null);
        tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        TextView tv_tkyy_gb = (TextView) inflate.findViewById(R.id.tv_tkyy_gb);
        gv_tkyy = (GridView) inflate.findViewById(R.id.gv_tkyy);
        tv_tkyy_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //获取城市，选择供货地址
    private void huoqudz() {
        hideDialogin();
        dialogin("");
        // The city list is fetched by GET, with the app id and fixed city and level values in the
        // path rather than in a JSON body.
        String strUrl = Api.sUrl + "Api/Order/cityList/appId/" + Api.sApp_Id + "/city/" + "0" + "/level/" + "1";
        RequestQueue queue = Volley.newRequestQueue(FagongjiActivity.this); //创建一个请求队列对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, strUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    // A code above zero fills and opens the sheet; otherwise the server's msg is
                    // shown as an error hint.
                    if (code > 0) {
                        setGridView_Tkyy(response.getJSONArray("data"), "供货地址");
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the spinner is already hidden, so the
                    // screen simply stays as it was.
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
        queue.add(request);
    }

    //获取分类
    private void sGoodTypelist() {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sGoodTypelist;
        RequestQueue queue = Volley.newRequestQueue(FagongjiActivity.this); //创建一个请求队列对象
        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        final JSONObject jsonObject = new JSONObject(params);

        // Same flow as the address request; only the URL, the POST body and the sheet title
        // differ.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    if (code > 0) {
                        setGridView_Tkyy(response.getJSONArray("data"), "分类");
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
        queue.add(request);
    }

    //发布供应
    private void sPublishSupply(String sTitle, String sShopNum, String sAddress, String sTypeId, String sSupplierTime, String sContent) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sPublishSupply;
        RequestQueue queue = Volley.newRequestQueue(FagongjiActivity.this); //创建一个请求队列对象
        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("title", sTitle);
        params.put("shop_num", sShopNum);
        params.put("address", sAddress);
        params.put("purchasing_id", sTypeId);
        params.put("type", "1");//供应
        params.put("supplier_time", sSupplierTime);
        // Empty unless an image upload has completed before the publish tap.
        params.put("logo", sLogo);
        params.put("content", sContent);
        final JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                try {
                    String msg = response.getString("msg");
                    int code = response.getInt("code");
                    if (code > 0) {
                        // On success the hint is shown and the activity closes 1500 ms later, so
                        // the hint is visible before the screen goes; on failure the screen stays
                        // open for correction.
                        Hint(msg, 3);
                        new Handler().postDelayed(new Runnable() {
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
        queue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with this request code is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK && requestCode == SCAN_OPEN_PHONE) {
            //相册图片复制到缓存后上传
            File file = new File(getCacheDir(), "fagongji_" + System.currentTimeMillis() + ".png");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8192-byte chunks until read reports no more bytes.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
            } catch (IOException e) {
                // A read or write failure shows a hint and skips the upload; no spinner has been
                // opened at this point.
                Hint("图片读取失败", 2);
                return;
            }
            // The spinner opened here is closed from the OkHttp callbacks.
            dialogin("");
            upLoadImage(Api.sUrl + "Community/Api/getimg/", file);
        }
    }

    //上传完成后在主线程显示图片或提示
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread, so sLogo is updated here and Glide loads the preview into
            // the image button.
            if (msg.what == COMPLETED) {
                sLogo = resultUrl;
                Glide.with(FagongjiActivity.this).load(sLogo).asBitmap().dontAnimate().into(ivFbgyImg);
            } else if (msg.what == FAILED) {
                // FAILED carries the text to show in obj, either the server's msg or a network
                // notice.
                Hint((String) msg.obj, 2);
            }
        }
    };

    /**
     * 上传图片
     */
    public void upLoadImage(String actionUrl, File fileFile) {
        OkHttpClient client = new OkHttpClient();
        // Multipart form with the file under logo and the app id as a plain field; the file part
        // is labelled image/png.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType IMAGE_TYPE = MediaType.parse("image/png");
        builder.addFormDataPart("logo", fileFile.getName(), RequestBody.create(IMAGE_TYPE, fileFile));
        builder.addFormDataPart("appId", Api.sApp_Id);
        RequestBody requestBody = builder.build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(actionUrl).post(requestBody).build();
        // enqueue runs the call off the main thread, so results travel back through handler.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideDialogin();
                Message m = new Message();
                m.what = FAILED;
                m.obj = "请检查网络";
                handler.sendMessage(m);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                hideDialogin();
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    Message m = new Message();
                    if (code > 0) {
                        // The success data is the image URL; it is stored before the message is
                        // sent so that handler can read it.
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

    //分类、供货地址共用的列表
    private class MyAdapterSsfl extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Rows as maps with id and name keys, filled by setGridView_Tkyy.
         */
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapterSsfl(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrlist = new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the row map; click handling reads arrlist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A reused row view is rebound in full, including a fresh click listener that
                // holds this position.
                convertView = inflater.inflate(R.layout.tkyy_dialog_item, null);
            }
            TextView tv_tkyy_dialog_item_name = (TextView) convertView.findViewById(R.id.tv_tkyy_dialog_item_name);
            CheckBox cb_tkyy_dialog_item = (CheckBox) convertView.findViewById(R.id.cb_tkyy_dialog_item);
            // The checkbox is hidden, so each row is a single-tap choice that closes the sheet.
            cb_tkyy_dialog_item.setVisibility(View.GONE);
            tv_tkyy_dialog_item_name.setText(arrlist.get(position).get("name"));
            tv_tkyy_dialog_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Address rows store the name and category rows store the id, while both
                    // display the name.
                    if (iType == 2) {
                        tvFbgyExpectAddress.setText(arrlist.get(position).get("name"));
                        sAddress = arrlist.get(position).get("name");
                    } else {
                        tvFbGyPurchasing.setText(arrlist.get(position).get("name"));
                        sTypeId = arrlist.get(position).get("id");
                    }
                    dialog.dismiss();
                }
            });
            return convertView;
        }
    }

    /**
     * Grid of unit names with one highlighted row. The selection lives in iPositionHpdw, not in
     * the adapter, so it survives the adapter being rebuilt on each reload.
     */
    private class MyAdapterHpdw extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        List<UnitListBean.DataBean> arrlist;

        public MyAdapterHpdw(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrlist = new ArrayList<UnitListBean.DataBean>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the unit bean; the confirm button reads
            // unitListBean directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hpdw_dialog_item, null);
            }
            TextView tv_hpdw_dialog_item = (TextView) convertView.findViewById(R.id.tv_hpdw_dialog_item);
            tv_hpdw_dialog_item.setText(arrlist.get(position).getUnit_name());
            tv_hpdw_dialog_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先高亮，确定后写入
                    iPositionHpdw = position;
                    // Redraws all rows so the old highlight clears and the new one appears.
                    notifyDataSetChanged();
                }
            });
            // The highlight is decided on every bind, since convertView may still carry another
            // row's colours.
            if (iPositionHpdw == position) {
                tv_hpdw_dialog_item.setTextColor(tv_hpdw_dialog_item.getResources().getColor(R.color.white));
                tv_hpdw_dialog_item.setBackgroundResource(R.drawable.bj_4_65bd0b);
            } else {
                tv_hpdw_dialog_item.setTextColor(tv_hpdw_dialog_item.getResources().getColor(R.color.hei101010));
                tv_hpdw_dialog_item.setBackgroundResource(R.drawable.bk_4_b8b8b8);
            }
            return convertView;
        }
    }

    private void dialogin(final String message) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // The null check covers calls made before any spinner exists, such as the first hide in
        // sUnitList from onCreate.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String title, int type) {
        // The type is passed through unchanged; this file uses 1 for missing input, 2 for errors
        // and 3 for publish success.
        new HintDialog(FagongjiActivity.this, R.style.dialog, title, type, true).show();
    }

    private void error(VolleyError error) {
        // Logs every failure with its stack trace before choosing a message.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
        // Known Volley error classes get fixed texts; any other error shows error.toString().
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
