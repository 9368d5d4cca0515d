package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发布供应: the supply sibling of FacaigouActivity (same title, category, quantity + unit, place and
// content), with a picture of the goods (uploaded as the entry forms do) and a supply date.
public class FagongjiActivity extends AppCompatActivity {
    private static final String TAG = FagongjiActivity.class.getSimpleName();
    private static final int SCAN_OPEN_PHONE = 2;
    LinearLayout llFgyBack;
    TextView tvFbGyPurchasing;
    EditText etFbGyTitle;
    TextView tvFbGyTitleNumber;
    ImageView ivFbgyImg;
    EditText etFbgyShopNum;
    LinearLayout llFagongyingDanwei;
    TextView tvFbgySupplierTime;
    TextView tvFbgyExpectAddress;
    EditText etFbgyContent;
    TextView tvFbgyContentNumber;
    TextView tvFbgyQrfb;
    TextView tvFagongyingDanwei;
    private String sUser_id = "";
    private String sTypeId = "";
    private String sAddress = "";
    private String sHpdw = "";
    private String sLogo = "";
    private List<String> lUnits = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fagongji);
        ButterKnife.bind(this);
        sUser_id = PreferenceManager.getDefaultSharedPreferences(this).getString("user_id", "");
        counter(etFbGyTitle, tvFbGyTitleNumber, "/60");
        counter(etFbgyContent, tvFbgyContentNumber, "/200");
        pvTime = new TimePickerBuilder(this, (date, v) -> tvFbgySupplierTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(date)))
                .setLayoutRes(R.layout.pickerview_custom_lunar, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    });
                    v.findViewById(R.id.tv_cancel).setOnClickListener(view -> pvTime.dismiss());
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        sUnitList(false);
    }

    private void counter(EditText editText, TextView textView, String sMax) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textView.setText(s.length() + sMax);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fgy_back:
                finish();
                break;
            case R.id.tv_fb_gy_purchasing:
                sList(Api.sUrl + Api.sGoodTypelist, "分类", true);
                break;
            case R.id.tv_fbgy_expect_address:
                sList(Api.sUrl + "Api/Order/cityList/appId/" + Api.sApp_Id + "/city/0/level/1", "供货地址", false);
                break;
            case R.id.ll_fagongying_danwei:
                sUnitList(true);
                break;
            case R.id.tv_fbgy_supplier_time:
                pvTime.show();
                break;
            case R.id.iv_fbgy_img:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, SCAN_OPEN_PHONE);
                break;
            case R.id.tv_fbgy_qrfb:
                String sTitle = etFbGyTitle.getText().toString();
                String sShopNum = etFbgyShopNum.getText().toString();
                String sSupplierTime = tvFbgySupplierTime.getText().toString();
                if (sTitle.equals("")) {
                    Hint("请输入供应物品名称！", 1);
                } else if (sShopNum.equals("")) {
                    Hint("请输入供应数量！", 1);
                } else if (sSupplierTime.equals("")) {
                    Hint("请选择供货时间！", 1);
                } else if (sAddress.equals("")) {
                    Hint("请选择供货地址！", 1);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("appId", Api.sApp_Id);
                    params.put("user_id", sUser_id);
                    params.put("title", sTitle);
                    params.put("shop_num", sShopNum + sHpdw);
                    params.put("purchasing_id", sTypeId);
                    params.put("type", "1");//供应
                    params.put("address", sAddress);
                    params.put("supplier_time", sSupplierTime);
                    params.put("logo", sLogo);
                    params.put("content", etFbgyContent.getText().toString());
                    post(Request.Method.POST, Api.sUrl + Api.sPublishSupply, params, json -> {
                        if (json.getInt("code") > 0) {
                            Hint(json.getString("msg"), 3);
                            new Handler().postDelayed(this::finish, 1500);
                        } else {
                            Hint(json.getString("msg"), 2);
                        }
                    });
                }
                break;
        }
    }

    private interface Reply {
        void on(JSONObject json) throws JSONException;
    }

    private void post(int method, String url, Map<String, String> params, Reply reply) {
        hideDialogin();
        dialogin("");
        Volley.newRequestQueue(this).add(new JsonObjectRequest(method, url, params == null ? null : new JSONObject(params),
                response -> {
                    hideDialogin();
                    try {
                        reply.on(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, this::error));
    }

    //单位: the first unit is the default; the sheet picks another
    private void sUnitList(boolean bShow) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        post(Request.Method.POST, Api.sUrl + Api.sUnitList, params, json -> {
            if (json.getInt("code") > 0) {
                JSONArray data = json.getJSONArray("data");
                lUnits.clear();
                for (int i = 0; i < data.length(); i++) {
                    lUnits.add(data.getJSONObject(i).getString("unit_name"));
                }
                if (!bShow && !lUnits.isEmpty()) {
                    sHpdw = lUnits.get(0);
                    tvFagongyingDanwei.setText(sHpdw);
                }
                if (bShow) {
                    sheet("单位", lUnits, position -> {
                        sHpdw = lUnits.get(position);
                        tvFagongyingDanwei.setText(sHpdw);
                    });
                }
            } else {
                Hint(json.getString("msg"), 2);
            }
        });
    }

    //分类 (bType) or 供货地址 (the city list)
    private void sList(String url, String sTitle, boolean bType) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        post(bType ? Request.Method.POST : Request.Method.GET, url, bType ? params : null, json -> {
            if (json.getInt("code") > 0) {
                JSONArray data = json.getJSONArray("data");
                List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    ids.add(data.getJSONObject(i).getString("id"));
                    names.add(data.getJSONObject(i).getString("name"));
                }
                sheet(sTitle, names, position -> {
                    if (bType) {
                        sTypeId = ids.get(position);
                        tvFbGyPurchasing.setText(names.get(position));
                    } else {
                        sAddress = names.get(position);
                        tvFbgyExpectAddress.setText(sAddress);
                    }
                });
            } else {
                Hint(json.getString("msg"), 2);
            }
        });
    }

    private interface Pick {
        void on(int position);
    }

    //底部弹窗 (tkyy_dialog): tapping a row picks it and closes the sheet
    private void sheet(String sTitle, List<String> names, Pick pick) {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.tkyy_dialog, null);
        ((TextView) inflate.findViewById(R.id.tv_hint)).setText(sTitle);
        inflate.findViewById(R.id.tv_tkyy_gb).setOnClickListener(v -> dialog.dismiss());
        GridView gv_tkyy = inflate.findViewById(R.id.gv_tkyy);
        gv_tkyy.setAdapter(new ArrayAdapter<String>(this, R.layout.tkyy_dialog_item, R.id.tv_tkyy_dialog_item_name, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                view.findViewById(R.id.cb_tkyy_dialog_item).setVisibility(View.GONE);
                view.findViewById(R.id.tv_tkyy_dialog_item_name).setOnClickListener(v -> {
                    pick.on(position);
                    dialog.dismiss();
                });
                return view;
            }
        });
        dialog.setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_OPEN_PHONE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File file = new File(getCacheDir(), "fagongji_" + System.currentTimeMillis() + ".png");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                Hint("图片读取失败", 2);
                return;
            }
            dialogin("");
            upLoadImage(Api.sUrl + "Community/Api/getimg/", file);
        }
    }

    //上传图片: multipart "logo" + "appId"; the reply's data is the picture's URL
    public void upLoadImage(String url, File file) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("logo", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .addFormDataPart("appId", Api.sApp_Id)
                .build();
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(body).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideDialogin();
                    Hint("请检查网络", 2);
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String sBody = response.body().string();
                runOnUiThread(() -> {
                    hideDialogin();
                    try {
                        JSONObject json = new JSONObject(sBody);
                        if (json.getInt("code") > 0) {
                            sLogo = json.getString("data");
                            Glide.with(FagongjiActivity.this).load(sLogo).asBitmap().dontAnimate().into(ivFbgyImg);
                        } else {
                            Hint(json.getString("msg"), 2);
                        }
                    } catch (JSONException e) {
                        Hint("数据格式错误", 2);
                    }
                });
            }
        });
    }

    private void dialogin(String message) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String title, int type) {
        new HintDialog(this, R.style.dialog, title, type, true).show();
    }

    private void error(VolleyError error) {
        hideDialogin();
        Log.e(TAG, String.valueOf(error.getMessage()), error);
        if (error instanceof com.android.volley.TimeoutError) {
            Hint("网络请求超时，请重试！", 2);
        } else if (error instanceof com.android.volley.ServerError) {
            Hint("服务器异常", 2);
        } else if (error instanceof com.android.volley.NetworkError) {
            Hint("请检查网络", 2);
        } else if (error instanceof com.android.volley.ParseError) {
            Hint("数据格式错误", 2);
        } else {
            Hint(error.toString(), 2);
        }
    }
}
