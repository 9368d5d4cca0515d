/*
 * The screen collects a purchase request and posts it as a type-2 record: item name, quantity with
 * a unit, a frequency, a delivery address, a category and an expected source city. onCreate binds
 * the views, opens a Volley queue, reads the stored user id, builds the frequency grid and two
 * bottom dialogs, and then requests the unit list. The category dialog's grid is filled either by
 * the category list or by the city list, and iType decides which field a tapped row writes. The
 * delivery address is read from the static sAddress each time the screen resumes. Submitting
 * checks the fields, sends one POST, and closes the screen 1500 ms after a positive code.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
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
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.UnitListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc_activity.ShdzActivity;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发布采购
public class FacaigouActivity extends AppCompatActivity {
    /**
     * Used as the log tag when a request fails in error().
     */
    private static final String TAG = FacaigouActivity.class.getSimpleName();
    @BindView(R.id.ll_fb_cg_back)
    LinearLayout llFbCgBack;
    @BindView(R.id.et_fb_cg_title)
    EditText etFbCgTitle;
    @BindView(R.id.tv_fb_cg_title_number)
    TextView tvFbCgTitleNumber;
    @BindView(R.id.et_fb_cg_shop_num)
    EditText etFbCgShopNum;
    @BindView(R.id.tv_fb_cg_purchasing)
    TextView tvFbCgPurchasing;
    @BindView(R.id.tv_fb_cg_address)
    TextView tvFbCgAddress;
    @BindView(R.id.tv_fb_cg_expect_address)
    TextView tvFbCgExpectAddress;
    @BindView(R.id.gv_fb_cg_purchase)
    GridView gvFbCgPurchase;
    @BindView(R.id.et_fb_cg_content)
    EditText etFbCgContent;
    @BindView(R.id.tv_fb_cg_qrfb)
    TextView tvFbCgQrfb;
    @BindView(R.id.ll_facaigou_danwei)
    LinearLayout llFacaigouDanwei;
    /**
     * The index of each label becomes its ItemId in setGridView, and that id is compared against
     * iPosition to decide which cell is highlighted.
     */
    private String[] tab = {"单次", "每天", "每周", "每月"};
    /**
     * Being static, the chosen frequency index lives as long as the class is loaded, so a new
     * instance of this screen starts on the index picked last time; the default 0 selects the
     * first label.
     */
    public static int iPosition = 0;
    /**
     * Written inside MyAdapter.getView when the highlighted cell is drawn, so it holds the
     * selected label only after the grid has laid out that cell; it stays empty until then.
     */
    private String sPurchase = "";
    private Dialog dialog;
    private View inflate;
    /**
     * Category id sent as purchasing_id; it stays empty until a category row is tapped and is not
     * among the fields checked before submit.
     */
    private String sTypeId = "";
    private SharedPreferences pref;
    private String sUser_id = "";
    RequestQueue queue = null;
    LoadingDialog loadingDialog;
    /**
     * One grid inside the category dialog serves both the category list and the city list, and
     * each response replaces its adapter.
     */
    private GridView gv_tkyy;
    /**
     * Holds the city's display name, not its id, and that name is what gets sent as
     * expect_address.
     */
    private String sExpectAddress = "";
    /**
     * 1 means rows in the shared dialog fill the category, 2 means they fill the expected source
     * city; it is set just before the matching request starts.
     */
    private int iType = 1;
    @BindView(R.id.tv_facaigou_danwei)
    TextView tvFacaigouDanwei;
    private View inflate_hpdw;
    private Dialog dialog_hpdw;
    private GridView gv_hpdw_dialog;
    /**
     * Index of the highlighted unit in the unit grid; the confirm button reads it, and a reload of
     * the list does not reset it.
     */
    private int iPositionHpdw = 0;
    /**
     * Current unit name, appended directly after the quantity text when the form is submitted.
     */
    private String sHpdw = "";
    /**
     * False until the first unit list response arrives; the response started from onCreate only
     * fills the label, and later responses, started by tapping the unit row, also open the unit
     * dialog.
     */
    private boolean bHpdw = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = this.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;//黑色字体图标
            decorView.setSystemUiVisibility(option);
            StatusBarUtil.setStatusBarColor(this, R.color.white);//白色状态颜色
        }
        setContentView(R.layout.activity_facaigou);
        // Binding has to follow setContentView so the annotated ids resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(FacaigouActivity.this); //创建一个请求队列对象
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");

        etFbCgTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 60, for example "12/60" after twelve
                // characters; this code does not limit the length itself.
                tvFbCgTitleNumber.setText(s.length() + "/60");
            }
        });//input改变的监听事件
        etFbCgShopNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //控制Focus的监听函数
            public void onFocusChange(View v, boolean hasFocus) {
                // Each of the three inputs shares sqrjp, so the keyboard goes down whenever one of
                // them loses focus.
                sqrjp(v, hasFocus);
            }
        });
        etFbCgContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //控制Focus的监听函数
            public void onFocusChange(View v, boolean hasFocus) {
                sqrjp(v, hasFocus);
            }
        });
        etFbCgTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            //控制Focus的监听函数
            public void onFocusChange(View v, boolean hasFocus) {
                sqrjp(v, hasFocus);
            }
        });
        // These calls must stay in this order: initialize and hpdw_dialog create the dialogs and
        // grids that the responses of sUnitList and the other requests write into.
        setGridView();
        initialize();
        hpdw_dialog();
        sUnitList();
    }

    //取消焦点的时候收起键盘
    private void sqrjp(View v, boolean hasFocus) {
        // Only a focus loss hides the keyboard; gaining focus leaves the input method alone.
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    //获取单位列表
    private void sUnitList() {
        // The loadingDialog field holds only the latest dialog, so any earlier one is dismissed
        // before a new one replaces it.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sUnitList;
        // 2.创建一个请求任务对象

        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        final JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                // A fresh adapter is built for every response, so the unit grid shows only the
                // latest list.
                MyAdapterHpdw adapterHpdw=new MyAdapterHpdw(FacaigouActivity.this);
                Gson gs = new Gson();
                // The unit list is parsed with Gson into the shared field that the confirm button
                // in the unit dialog reads later.
                unitListBean = gs.fromJson(result, UnitListBean.class);
                // Only a positive code is taken as success; the first unit becomes the default
                // label.
                if (unitListBean.getCode() > 0) {
                    sHpdw = unitListBean.getData().get(0).getUnit_name();
                    tvFacaigouDanwei.setText(sHpdw);
                    adapterHpdw.arrlist= unitListBean.getData();
                    gv_hpdw_dialog.setAdapter(adapterHpdw);
                }
                // On the first response bHpdw is still false, so the dialog stays closed; every
                // later reload opens it once the list is in place.
                if (bHpdw){
                    showHpDW();
                }
                bHpdw=true;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Failures are turned into a message by error(), and the unit label keeps its
                // previous value.
                error(error);//报错
            }
        });
        // The request runs off the main thread, and Volley delivers both listeners back on the
        // main thread, which is why they can touch views directly.
        queue.add(request);
    }

    /**
     * Last parsed unit list response, replaced on every reload and read by the confirm button of
     * the unit dialog.
     */
    private UnitListBean unitListBean;

    //显示单位
    public void showHpDW() {
        // The same inflated view is set again on each showing, so its grid and the highlight drawn
        // from iPositionHpdw carry over between openings.
        dialog_hpdw.setContentView(inflate_hpdw);
        dialog_hpdw.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = dialog_hpdw.getWindow().getAttributes();
        // Stretches the bottom sheet to the full display width.
        attributes.width = display.getWidth();
        dialog_hpdw.getWindow().setAttributes(attributes);
        dialog_hpdw.show();
    }

    //选择单位的弹窗
    private void hpdw_dialog() {
        // Built once from onCreate and reused; the cancel button only dismisses it, leaving the
        // label and the highlight as they were.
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
                // Reads whatever cell was last highlighted, which is index 0 unless the user
                // tapped another; the selection is kept across reopenings of the dialog. When the
                // last unit list request was refused there is no list, and the unit stays.
                if (unitListBean.getCode() > 0) {
                    sHpdw =unitListBean.getData().get(iPositionHpdw).getUnit_name();
                    tvFacaigouDanwei.setText(sHpdw);
                }
                dialog_hpdw.dismiss();
            }
        });
    }

    /**
     * One handler serves the back row, the unit row, the category, address and source city fields,
     * and the publish button, dispatching on the clicked view's id.
     */
    @OnClick({R.id.ll_fb_cg_back, R.id.ll_facaigou_danwei,R.id.tv_fb_cg_purchasing, R.id.tv_fb_cg_address,R.id.tv_fb_cg_expect_address, R.id.tv_fb_cg_qrfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fb_cg_back:
                finish();
                break;
            case R.id.ll_facaigou_danwei:
                // The unit row does not open the dialog itself; it reloads the list, and the
                // response opens the dialog because bHpdw is already true.
                sUnitList();
                break;
            case R.id.tv_fb_cg_address:
                Intent intent = new Intent(FacaigouActivity.this, ShdzActivity.class);
                // The chosen address is not returned through a result; this screen reads sAddress
                // again in onResume.
                intent.putExtra("activity", "fcg");
                startActivity(intent);
                break;
                case R.id.tv_fb_cg_expect_address:
                //期望货源地
                iType=2;
                huoqudz();
                break;
            case R.id.tv_fb_cg_purchasing:
                // Switches the shared dialog back to filling the category before its list is
                // requested.
                iType=1;
                sGoodTypelist();
                break;
            case R.id.tv_fb_cg_qrfb:
                String sTitle = etFbCgTitle.getText().toString();
                String sShopNum = etFbCgShopNum.getText().toString();
                String sContent = etFbCgContent.getText().toString();
                // The checks run in the order the fields appear on screen, and only the first
                // missing field is reported.
                if (sTitle.equals("")) {
                    Hint("请输入采购物品名称！", 1);
                } else if (sShopNum.equals("")) {
                    Hint("请选择查货时长！", 1);
                } else if (sAddress.equals("")) {
                    Hint("请选择收货地址！", 1);
                } else if (sExpectAddress.equals("")) {
                    Hint("请选择期望货源地！", 1);
                } else {
                    // The unit name is glued straight onto the quantity text, so a quantity of 5
                    // with unit 个 is sent as the single string "5个"; the unit is the one the label
                    // shows.
                    sPublishSupply(sTitle, sShopNum+sHpdw, sAddress, sTypeId, sExpectAddress, sContent);
                }
                break;
        }
    }

    /**
     * Public and static, so it is shared by every instance; submit refuses to go on while it is
     * still empty.
     */
    public static String sAddress = "";

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so an address set while another screen was on top shows up on
        // return.
        tvFbCgAddress.setText(sAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads when the screen goes away.
        queue.stop();
    }

    /**
     * Opens the category or city sheet at the bottom at full width; both list responses call it
     * once their grid is set.
     */
    public void show() {
        dialog.setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//显示在底部
        Display display = getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = display.getWidth();
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Builds the single sheet used for both lists; its title is always 分类, and the close button
     * only dismisses it.
     */
    private void initialize() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.tkyy_dialog, null);
        TextView tv_hint = (TextView) inflate.findViewById(R.id.tv_hint);
        tv_hint.setText("分类");
        TextView tv_tkyy_gb = (TextView) inflate.findViewById(R.id.tv_tkyy_gb);
        gv_tkyy = (GridView) inflate.findViewById(R.id.gv_tkyy);
        tv_tkyy_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //获取城市，选择期望货源地
    private void huoqudz() {
        // A GET request whose app id and its fixed city and level values are written into the
        // path, so no request body is sent.
        String strUrl = Api.sUrl + "Api/Order/cityList/appId/" + Api.sApp_Id + "/city/" + "0" + "/level/" + "1";
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,//GET请求方式（读取服务器数据使用GET方式）
                strUrl,//请求路径
                null,//POST请求时，这里用来传递参数，可将参数封装成JSONObject 对象传递，注意上面的类型
                new com.android.volley.Response.Listener<JSONObject>() { //请求成功时的回调接口
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            MyAdapterSsfl adapterSsfl = new MyAdapterSsfl(FacaigouActivity.this);
                            ArrayList<HashMap<String, String>> list = new ArrayList<>();
                            // Only a positive code counts as success; each entry's id and name are
                            // copied into a map that the row adapter reads.
                            if (code > 0) {
                                JSONArray resultArray = jsonObject.getJSONArray("data");
                                HashMap<String, String> map_none = new HashMap<>();
                                map_none.put("id", "0");
                                map_none.put("name", "不限");
                                for (int i = 0; i < resultArray.length(); i++) {
                                    JSONObject jsonObjectSon = resultArray.getJSONObject(i);
                                    String id = jsonObjectSon.getString("id");
                                    String name = jsonObjectSon.getString("name");
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    list.add(map);
                                }
                                adapterSsfl.arrlist = list;
                                gv_tkyy.setAdapter(adapterSsfl);
                            } else {
                                Hint(msg, 2);
                            }
                            // The sheet opens after a refusal as well, and in that case the grid
                            // keeps whatever adapter it had before.
                            show();
                        } catch (JSONException e) {
                            // A body that cannot be parsed only prints a stack trace; no sheet and
                            // no hint appear.
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                // Network failures here are only printed, unlike the other requests, which show a
                // hint through error().
                System.out.println(error);
            }
        });
        queue.add(mJsonObjectRequest);
    }


    //发布供应
    private void sPublishSupply(String sTitle, String sShopNum, String sAddress, String sTypeId, String sExpectAddress, String sContent) {
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sPublishSupply;
        // 2.创建一个请求任务对象

        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("title", sTitle);
        params.put("shop_num", sShopNum);
        params.put("address", sAddress);
        params.put("purchasing_id", sTypeId);
        // The type is fixed at 2 for every request sent from this screen.
        params.put("type", "2");//采购
        params.put("expect_address", sExpectAddress);
        // Read from the field rather than passed in, so it carries whatever frequency label the
        // grid last drew as selected.
        params.put("purchase", sPurchase);
        params.put("content", sContent);


        // The map becomes the JSON body, with every value, the user id included, sent as a string.
        final JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    MyAdapterSsfl adapterSsfl = new MyAdapterSsfl(FacaigouActivity.this);
                    // On a positive code a hint appears and the screen closes 1500 ms later, which
                    // leaves time for the hint to be read; any other code shows the server's msg
                    // and keeps the form.
                    if (code > 0) {
                        Hint(msg, 3);
                        // A Handler created inside the Volley callback binds to the main looper,
                        // so finish runs on the main thread.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //execute the task
                                try {
                                    finish();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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

    //获取分类
    private void sGoodTypelist() {
        // Posts only the app id and fills the shared sheet with categories; iType was already set
        // to 1 by the click handler.
        String url = Api.sUrl + Api.sGoodTypelist;
        // 2.创建一个请求任务对象
        Map<String, String> params = new HashMap<>();
        // 请求参数
        params.put("appId", Api.sApp_Id);
        final JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String result = response.toString();
                System.out.println(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    MyAdapterSsfl adapterSsfl = new MyAdapterSsfl(FacaigouActivity.this);

                    if (code > 0) {
                        JSONArray resultArray = jsonObject.getJSONArray("data");
                        ArrayList<HashMap<String, String>> list = new ArrayList<>();
                        for (int i = 0; i < resultArray.length(); i++) {
                            // Each entry's logo and fast_id are stored as well, but the row
                            // adapter only shows name and uses id.
                            JSONObject jsonObjectSon = (JSONObject) resultArray.opt(i);
                            String id = jsonObjectSon.getString("id");
                            String name = jsonObjectSon.getString("name");
                            String logo = jsonObjectSon.getString("logo");
                            String fast_id = jsonObjectSon.getString("fast_id");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", id);
                            map.put("name", name);
                            map.put("logo", logo);
                            map.put("fast_id", fast_id);
                            list.add(map);
                        }
                        adapterSsfl.arrlist = list;
                        gv_tkyy.setAdapter(adapterSsfl);
                    } else {
                        Hint(msg, 2);
                    }
                    // As with the city list, the sheet opens whether the code was positive or not.
                    show();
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

    /**
     * Builds the four frequency cells, each with its label and its index as a string, for example
     * "2" for 每周.
     */
    private void setGridView() {
        MyAdapter myAdapter = new MyAdapter(this);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < tab.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ItemName", tab[i]);
            map.put("ItemId", i + "");
            list.add(map);
        }
        myAdapter.arrlist = list;
        gvFbCgPurchase.setAdapter(myAdapter);
    }

    /**
     * Single-choice grid of frequency labels; a tap only changes iPosition, and the redraw that
     * follows updates the highlight and sPurchase.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.text_18_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
            textView.setText(arrlist.get(position).get("ItemName"));
            // Tapping the third cell sets iPosition to 2; notifyDataSetChanged redraws the cells,
            // the cell whose ItemId parses to 2 matches, turns white on the theme background, and
            // writes 每周 into sPurchase.
            if (iPosition == Integer.valueOf(arrlist.get(position).get("ItemId"))) {
                textView.setTextColor(textView.getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.bj_theme_8);
                sPurchase = arrlist.get(position).get("ItemName");
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.hui999999));
                textView.setBackgroundResource(R.drawable.bj_dfdfdf_18);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iPosition = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Row adapter for the shared sheet, used for both categories and cities; the row's checkbox is
     * hidden because one tap picks a row and closes the sheet.
     */
    private class MyAdapterSsfl extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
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
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tkyy_dialog_item, null);
            }
            TextView tv_tkyy_dialog_item_name = (TextView) convertView.findViewById(R.id.tv_tkyy_dialog_item_name);
            CheckBox cb_tkyy_dialog_item = (CheckBox) convertView.findViewById(R.id.cb_tkyy_dialog_item);
            cb_tkyy_dialog_item.setVisibility(View.GONE);
            tv_tkyy_dialog_item_name.setText(arrlist.get(position).get("name"));
            tv_tkyy_dialog_item_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In city mode the name is both shown and stored; in category mode the name is
                    // shown while the id is stored for purchasing_id.
                    if (iType==2) {
                        tvFbCgExpectAddress.setText(arrlist.get(position).get("name"));
                        sExpectAddress = arrlist.get(position).get("name");
                    }else {
                        tvFbCgPurchasing.setText(arrlist.get(position).get("name"));
                        sTypeId = arrlist.get(position).get("id");
                    }
                    dialog.dismiss();
                }
            });
            return convertView;
        }
    }
    /**
     * Unit grid adapter: tapping only moves the highlight, and the unit is applied to the label
     * only when the confirm button is pressed.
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
                    // The tapped position becomes the highlight, and the redraw repaints each cell
                    // from iPositionHpdw.
                    iPositionHpdw=position;
                    notifyDataSetChanged();
                }
            });
            if (iPositionHpdw==position){
                tv_hpdw_dialog_item.setTextColor(tv_hpdw_dialog_item.getResources().getColor(R.color.white));
                tv_hpdw_dialog_item.setBackgroundResource(R.drawable.bj_4_65bd0b);
            }else {
                tv_hpdw_dialog_item.setTextColor(tv_hpdw_dialog_item.getResources().getColor(R.color.hei101010));
                tv_hpdw_dialog_item.setBackgroundResource(R.drawable.bk_4_b8b8b8);
            }
            return convertView;
        }
    }

    /**
     * A new loading dialog is made on every call and replaces the field, which is why callers
     * dismiss the old one first.
     */
    private void dialogin(final String message) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Nothing is dismissed until a loading dialog has been created, as judged by
        // NullTranslator.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each call opens a new hint dialog; the type number is passed through to HintDialog
     * unchanged.
     */
    protected void Hint(String title, int type) {
        new HintDialog(FacaigouActivity.this, R.style.dialog, title, type, true).show();
    }

    /**
     * Picks a message by Volley error type in a fixed order: timeout, server, network (which also
     * covers no connection), then parse; any other type shows the error's own text.
     */
    private void error(VolleyError error) {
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
