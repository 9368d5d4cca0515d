/*
 * Shows the detail page of one listing, chosen by the "sell_id" and "type" extras. A type of "1"
 * loads the post detail into fishingPoleInfoBean; any other type loads the nearby detail into
 * nearbyInfoBean, which also supplies the coordinates, address and phone used by the navigation
 * and dial actions. Like, collect and follow taps post to the server and then reload the matching
 * detail, so the icons and button text always come from the server's answer. The comment list is
 * paged through the shared iPage counter, which pull-to-refresh, load-more, posting a comment and
 * the response handlers all read and change. Every request goes through one Volley queue and
 * replaces the single loading dialog held in loadingDialog.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.MapNaviUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.FishingPoleInfoBean;
import com.example.administrator.zgscsc.bean.NearbyInfoBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FjmmXqActivity extends AppCompatActivity {
    /**
     * Log tag used by error() when it records a failed request.
     */
    private static final String TAG = FjmmXqActivity.class.getSimpleName();
    //顶部布局
    @BindView(R.id.ll_fjmm_xq_back)
    LinearLayout llFjmmXqBack;
    @BindView(R.id.iv_fjmm_xq_dz)
    ImageView ivFjmmXqDz;
    @BindView(R.id.iv_fjmm_xq_fx)
    ImageView ivFjmmXqFx;
    LinearLayout llFjmmXqFx;

    /**
     * Follow button; onCreate shows it only for type "1", and its text is set from the post
     * detail's is_guanzhu flag.
     */
    @BindView(R.id.tv_fjmm_xq_gz)
    TextView tvFjmmXqGz;
    //图片列表
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    //信息
    @BindView(R.id.mgv_fjmm_xq_user_url)
    CircleImageView mgvFjmmXqUserUrl;
    @BindView(R.id.tv_fjmm_xq_nickname)
    TextView tvFjmmXqNickname;
    @BindView(R.id.tv_fjmm_xq_add_time)
    TextView tvFjmmXqAddTime;
    /**
     * Collect tap target; its icon sits in ivFjmmXqSc.
     */
    @BindView(R.id.ll_fjmm_xq_sc)
    LinearLayout llFjmmXqSc;
    /**
     * Like tap target; its icon sits in ivFjmmXqDz.
     */
    @BindView(R.id.ll_fjmm_xq_dz)
    LinearLayout llFjmmXqDz;
    @BindView(R.id.iv_fjmm_xq_sc)
    ImageView ivFjmmXqSc;
    /**
     * Distance text; hidden for the post detail and filled with the server's distance string for
     * the nearby detail.
     */
    @BindView(R.id.tv_fjmm_xq_distance)
    TextView tvFjmmXqDistance;
    @BindView(R.id.tv_fjmm_xq_name)
    TextView tvFjmmXqName;
    @BindView(R.id.tv_fjmm_xq_price)
    TextView tvFjmmXqPrice;
    /**
     * Unit shown after the price, prefixed with a slash, so a spec of "kg" reads "/kg".
     */
    @BindView(R.id.tvPriceSpec)
    TextView tvPriceSpec;
    @BindView(R.id.tv_fjmm_xq_look_num)
    TextView tvFjmmXqLookNum;
    /**
     * Hidden in both price branches of the post detail; the nearby detail leaves its visibility
     * unchanged.
     */
    @BindView(R.id.tv_fjmm_xq_htll)
    TextView tvFjmmXqHtll;
    @BindView(R.id.tv_fjmm_xq_address)
    TextView tvFjmmXqAddress;
    /**
     * Address row; a tap starts the map-app selection in onViewClicked.
     */
    @BindView(R.id.ll_fjmm_xq_address)
    LinearLayout llFjmmXqAddress;

    @BindView(R.id.ll_fjmm_xq_price)
    LinearLayout llFjmmXqPrice;
    /**
     * Comment count label, rewritten after every successful comment page as the number of rows the
     * adapter holds.
     */
    @BindView(R.id.tv_fjmm_xq_pl_number)
    TextView tvFjmmXqPlNumber;
    @BindView(R.id.tv_fjmm_xq_xly)
    TextView tvFjmmXqXly;

    /**
     * Comment grid, driven by MyAdapter.
     */
    @BindView(R.id.mgv_fjmm_xq_pl)
    MyGridView mgvFjmmXqPl;
    /**
     * Refresh container; its listeners are wired in smartRefresh and its indicators are closed by
     * the comment request callbacks.
     */
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    /**
     * Address and phone block, visible only for types other than "1".
     */
    @BindView(R.id.ll_fjmm_xq_address_phone)
    LinearLayout llFjmmXqAddressPhone;
    @BindView(R.id.ll_fjmm_xq_phone)
    LinearLayout llFjmmXqPhone;


    /**
     * Logged-in user id from the default SharedPreferences key "user_id", empty when absent; it is
     * sent with every request except the comment list.
     */
    private String sUser_id = "";
    private SharedPreferences pref;

    /**
     * Single loading dialog; each request hides the current one before creating a new one, so only
     * the latest is tracked.
     */
    LoadingDialog loadingDialog;

    private Context mContext;

    /**
     * Longitude, latitude and address are kept as strings from the nearby detail and parsed with
     * Double.parseDouble when a map app is opened; they stay empty until that response arrives.
     */
    private String sLongitude = "";
    private String sLatitude = "";
    private String sAddress = "";

    /**
     * Listing id from the intent; it is sent as share_id, sell_id or relation_id depending on the
     * endpoint.
     */
    private String sSell_id = "";
    /**
     * Filled by sFishingPoleInfo and read by the like, collect and follow taps when the type is
     * "1".
     */
    private FishingPoleInfoBean fishingPoleInfoBean;
    /**
     * Filled by sNearbyInfo and read by the like and collect taps for every other type.
     */
    private NearbyInfoBean nearbyInfoBean;
    private MyAdapter myAdapter;

    /**
     * Labels of the installed map apps, rebuilt on each address tap; the chooser's RecycleAdapter
     * works on this same list.
     */
    private ArrayList<String> ListDitu = new ArrayList<>();

    //分页数
    int iPage = 1;
    /**
     * Map chooser dialog, kept in a field so the row click handlers in both adapters can dismiss
     * it.
     */
    Dialog dialogditu;
    //1：发布详情 其他：附近详情
    private String sType = "";


    /**
     * One queue for all requests on this screen, created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind so the annotated views can be found.
        super.onCreate(savedInstanceState);
        //浅色状态栏
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above, the content is laid out under the status bar and dark status
            // bar icons are requested for the white bar colour.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_fjmm_xq);
        // Binds every @BindView field and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once here, so a later change of login is not picked up by this screen.
        sUser_id = pref.getString("user_id", "");
        requestQueue = Volley.newRequestQueue(this);
        // Both extras are read once and then reused by every request and branch below.
        sSell_id = getIntent().getStringExtra("sell_id");
        sType = getIntent().getStringExtra("type");
        //判断哪个列表跳转过来
        if (sType.equals("1")) {
            // Post details have no address or phone to show.
            llFjmmXqAddressPhone.setVisibility(View.GONE);
            // Only the post branch shows the follow button, and only fishingPoleInfoBean is ever
            // filled here.
            sFishingPoleInfo();
            tvFjmmXqGz.setVisibility(View.VISIBLE);
        } else {
            // Nearby details show the address and phone block.
            llFjmmXqAddressPhone.setVisibility(View.VISIBLE);
            sNearbyInfo();
            tvFjmmXqGz.setVisibility(View.GONE);
        }
        // Listeners are registered before the first comment load so refresh and load-more gestures
        // are handled from the start.
        smartRefresh();
        // This first comment load runs with iPage at 1, so its response creates myAdapter. If it
        // fails, the first load-more response that arrives creates it instead.
        sFishingPolePing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch threads when the activity goes away.
        requestQueue.stop();
    }

    /**
     * Every clickable view routes through this switch; the view id picks the action.
     */
    @OnClick({R.id.ll_fjmm_xq_back, R.id.iv_fjmm_xq_fx, R.id.tv_fjmm_xq_gz, R.id.ll_fjmm_xq_address, R.id.tv_fjmm_xq_xly, R.id.ll_fjmm_xq_sc, R.id.ll_fjmm_xq_dz, R.id.ll_fjmm_xq_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fjmm_xq_back:  //返回
                finish();
                break;
            case R.id.ll_fjmm_xq_address:  //详细地址
                // A fresh list on each tap means apps installed or removed since the last tap are
                // reflected.
                ListDitu = new ArrayList();
                if (MapNaviUtils.isBaiduMapInstalled()) {
                    ListDitu.add("百度地图");
                }
                if (MapNaviUtils.isGdMapInstalled()) {
                    ListDitu.add("高德地图");
                }
                if (MapNaviUtils.isTengxunMapInstalled()) {
                    ListDitu.add("腾讯地图");
                }
                // With exactly one map app installed, navigation opens straight away; for example,
                // if only the second app is found the list is that single label and its branch
                // runs.
                if (ListDitu.size() == 1) {
                    if (ListDitu.get(0).equals("百度地图")) {
                        MapNaviUtils.openBaiDuNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (ListDitu.get(0).equals("高德地图")) {
                        MapNaviUtils.openGaoDeNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (ListDitu.get(0).equals("腾讯地图")) {
                        MapNaviUtils.openTencent(mContext,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    }

                } else if (ListDitu.size() > 1) {
                    // Two or more apps: ditu() shows a bottom list built from ListDitu to choose
                    // from.
                    ditu();
                } else {
                    // No map app found: a hint dialog of type 1 explains it.
                    Hint("未安装第三方导航应用！", 1);
                }
                break;
            case R.id.tv_fjmm_xq_xly:  //留言论
                //显示框
                showPopupWindow();
                break;
            case R.id.ll_fjmm_xq_sc:  //收藏
                // True when the current detail says not yet collected ("0"), so the tap adds the
                // collect mark; otherwise it removes it.
                boolean shoucangjieguo;
                // The current state comes from whichever bean the entry type loaded; a tap before
                // the detail has loaded does nothing.
                if (sType.equals("1")) {
                    if (fishingPoleInfoBean == null || fishingPoleInfoBean.getData() == null) {
                        return;
                    }
                    shoucangjieguo = fishingPoleInfoBean.getData().getIs_shou().equals("0");
                } else {
                    if (nearbyInfoBean == null || nearbyInfoBean.getData() == null) {
                        return;
                    }
                    shoucangjieguo = nearbyInfoBean.getData().getIs_shou().equals("0");
                }
                if (shoucangjieguo) {
                    // First argument "1" adds and "2" removes; second argument "1" marks this as a
                    // collect action.
                    sCollect("1", "1");
                } else {
                    sCollect("2", "1");
                }
                break;
            case R.id.ll_fjmm_xq_dz:  //点赞
                // Same rule as collecting: "0" means not yet liked, so the tap sends an add.
                boolean dianzanjieguo;
                if (sType.equals("1")) {
                    if (fishingPoleInfoBean == null || fishingPoleInfoBean.getData() == null) {
                        return;
                    }
                    dianzanjieguo = fishingPoleInfoBean.getData().getIs_zan().equals("0");
                } else {
                    if (nearbyInfoBean == null || nearbyInfoBean.getData() == null) {
                        return;
                    }
                    dianzanjieguo = nearbyInfoBean.getData().getIs_zan().equals("0");
                }
                if (dianzanjieguo) {
                    // Second argument "2" marks this as a like action, sharing the endpoint used
                    // for collecting.
                    sCollect("1", "2");
                } else {
                    sCollect("2", "2");
                }
                break;
            case R.id.ll_fjmm_xq_phone:  //联系方式拨号
                // The phone number comes only from the nearby detail; for type "1" it stays empty,
                // but that row is hidden then.
                dialog(sLianxiphone);
                break;
            case R.id.tv_fjmm_xq_gz:
                // Following uses only the post detail, since the follow button is hidden for other
                // types.
                if (fishingPoleInfoBean == null || fishingPoleInfoBean.getData() == null) {
                    return;
                }
                // "0" means not followed, so "1" is sent to follow the poster; any other value
                // sends "2" to unfollow.
                if (fishingPoleInfoBean.getData().getIs_guanzhu().equals("0")) {
                    sGuanzhu("1", fishingPoleInfoBean.getData().getUser_id());
                } else {
                    sGuanzhu("2", fishingPoleInfoBean.getData().getUser_id());
                }
                break;
            default:
                break;
        }
    }

    //关注接口
    private void sGuanzhu(String is_guanzhu, String strguanzhuid) {
        // The previous loading dialog is hidden before a new one is shown, since loadingDialog
        // only tracks the latest one.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sGuanzhu;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        // The type sent to this endpoint is always "2", unlike the other endpoints, which send
        // sType.
        map.put("type", "2");
        map.put("is_guanzhu", is_guanzhu);
        map.put("guanzhu_id", strguanzhuid);
        // The parameters go as a JSON body in a POST, the same way as every request on this
        // screen.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                Gson gson = new Gson();
                ChenggongBean chenggongBean = gson.fromJson(jsonString, ChenggongBean.class);
                // A positive code means success; the post detail is reloaded so the follow button
                // text reflects the new state.
                if (chenggongBean.getCode() > 0) {
                    sFishingPoleInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure path closes whichever refresh indicator matches the current page,
                // the same choice the comment list makes.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    //点赞收藏接口
    private void sCollect(final String is_zan, final String zan_shou) {
        // Same dialog swap as the other requests, so a tap during a load replaces that load's
        // dialog.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sCollect;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("relation_id", sSell_id);
        // sType tells the endpoint which kind of listing relation_id refers to.
        map.put("type", sType);
        map.put("is_zan", is_zan);
        map.put("zan_shou", zan_shou);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                Gson gson = new Gson();
                ChenggongBean chenggongBean = gson.fromJson(jsonString, ChenggongBean.class);
                // Success reloads the detail of the current type, which redraws the like and
                // collect icons from the new flags.
                if (chenggongBean.getCode() > 0) {
                    if (sType.equals("1")) {
                        sFishingPoleInfo();
                    } else {
                        sNearbyInfo();
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Phone number for the dial dialog, set by sNearbyInfo.
     */
    private String sLianxiphone = "";

    //打电话弹出框
    public void dialog(String sphone) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        TextView phone = (TextView) view.findViewById(R.id.tv_lxmj_dialog);
        phone.setText(sphone);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Shifts the dialog 20 pixels vertically from its centred position.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
        // A final copy lets the anonymous click listener capture the number.
        final String phone_fw = sphone;
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diallPhone(phone_fw);
            }
        });
    }

    /*
     * 拨号actvity
     * @param phone
     */
    public void diallPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The tel: scheme is what the dialer expects in the intent data.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    //弹出第三方导航
    public void ditu() {
        // Builds a full-width bottom dialog that lists the installed map apps; picking a row opens
        // that app and closes the dialog.
        dialogditu = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.ditu_dialog, null);
        //RecyclerView的使用
        RecyclerView rv_ditu = (RecyclerView) view.findViewById(R.id.rv_ditu);
        // The adapter shares ListDitu, so the rows match the labels gathered on the latest address
        // tap.
        RecycleAdapter adapter = new RecycleAdapter(this, ListDitu);
        adapter.setHasStableIds(true);
        rv_ditu.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_ditu.setLayoutManager(manager);

        TextView btn_cancel = (TextView) view.findViewById(R.id.tv_ditu_cancel);
        dialogditu.setContentView(view);
        Window dialogWindow = dialogditu.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogditu.getWindow().getAttributes();  //获取对话框当前的参数值
        // Sets the dialog width to the display width so the sheet spans the screen.
        p.width = d.getWidth();    //宽度设置为屏幕宽度
        dialogditu.getWindow().setAttributes(p);     //设置生效
        dialogditu.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel text closes the chooser without opening any app.
                dialogditu.dismiss();
            }
        });
    }

    //点击按钮弹出popupwindow
    private PopupWindow mPopWindow;

    /**
     * Opens a bottom input panel for a new comment; a fresh PopupWindow is built on each call and
     * kept in mPopWindow so the send handler can close it.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup, null);

        // The last argument makes the panel focusable so the EditText can take keyboard input.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set by the line above, so resize is the mode in
        // effect.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager m = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);

        m.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);

        final EditText editText = (EditText) contentView.findViewById(R.id.pop_editText);

        // Focuses the field and asks for the keyboard so typing can start at once.
        showInput(editText);
        final Button btn = (Button) contentView.findViewById(R.id.pop_btn);
        // The send button starts hidden and appears only once the field has text.
        btn.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // For example, typing one character makes the length 1 and shows the button;
                // deleting it back to length 0 hides it again.
                if (!(s.length() > 0)) {
                    btn.setVisibility(View.GONE);
                } else {
                    btn.setVisibility(View.VISIBLE);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String etpl = editText.getText().toString();
                // The comment is sent and the panel closes at once, without waiting for the
                // server's answer.
                sPinglun(etpl);
                mPopWindow.dismiss();
            }
        });

//设置PopupWindow可获得焦点
        mPopWindow.setFocusable(true);
//设置显示位置

        View rootView = getWindow().getDecorView();

        // Anchored to the window's decor view at the bottom edge with no offset.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 显示出键盘
     */
    public void showInput(final EditText editText) {
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    //设置刷新回调接口
    public void smartRefresh() {
        //下拉刷新
        srlControl.setOnRefreshListener(refreshlayout -> {
            // Pull-down resets paging to the first page and reloads the comments, so that response
            // replaces the list.
            srlControl.setEnableRefresh(true);
            iPage = 1;
            sFishingPolePing();
        });
        //加载更多
        srlControl.setOnLoadmoreListener(refreshlayout -> {
            srlControl.setEnableLoadmore(true);
            // Load-more moves to the next page, for example from 2 to 3; the response handlers
            // step the counter back on a failed or empty page.
            iPage = iPage + 1;
            sFishingPolePing();
        });
    }


    //发布详情
    private void sFishingPoleInfo() {
        // Loads the post detail (type "1") and fills the header, images, price and action icons.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sFishingPoleInfo;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        // This endpoint takes the listing id under the name share_id.
        map.put("share_id", sSell_id);
        map.put("user_id", sUser_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                Gson gson = new Gson();
                // The field is replaced even when the code is not positive, and the tap handlers
                // read it as is.
                fishingPoleInfoBean = gson.fromJson(jsonString, FishingPoleInfoBean.class);
                // Views are only updated when the server reports success with a positive code.
                if (fishingPoleInfoBean.getCode() > 0) {
                    Log.e("发布详情：", jsonString);
                    LinearLayout ll_group = (LinearLayout) findViewById(R.id.ll_group);
                    ll_group.removeAllViews();  //防止重复加载，将之前的所有view全部删除，重新添加！

                    // One full-width image per URL; adjustViewBounds with wrap-content height lets
                    // each image set its own height.
                    for (int i = 0; i < fishingPoleInfoBean.getData().getImg().size(); i++) {
                        final ImageView img = new ImageView(FjmmXqActivity.this);
                        img.setLayoutParams(new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                        // FIT_XY scales the bitmap to the view's bounds without keeping the aspect
                        // ratio.
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        img.setAdjustViewBounds(true);
                        //加载网络图片
                        Glide.with(FjmmXqActivity.this).load(fishingPoleInfoBean.getData().getImg().get(i))
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                img.setImageBitmap(resource);

                            }
                        });
                        ll_group.addView(img);
                    }

                    //名字
                    tvFjmmXqNickname.setText(fishingPoleInfoBean.getData().getNickname());
                    //发布时间
                    tvFjmmXqAddTime.setText(fishingPoleInfoBean.getData().getCreate_time());
                    //距离
                    tvFjmmXqDistance.setVisibility(View.GONE);
                    //类型名称
                    tvFjmmXqName.setText(fishingPoleInfoBean.getData().getTitle());
                    // An empty price hides the whole price row; a non-empty one shows it with the
                    // price text.
                    if (fishingPoleInfoBean.getData().getPrice().equals("")) {  //判断价格是否为空
                        llFjmmXqPrice.setVisibility(View.GONE);
                        tvFjmmXqHtll.setVisibility(View.GONE);
                    } else {
                        llFjmmXqPrice.setVisibility(View.VISIBLE);
                        tvFjmmXqPrice.setText(fishingPoleInfoBean.getData().getPrice());  //价格
                        tvFjmmXqHtll.setVisibility(View.GONE);
                    }
                    // The unit is shown only when it is present and non-empty.
                    if (fishingPoleInfoBean.getData().getSpec() != null && !fishingPoleInfoBean.getData().getSpec().equals("")) { //判断单位是否为空，不显示
                        tvPriceSpec.setVisibility(View.VISIBLE);
                        tvPriceSpec.setText("/" + fishingPoleInfoBean.getData().getSpec());  //单位
                    } else {
                        tvPriceSpec.setVisibility(View.GONE);
                    }
                    // View counts are not shown for posts.
                    tvFjmmXqLookNum.setVisibility(View.GONE);
                    //头像
                    Glide.with(FjmmXqActivity.this).load(fishingPoleInfoBean.getData().getHeadimgurl())
                            .asBitmap().placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(mgvFjmmXqUserUrl);
                    // "0" means not followed yet, so the button offers to follow; any other value
                    // offers to unfollow.
                    if (fishingPoleInfoBean.getData().getIs_guanzhu().equals("0")) {
                        tvFjmmXqGz.setText("关注");
                    } else {
                        tvFjmmXqGz.setText("取消关注");
                    }

                    // "0" means not liked, so the unliked icon is shown; any other value shows the
                    // liked icon.
                    if (fishingPoleInfoBean.getData().getIs_zan().equals("0")) {
                        //点赞
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_zan)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqDz);
                    } else {
                        //点赞
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_zan1)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqDz);
                    }

                    // Same flag rule for the collect icon: "0" shows the uncollected icon.
                    if (fishingPoleInfoBean.getData().getIs_shou().equals("0")) {
                        //收藏
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_shoucang)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqSc);
                    } else {
                        //收藏
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_shoucang1)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqSc);
                    }

                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);

    }


    //附近详情
    private void sNearbyInfo() {
        // Loads the nearby detail for types other than "1" and also stores the coordinates,
        // address and phone used by the navigation and dial actions.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sNearbyInfo;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("sell_id", sSell_id);
        map.put("user_id", sUser_id);
        // The device coordinates held in ParamsConfig are sent with the request; the response's
        // distance text is shown as is.
        map.put("longitude", ParamsConfig.slongitude);
        map.put("latitude", ParamsConfig.slatitude);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                Gson gson = new Gson();
                // As with the post detail, the field is replaced before the code is checked.
                nearbyInfoBean = gson.fromJson(jsonString, NearbyInfoBean.class);
                if (nearbyInfoBean.getCode() > 0) {

                    LinearLayout ll_group = (LinearLayout) findViewById(R.id.ll_group);
                    // Clears images from any earlier load so a reload does not stack duplicates.
                    ll_group.removeAllViews();  //防止重复加载，将之前的所有view全部删除，重新添加！

                    for (int i = 0; i < nearbyInfoBean.getData().getImg().size(); i++) {
                        final ImageView img = new ImageView(FjmmXqActivity.this);
                        img.setLayoutParams(new ViewGroup.LayoutParams
                                (ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        img.setAdjustViewBounds(true);
                        //加载网络图片
                        Glide.with(FjmmXqActivity.this).load(nearbyInfoBean.getData().getImg().get(i))
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .skipMemoryCache(true).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                img.setImageBitmap(resource);

                            }
                        });
                        ll_group.addView(img);
                    }

                    //名字
                    tvFjmmXqNickname.setText(nearbyInfoBean.getData().getNickname());
                    //发布时间
                    tvFjmmXqAddTime.setText(nearbyInfoBean.getData().getAdd_time());
                    //距离
                    tvFjmmXqDistance.setText(nearbyInfoBean.getData().getDistance());
                    //类型名称
                    tvFjmmXqName.setText(nearbyInfoBean.getData().getName());
                    // Unlike the post detail, the price and view count are set without any empty
                    // check or visibility change.
                    tvFjmmXqPrice.setText(nearbyInfoBean.getData().getPrice());  //价格
                    tvFjmmXqLookNum.setText(nearbyInfoBean.getData().getLook_num());  //浏览次数
                    tvFjmmXqAddress.setText(nearbyInfoBean.getData().getAddress());  //详细地址
                    // These strings feed the map-app intents later; Double.parseDouble turns them
                    // into numbers at tap time.
                    sLatitude = nearbyInfoBean.getData().getLatitude();  //纬度
                    sLongitude = nearbyInfoBean.getData().getLongitude();  //经度
                    sAddress = nearbyInfoBean.getData().getAddress();  //地址
                    // Stored for the dial dialog behind the phone row.
                    sLianxiphone = nearbyInfoBean.getData().getPhone();  //联系方式
                    //头像
                    Glide.with(FjmmXqActivity.this).load(nearbyInfoBean.getData().getUser_url())
                            .asBitmap().placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(mgvFjmmXqUserUrl);

                    // Same "0" rule as the post detail for choosing the like icon.
                    if (nearbyInfoBean.getData().getIs_zan().equals("0")) {
                        //点赞
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_zan)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqDz);
                    } else {
                        //点赞
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_zan1)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqDz);
                    }

                    // Same "0" rule for choosing the collect icon.
                    if (nearbyInfoBean.getData().getIs_shou().equals("0")) {
                        //收藏
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_shoucang)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqSc);
                    } else {
                        //收藏
                        Glide.with(FjmmXqActivity.this).load(R.mipmap.fjmmxq_shoucang1)
                                .asBitmap().placeholder(R.mipmap.error)
                                .error(R.mipmap.error)
                                .dontAnimate()
                                .into(ivFjmmXqSc);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    //发布留言
    private void sPinglun(String etpl) {
        // Posts the typed comment for this listing and, on success, reloads the comment list from
        // its first page.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sPinglun;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        // The text is sent exactly as typed; the send button only guarantees it is non-empty.
        map.put("content", etpl);
        map.put("sell_id", sSell_id);
        // sType tells the server which kind of listing the comment belongs to.
        map.put("type", sType);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonString);
                    // getString and getInt throw JSONException when "msg" or "code" is missing,
                    // which lands in the catch below.
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    ArrayList<HashMap<String, String>> cc = new ArrayList<HashMap<String, String>>();
                    // On success the server message is shown with hint type 3, and paging restarts
                    // at page 1 so the new comment appears in a rebuilt list.
                    if (code > 0) {
                        Hint(msg, 3);
                        iPage = 1;
                        sFishingPolePing();
                    } else {
                        // A non-positive code shows the server's message with hint type 2.
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    // Dismisses the loading dialog again; a malformed body otherwise fails
                    // silently apart from the stack trace.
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
        requestQueue.add(jsonObjectRequest);
    }

    //留言列表
    private void sFishingPolePing() {
        // Loads one page of comments, numbered by iPage, and either replaces or extends the grid.
        hideDialogin();
        dialogin("");
        String dt = Api.sUrl + Api.sFishingPolePing;
        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("share_id", sSell_id);
        // The page number goes as a string, like every other value in the body.
        map.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, dt, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Page 1 comes from onCreate, a refresh or a new comment, so the refresh indicator
                // is closed; any later page came from load-more.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                String jsonString = response.toString();
                System.out.println(jsonString);
                try {
                    JSONObject jsonObject1 = new JSONObject(jsonString);
                    String msg = jsonObject1.getString("msg");
                    int code = jsonObject1.getInt("code");
                    ArrayList<HashMap<String, String>> cc = new ArrayList<HashMap<String, String>>();
                    if (code > 0) {
                        // Each array entry becomes one map with the keys used by
                        // MyAdapter.getView.
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject bi = (JSONObject) jsonArray.opt(i);
                            // getString throws when a key is missing, so one incomplete entry
                            // drops the whole page into the catch block.
                            String id = bi.getString("id");
                            String user_id = bi.getString("user_id");
                            // The key "contnet" is read exactly as spelled here and in the
                            // adapter.
                            String contnet = bi.getString("contnet");
                            String add_time = bi.getString("add_time");
                            String name = bi.getString("name");
                            String url = bi.getString("url");
                            HashMap<String, String> k = new HashMap<String, String>();
                            k.put("id", id);
                            k.put("user_id", user_id);
                            k.put("contnet", contnet);
                            k.put("add_time", add_time);
                            k.put("name", name);
                            k.put("url", url);
                            cc.add(k);
                        }
                        // 第一页没有加载成功时，先到的一页建立列表
                        if (iPage == 1 || myAdapter == null) {
                            // A new adapter replaces the list, so a refresh never stacks pages.
                            myAdapter = new MyAdapter(FjmmXqActivity.this);
                            myAdapter.arrlist = cc;
                            mgvFjmmXqPl.setAdapter(myAdapter);
                        } else {
                            // An empty load-more page steps the counter back, so the next
                            // load-more asks for the same page again; for example, an empty page 3
                            // leaves iPage at 2 and the next pull asks for 3 again.
                            if (cc.size() == 0) {
                                iPage = iPage - 1;
                            }
                            // Appends to the shared list and sets the adapter again so the grid
                            // redraws with the longer list.
                            myAdapter.arrlist.addAll(cc);
                            mgvFjmmXqPl.setAdapter(myAdapter);
                        }
                        // Shows the number of loaded rows, not a server total; for example, 10
                        // rows plus a page of 3 reads "(共13条)".
                        tvFjmmXqPlNumber.setText("(共" + myAdapter.arrlist.size() + "条)");

                    }
                } catch (JSONException e) {
                    // Parsing failures leave the current list and counter unchanged.
                    hideDialogin();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first page only closes the refresh indicator; a failed later page
                // closes load-more and undoes the page step.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;  //上拉加载失败，页码减回去
                }
                hideDialogin();
                error(error);
            }
        });
        requestQueue.add(jsonObjectRequest);
    }

    /*
     * 开启提示框
     */
    private void dialogin(String message) {
        // A new dialog is created on each call and stored, replacing any reference to the earlier
        // one.
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /*隐藏提示框*/
    private void hideDialogin() {
        // The dismiss is skipped when NullTranslator reports the field as null or empty, which
        // covers the first call before any dialog exists.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示信息框
     *
     * @param message
     */
    protected void Hint(String message, int type) {
        // The type is passed straight to HintDialog; this screen uses 1 when no map app is found,
        // 2 for errors and failures, and 3 after a comment is posted.
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, message, type, true);
        hintDialog.show();
    }

    /*
 错误信息回调
  */
    private void error(VolleyError error) {
        // Logs the failure with its stack trace before the user-facing hint is chosen.
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // The hint text depends on the Volley error subclass; anything not matched shows the
            // error's own toString text.
            if (error instanceof TimeoutError) { //网络连接超时
                Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof ServerError) { //服务器错误
                Hint("服务器异常", 2);
            } else if (error instanceof NetworkError) { //网络不给力
                Hint("请检查网络", 2);
            } else if (error instanceof ParseError) { //数据解析错误
                Hint("数据格式错误", 2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }


    /**
     * ListView 适配器
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Adapter for the comment grid; each row is one map built from a JSON entry in
         * sFishingPolePing.
         */
        private LayoutInflater inflater;
        /**
         * Replaced with a new list on page 1 and extended with addAll on later pages by
         * sFishingPolePing.
         */
        ArrayList<HashMap<String, String>> arrlist;
        private Context context;


        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Starts empty so the count is zero until a page has loaded.
            arrlist = new ArrayList<HashMap<String, String>>();
        }


        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the row map; callers needing the row must index arrlist
            // themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a row only when there is no view to reuse; the child views are looked up
            // again on every bind.
            if (view == null) {
                view = inflater.inflate(R.layout.jstt_hd_item,
                        null);
            }
            //头像
            CircleImageView civ_jstt_hd_item = (CircleImageView) view.findViewById(R.id.civ_jstt_hd_item);
            //昵称
            TextView tv_jstt_hd_item_nickname = (TextView) view.findViewById(R.id.tv_jstt_hd_item_nickname);
            //时间
            TextView tv_jstt_hd_item_create_time = (TextView) view.findViewById(R.id.tv_jstt_hd_item_create_time);
            //标题
            TextView tv_jstt_hd_item_title = (TextView) view.findViewById(R.id.tv_jstt_hd_item_title);

            //加载图片
            Glide.with(FjmmXqActivity.this).load(arrlist.get(i).get("url"))
                    .asBitmap().placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(civ_jstt_hd_item);
            // Reads the name, add_time and contnet keys stored by sFishingPolePing.
            tv_jstt_hd_item_nickname.setText(arrlist.get(i).get("name"));
            tv_jstt_hd_item_create_time.setText(arrlist.get(i).get("add_time"));
            tv_jstt_hd_item_title.setText(arrlist.get(i).get("contnet"));
            return view;
        }
    }

    /**
     * List adapter over map-app labels; a row tap opens the named app with the stored coordinates
     * and then closes the chooser.
     */
    private class MyAdapterditu extends BaseAdapter {
        private LayoutInflater inflater;
        public ArrayList<String> arr;
        private Context context;


        //构造函数，初始化
        public MyAdapterditu(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Starts empty; rows appear only once labels are added to arr.
            arr = new ArrayList<String>();
        }


        @Override
        public int getCount() {
            return arr.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            //防止itemview加载内存溢出 重用view
            if (view == null) {
                // A row layout is inflated only when no view is passed in for reuse.
                view = inflater.inflate(R.layout.ditu_dialog_item,
                        null);
            }
            //地图名称
            TextView tv_ditu_item = (TextView) view.findViewById(R.id.tv_ditu_item);
            // The label text also decides which app opens when the row is tapped.
            tv_ditu_item.setText(arr.get(position));
            tv_ditu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label picks the navigation call; an unknown label opens nothing but
                    // still closes the chooser.
                    if (arr.get(position).equals("百度地图")) {
                        MapNaviUtils.openBaiDuNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (arr.get(position).equals("高德地图")) {
                        MapNaviUtils.openGaoDeNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (arr.get(position).equals("腾讯地图")) {
                        MapNaviUtils.openTencent(mContext,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    }
                    // Closes the shared chooser dialog after any row tap.
                    dialogditu.dismiss();
                }
            });
            return view;
        }
    }


    /**
     * RecyclerView adapter used by ditu(); each row shows one map-app label and opens that app
     * when tapped.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        /**
         * Holds the most recently inflated row view; each holder keeps its own reference as well.
         */
        private View inflater;
        private Context context;

        //定义arrsyList集合
        private ArrayList<String> arrlist;

        public RecycleAdapter(Context context, ArrayList<String> arr) {
            this.context = context;
            // Stores the list passed in, here ListDitu, rather than building its own.
            this.arrlist = arr;
        }

        //创建ViewHolder，返回每一项的布局
        @Override
        public RecycleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with false gives the row the parent's layout params without
            // adding it, since RecyclerView attaches it itself.
            inflater = LayoutInflater.from(context).inflate(R.layout.ditu_dialog_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        //将数据绑定到控件上
        @Override
        public void onBindViewHolder(final RecycleAdapter.MyViewHolder holder, final int position) {
            //文字
            holder.tv_ditu_item.setText(arrlist.get(position));
            // The position is captured when the row is bound; the label list does not change while
            // the chooser is open.
            holder.tv_ditu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same three labels as onViewClicked choose the navigation call; the
                    // coordinates are parsed from the stored strings.
                    if (arrlist.get(position).equals("百度地图")) {
                        MapNaviUtils.openBaiDuNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (arrlist.get(position).equals("高德地图")) {
                        MapNaviUtils.openGaoDeNavi(mContext, 0,
                                0, null,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    } else if (arrlist.get(position).equals("腾讯地图")) {
                        MapNaviUtils.openTencent(mContext,
                                Double.parseDouble(sLatitude), Double.parseDouble(sLongitude), sAddress);
                    }
                    // Closes the chooser once a row is handled.
                    dialogditu.dismiss();
                }
            });
        }

        //得到展示list的数量
        @Override
        public int getItemCount() {
            // The row count equals the number of installed map apps found on the last address tap,
            // at least two when this dialog is shown.
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so a holder is never reused for a different
            // row.
            return position;
        }

        //自定义ViewHolder，获取布局中的控件
        class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * The row's label view, looked up once when the holder is created.
             */
            TextView tv_ditu_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_ditu_item = (TextView) itemView.findViewById(R.id.tv_ditu_item);

            }

        }

    }
}
