/*
 * Shows the detail page for one shop. onCreate reads the shop id from the launching intent, wires
 * the click handlers and then posts one Volley JSON request. Its success callback fills the
 * banner, scores, opening hours, menu grids, comments and recommended shops. The same callback
 * stores the phone number, address and coordinates in fields that later taps read: the phone row
 * opens a dial dialog, and the location row checks which map apps are installed before navigating
 * directly or through a bottom-sheet chooser. The menu grids are sized by hand as single rows, and
 * the comment ListView is stretched to the summed height of its rows.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.MapNaviUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.RatingBar;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.EatFishBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.GdplActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.XdpActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdXqActivity;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is its own banner click listener and hands itself to the banner once the images
 * arrive; OnBannerClick has an empty body, so tapping a slide does nothing.
 */
public class WycyXqActivity extends AppCompatActivity implements OnBannerListener {

    /**
     * error() logs under this tag, which takes the simple name of ScjdXqActivity, so log lines
     * from this screen carry that class's name.
     */
    private static final String TAG = ScjdXqActivity.class.getSimpleName();
    private Context mContext;
    private Banner banner;
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    /**
     * These views are bound in onCreate and written only in the success branch of sEatFish; until
     * a response with a positive code arrives they show whatever the layout defines.
     */
    private TextView tv_scjd_shangjianame, tv_scjd_shangjia_fen, tv_scjd_huajing_fen, tv_scjd_fuwu_fen, tv_scjd_shicai_fen, tv_scjd_xq_pl_number, tv_scjd_detail, tv_scjd_distance;
    private ListView lv_scjd_xq_pl;
    private LinearLayout ll_scjd_shangjia_phone;
    private MyGridView mgv_scjd_xq_cnxh;
    /**
     * Sent with the detail request and forwarded as an extra to the menu, comment and XdpActivity
     * screens. The empty default is replaced by getStringExtra in onCreate, which yields null when
     * the launching intent has no such extra.
     */
    private String sShangjia_id = "";
    private TextView tv_scjd_xq_pl_ckgd;
    private TextView tv_wycy_xq_tjcd_num, tv_wycy_xq_cd_num, tv_scjd_address;
    private GridView gv_wycy_xq_tjc, gv_wycy_xq_cd;
    /**
     * Holds the current loading dialog. dialogin overwrites the field with a new instance, so
     * hideDialogin has to run first or the older dialog stays on screen with no reference left to
     * dismiss it.
     */
    LoadingDialog loadingDialog;
    private RatingBar rb_scjd_xq_pj;
    /**
     * Public and static, so every instance shares them and other classes can read them; nothing
     * here assigns them.
     */
    public static String sLongitude = "";
    public static String sLatitude = "";
    private LinearLayout ll_wycy_xq_back;
    private TextView tv_wycy_xq_xdp;
    private LinearLayout ll_wycy_xq_yysj;//营业时间ll
    private TextView tv_wycy_xq_yysj;//营业时间
    private LinearLayout ll_scjd_shangjia_dw;
    /**
     * Created by showPopupWindow; the popup's button handler closes it through this field.
     */
    private PopupWindow mPopWindow;
    private TextView tv_wycy_xq_tjcd, tv_wycy_xq_cd;
    /**
     * The bottom-sheet map chooser built in ditu(). Both chooser adapters close it through this
     * field after a row is tapped, so ditu() has to assign it before any row can be shown or
     * tapped.
     */
    Dialog dialogditu;
    /**
     * One Volley queue per activity instance. It is created in onCreate before sEatFish adds the
     * request and stopped in onDestroy.
     */
    RequestQueue mQueue;

    /**
     * The order matters here: the content view and every view field are bound before sEatFish runs
     * last. The response callback writes into those fields, and the request needs the shop id read
     * from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the layout also extends under the status bar. The
            // light-status-bar flag draws dark icons so they stay readable on the white bar colour
            // set on the next line.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_wycy_xq);
        mContext=this;
        mQueue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        // If the extra is missing this is null, and that null goes out with the request and in
        // every forwarded intent.
        sShangjia_id = intent.getStringExtra("shangjia_id");

        //点击返回关闭当前页面
        ll_wycy_xq_back=(LinearLayout)findViewById(R.id.ll_wycy_xq_back);
        ll_wycy_xq_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化控件
        banner = (Banner) findViewById(R.id.banner);
        tv_scjd_shangjianame = (TextView) findViewById(R.id.tv_scjd_shangjianame);
        tv_scjd_shangjia_fen = (TextView) findViewById(R.id.tv_scjd_shangjia_fen);
        rb_scjd_xq_pj = (RatingBar) findViewById(R.id.rb_scjd_xq_pj);
        tv_scjd_huajing_fen = (TextView) findViewById(R.id.tv_scjd_huajing_fen);
        tv_scjd_fuwu_fen = (TextView) findViewById(R.id.tv_scjd_fuwu_fen);
        tv_scjd_shicai_fen = (TextView) findViewById(R.id.tv_scjd_shicai_fen);
        lv_scjd_xq_pl = (ListView) findViewById(R.id.lv_scjd_xq_pl);
        tv_scjd_xq_pl_number = (TextView) findViewById(R.id.tv_scjd_xq_pl_number);
        tv_scjd_detail = (TextView) findViewById(R.id.tv_scjd_detail);
        tv_scjd_distance = (TextView) findViewById(R.id.tv_scjd_distance);
        ll_scjd_shangjia_phone = (LinearLayout) findViewById(R.id.ll_scjd_shangjia_phone);
        ll_scjd_shangjia_dw = (LinearLayout) findViewById(R.id.ll_scjd_shangjia_dw);
        mgv_scjd_xq_cnxh = (MyGridView) findViewById(R.id.mgv_scjd_xq_cnxh);
        tv_scjd_address = (TextView) findViewById(R.id.tv_scjd_address);
        tv_scjd_xq_pl_ckgd = (TextView) findViewById(R.id.tv_scjd_xq_pl_ckgd);
        tv_wycy_xq_tjcd_num = (TextView) findViewById(R.id.tv_wycy_xq_tjcd_num);
        gv_wycy_xq_tjc = (GridView) findViewById(R.id.gv_wycy_xq_tjc);
        tv_wycy_xq_cd_num = (TextView) findViewById(R.id.tv_wycy_xq_cd_num);
        gv_wycy_xq_cd = (GridView) findViewById(R.id.gv_wycy_xq_cd);
        tv_wycy_xq_xdp = (TextView) findViewById(R.id.tv_wycy_xq_xdp);
        ll_wycy_xq_yysj = (LinearLayout)findViewById(R.id.ll_wycy_xq_yysj);
        tv_wycy_xq_yysj = (TextView) findViewById(R.id.tv_wycy_xq_yysj);
        tv_wycy_xq_tjcd = (TextView) findViewById(R.id.tv_wycy_xq_tjcd);
        tv_wycy_xq_cd = (TextView) findViewById(R.id.tv_wycy_xq_cd);

        //推荐菜单点击事件
        tv_wycy_xq_tjcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recommended-dish button and the menu button below both open CaidanActivity
                // with the same shop id. They differ only in the menu_type label they pass.
                Intent intent = new Intent(WycyXqActivity.this,CaidanActivity.class);
                intent.putExtra("shangjia_id",sShangjia_id);
                intent.putExtra("menu_type","推荐菜");
                startActivity(intent);
            }
        });

        //菜单点击事件
        tv_wycy_xq_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WycyXqActivity.this,CaidanActivity.class);
                intent.putExtra("shangjia_id",sShangjia_id);
                intent.putExtra("menu_type","菜单");
                startActivity(intent);
            }
        });

        //查看更多点击事件
        tv_scjd_xq_pl_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WycyXqActivity.this, GdplActivity.class);
                intent.putExtra("shangjia_id", sShangjia_id);
                startActivity(intent);
            }
        });

        //电话弹窗
        ll_scjd_shangjia_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The number is read when the row is tapped, so it is whatever the last
                 // successful response stored. Before then it is the empty string, and the dialog
                 // shows no number.
                 dialog(sLianxiphone);
            }
        });
        //地址定位
        ll_scjd_shangjia_dw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 详情的坐标还没取到时不导航
                if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                    return;
                }
                // The list is rebuilt on every tap so it matches the map apps installed right now.
                // ditu() gives this same list object to the chooser adapter.
                ListDitu = new ArrayList<>();
                //判断手机是否安装百度地图
                if (MapNaviUtils.isBaiduMapInstalled()) {
                    ListDitu.add("百度地图");
                }
                //判断手机是否安装高德地图
                if (MapNaviUtils.isGdMapInstalled()) {
                    ListDitu.add("高德地图");
                }
                //判断手机是否安装腾讯地图
                if (MapNaviUtils.isTengxunMapInstalled()) {
                    ListDitu.add("腾讯地图");
                }
                // One installed app starts navigation at once, several open the chooser, and none
                // shows a hint. For example, if only the second check passes, the size is 1, the
                // first label is the second one, and openGaoDeNavi runs directly.
                if (ListDitu.size() == 1) {
                    if(ListDitu.get(0).equals("百度地图")){
                        // Navigation parses latitude and longitude, which stay empty strings until
                        // a successful detail response stores them; the tap returns above until
                        // then.
                        MapNaviUtils.openBaiDuNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(ListDitu.get(0).equals("高德地图")){
                        MapNaviUtils.openGaoDeNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(ListDitu.get(0).equals("腾讯地图")){
                        //腾讯
                        MapNaviUtils.openTencent(mContext,Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }
                } else if(ListDitu.size() > 1){
                    ditu();
                } else{
                    Hint("未安装第三方导航应用！",1);
                }
            }
        });

        //限定牌
        tv_wycy_xq_xdp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WycyXqActivity.this, XdpActivity.class);
                intent.putExtra("shangjia_id", sShangjia_id);
                startActivity(intent);
            }
        });

        //引入网络请求
        sEatFish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts the dispatcher threads Volley started for it. Without this,
        // every visit to the page would leave one more queue's threads running after the activity
        // is gone.
        mQueue.stop();
    }

    /**
     * Builds and shows the bottom-sheet chooser, one row per label in ListDitu. Tapping a row
     * starts navigation to the stored coordinates and closes the sheet; the cancel text only
     * closes it.
     */
    public void ditu(){
        dialogditu = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.ditu_dialog, null);

        RecyclerView rv_ditu = (RecyclerView) view.findViewById(R.id.rv_ditu);
        RecycleAdapter recycleAdapter = new RecycleAdapter(this, ListDitu);
        recycleAdapter.setHasStableIds(true);
        rv_ditu.setAdapter(recycleAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_ditu.setLayoutManager(layoutManager);

        TextView tv_ditu_cancel = (TextView) view.findViewById(R.id.tv_ditu_cancel);

        dialogditu.setContentView(view);
        Window dialogWindow = dialogditu.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Display.getWidth returns the screen width in pixels; putting it into the window
        // attributes makes the sheet span the full screen width.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        // Editing the attributes object alone does not update the window; setAttributes has to
        // follow for the new width to take effect.
        dialogditu.getWindow().setAttributes(p); // 设置生效

        dialogditu.show();

        tv_ditu_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogditu.dismiss();
            }
        });


    }



    /**
     * Shows a full-width, focusable popup with a text field at the bottom of the screen and raises
     * the keyboard for it. The button is hidden at first, appears only while the field holds text,
     * and closes the popup when tapped.
     */
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // setSoftInputMode replaces the previous value, so after these two calls the resize mode
        // is the one in effect.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current visibility; showInput then asks for the
        // keyboard explicitly on the popup's own field.
        inputMethodManager.toggleSoftInput(1000,InputMethodManager.HIDE_NOT_ALWAYS);

        final EditText editText = (EditText) contentView.findViewById(R.id.pop_editText);
        showInput(editText);
        final Button btn = (Button) contentView.findViewById(R.id.pop_btn);
        btn.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit. Typing one character gives length 1 and shows the
                // button; deleting it again gives 0 and hides it.
                if (editable.length() > 0) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.getText().toString();
                mPopWindow.dismiss();
            }
        });

        //设置外部可点击
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // A non-null background is what lets a PopupWindow react to outside touches on older
        // platform versions; together with setOutsideTouchable(true), a tap outside closes the
        // popup.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        View MyView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        mPopWindow.showAtLocation(MyView, Gravity.BOTTOM, 0, 0);
    }




    /**
     * These are the navigation target, filled only by a successful detail response. address gets
     * the same detail text that the address and description views show. Both coordinates stay
     * empty strings until then, which is what the location tap checks before parsing.
     */
    String address = "";
    String longitude = "";
    String latitude = "";
    /**
     * Labels of the installed map apps. The list is replaced on every location tap, while the
     * chooser adapter keeps the list that was current when ditu() ran.
     */
    private ArrayList<String> ListDitu = new ArrayList<>();

    /**
     * 弹出键盘
     */
    public void showInput(final EditText et) {
        // The field needs input focus first, since showSoftInput works on the view that holds
        // focus.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 点击电话弹窗
     */
    public void dialog(final String resultPhone) {
        // Builds a dialog that shows the given number, centred with a small vertical offset.
        // Tapping the number text itself, not a separate button, hands it to diallPhone.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.lxmj_dialog, null);
        TextView tv_lxmj_dialog = (TextView) view.findViewById(R.id.tv_lxmj_dialog);
        tv_lxmj_dialog.setText(resultPhone);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With centre gravity, y moves the window away from the centre; the value is in pixels and
        // is not scaled by density.
        p.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(p); // 设置生效

        dialog.show();

        tv_lxmj_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                diallPhone(resultPhone);
            }
        });


    }


    /**
     * 拨号界面
     *
     * @param phoneNum 电话号码
     */
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed. For example, "12345" becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * Banner image loader. Each path is cast to String, so the image list from the response must
     * hold strings. Glide is given the application context, so these loads are not tied to this
     * activity's lifecycle.
     */
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
        }
    }


    /**
     * The shop's phone number: empty until the success branch sets it, and read by the phone row's
     * click handler.
     */
    private String sLianxiphone = "";

    /**
     * 我要吃鱼详情页网络请求
     */
    private void sEatFish() {
        // Any dialog left from an earlier call is dismissed before a new one is created, because
        // dialogin overwrites the loadingDialog field.
        hideDialogin();
        dialogin("");
        String url = Api.sUrl + Api.sEatFish;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("shangjia_id", sShangjia_id);
        // Distance is computed from the chosen city's position in ParamsConfig, not from this
        // class's own static sLongitude and sLatitude fields.
        map.put("longitude", ParamsConfig.slongitude);
        map.put("latitude", ParamsConfig.slatitude);
        // The map goes out as the JSON body of a POST, with every value a string: app id, shop id
        // and the two coordinates from ParamsConfig.
        final JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sResponse = response.toString();
                System.out.println(sResponse);
                Log.e("我要吃鱼详情页：", sResponse);
                // Gson maps the whole response onto EatFishBean, and only a code above zero fills
                // the page. A zero or negative code leaves the page unfilled, with the loading
                // dialog already closed and no hint shown.
                EatFishBean bean = new Gson().fromJson(sResponse, EatFishBean.class);
                if (bean.getCode() > 0) {
                    //商家图片
                    banner.setBannerStyle(2); //设置指示器样式
                    banner.setImageLoader(new MyLoader());
                    banner.setBannerAnimation(Transformer.Default);
                    // While autoplay is on, the slides advance every 3000 ms.
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(true);
                    banner.setIndicatorGravity(6);
                    //banner设置方法全部调用完毕时最后调用
                    banner.setImages(bean.getData().getShangjia_img()).setOnBannerListener(WycyXqActivity.this).start();
                    //商家名
                    tv_scjd_shangjianame.setText(bean.getData().getShangjianame());
                    //商家总星评
                    tv_scjd_shangjia_fen.setText(bean.getData().getShangjia_fen() + "分");
                    //营业时间
                    if(TextUtils.isEmpty(bean.getData().getYingye())){
                        ll_wycy_xq_yysj.setVisibility(View.GONE);
                    }else{
                        ll_wycy_xq_yysj.setVisibility(View.VISIBLE);
                        tv_wycy_xq_yysj.setText(bean.getData().getYingye());
                    }

                    //商家星评
                    RatingBar rb = (RatingBar) findViewById(R.id.rb_scjd_xq_pj);
                    rb.setClickable(false);//只能查看不能点击

                    // The score picks a whole number of stars. If it has a fraction, the fraction
                    // is dropped: 3.7 falls in [3, 4) and shows 3 stars, and 4.99 shows 4. Only
                    // exactly 5 shows 5. A score below 0 or above 5 matches no branch and leaves
                    // the bar as it was.
                    if (bean.getData().getShangjia_fen() >= 0 && bean.getData().getShangjia_fen() < 1) {
                        rb.setStar(0.0f);
                    } else if (bean.getData().getShangjia_fen() >= 1 && bean.getData().getShangjia_fen() < 2) {
                        rb.setStar(1.0f);
                    } else if (bean.getData().getShangjia_fen() >= 2 && bean.getData().getShangjia_fen() < 3) {
                        rb.setStar(2.0f);
                    } else if (bean.getData().getShangjia_fen() >= 3 && bean.getData().getShangjia_fen() < 4) {
                        rb.setStar(3.0f);
                    } else if (bean.getData().getShangjia_fen() >= 4 && bean.getData().getShangjia_fen() < 5) {
                        rb.setStar(4.0f);
                    } else if (bean.getData().getShangjia_fen() == 5) {
                        rb.setStar(5.0f);
                    }
                    //推荐菜品条数
                    tv_wycy_xq_tjcd_num.setText("(" + bean.getData().getMenu().getTuijian().size() + ")");
                    setGridViewTjcd(bean.getData().getMenu().getTuijian());
                    //菜单条数
                    tv_wycy_xq_cd_num.setText("(" + bean.getData().getMenu().getCaidan().size() + ")");
                    setGridViewcd(bean.getData().getMenu().getCaidan());

                    //商家详细地址
                    tv_scjd_address.setText(bean.getData().getDetail());
                    //商家环境/服务/食材 星评
                    tv_scjd_huajing_fen.setText("环境：" + bean.getData().getHuanjing_fen());
                    tv_scjd_fuwu_fen.setText("服务：" + bean.getData().getFuwu_fen());
                    tv_scjd_shicai_fen.setText("食材：" + bean.getData().getShicai_fen());
                    //商家描述
                    tv_scjd_detail.setText(bean.getData().getDetail());
                    // Navigation reuses the detail text as its address label; the same text also
                    // fills the address view and the description view.
                    address = bean.getData().getDetail();
                    //商家电话
                    sLianxiphone = bean.getData().getLianxiphone();
                    //商家距离
                    tv_scjd_distance.setText("距您" + bean.getData().getDistance());
                    //评论条数
                    tv_scjd_xq_pl_number.setText("共" + bean.getData().getPinglun_count() + "条");
                    //ListView评论
                    MyAdapterPl adapterpl = new MyAdapterPl(WycyXqActivity.this);
                    adapterpl.arrlist = bean.getData().getPinglun();
                    lv_scjd_xq_pl.setAdapter(adapterpl);
                    // This has to run after setAdapter, because the height is measured through the
                    // adapter's rows. The ListView then gets a fixed height tall enough for every
                    // comment.
                    setListViewHeightBasedOnChildren(lv_scjd_xq_pl);
                    //GridView推荐商家
                    MyAdapterCnxh adaptercnxh = new MyAdapterCnxh(WycyXqActivity.this);
                    adaptercnxh.arrlist = bean.getData().getTujian();
                    mgv_scjd_xq_cnxh.setAdapter(adaptercnxh);

                    // The coordinates are stored only on success, so the location tap does nothing
                    // until one successful response arrives. They stay strings and are parsed to
                    // double only when navigation starts.
                    latitude = bean.getData().getLatitude();
                    longitude = bean.getData().getLongitude();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the loading dialog is closed and error() chooses a hint by error
                // type; the views keep their layout defaults.
                hideDialogin();
                error(error);
            }
        });
        mQueue.add(jsObjRequest);
    }

    /**
     * Lays the recommended dishes out as one row. The grid gets one column per item, and its width
     * is set to 124 dp per item. For example, 3 dishes at density 2.0 give a width of 3 * 124 * 2
     * = 744 px and columns of 240 px. An empty list gives a width of zero.
     */
    private void setGridViewTjcd(List<EatFishBean.DataBean.MenuBean.TuijianBean> myList) {
        MyAdapterTjcd myAdapter = new MyAdapterTjcd(this);
        myAdapter.myList = myList;

        int size = myList.size();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;     //屏幕密度（像素比例：0.75/1.0/1.5/2.0）

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size * 124 * density), //item宽度

                ViewGroup.LayoutParams.MATCH_PARENT);//高度

        gv_wycy_xq_tjc.setLayoutParams(params); // 设置GridView的布局建议参数
        // The column is 120 dp and the slot is 124 dp, so about 4 dp per item is left for the 5 px
        // horizontal spacing.
        gv_wycy_xq_tjc.setColumnWidth((int) (120 * density)); //Item项宽度
        gv_wycy_xq_tjc.setHorizontalSpacing(5); // Item水平间距
        gv_wycy_xq_tjc.setStretchMode(GridView.NO_STRETCH);

        gv_wycy_xq_tjc.setNumColumns(size);// N列

        gv_wycy_xq_tjc.setAdapter(myAdapter);

    }

    /**
     * The same single-row layout for the full menu, using 69 dp per slot and 63 dp columns, which
     * leaves 6 dp per item for the 5 px spacing. For example, 4 dishes at density 3.0 give a width
     * of 4 * 69 * 3 = 828 px and columns of 189 px.
     */
    private void setGridViewcd(List<EatFishBean.DataBean.MenuBean.CaidanBean> myList) {
        MyAdapterCd myAdapter = new MyAdapterCd(this);
        myAdapter.myList = myList;

        int size = myList.size();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;     //屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (size * 69 * density), //item宽度

                ViewGroup.LayoutParams.MATCH_PARENT);//高度

        gv_wycy_xq_cd.setLayoutParams(params); // 设置GridView的布局建议參數
        gv_wycy_xq_cd.setColumnWidth((int) (63 * density)); //Item项宽度
        gv_wycy_xq_cd.setHorizontalSpacing(5); // Item水平间距
        gv_wycy_xq_cd.setStretchMode(GridView.NO_STRETCH);

        gv_wycy_xq_cd.setNumColumns(size);// N列

        gv_wycy_xq_cd.setAdapter(myAdapter);

    }

    /**
     * 设置listview高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        // With no adapter there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // The height is the sum of every row's measured height. Each row is inflated fresh through
        // getView and measured with the screen width as an upper bound and a height spec of 0,
        // which is MeasureSpec.UNSPECIFIED, so each row takes its natural height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();//得到自布局的参数对象

        // 计算总高度
        int totalHeight = 0;
        Display d = WycyXqActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()
            // 返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            int view_widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(d.getWidth(),
                    View.MeasureSpec.AT_MOST);
            listItem.measure(view_widthMeasureSpec, 0);
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // 设置布局参数
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // Dividers are counted for count + 1 gaps. For example, three rows of 150 px with a 2 px
        // divider give 450 + 2 * 4 = 458 px.
        listView.setLayoutParams(params);
    }

    //dialog
    private void dialogin(String str) {
        // Creates and shows a new LoadingDialog with the given text. The reference kept in
        // loadingDialog is the only one hideDialogin can dismiss.
        loadingDialog = new LoadingDialog(this, R.style.dialog, str, 3);//创建一个Dialog
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses only when NullTranslator does not report the field as null or empty; this
        // covers the first call in sEatFish, made before any dialog exists.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a cancelable HintDialog with the message and icon code. Callers here pass 1 for the
     * missing-app notice and 2 for request errors.
     */
    protected void Hint(String str, int icon) {
        boolean cancel = true;
        new HintDialog(WycyXqActivity.this, R.style.dialog, str, icon, cancel).show();
    }

    /**
     * Turns a Volley failure into a hint dialog. Timeouts, server errors, network errors and parse
     * errors each get a fixed message, and any other error shows its own toString text.
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // The checks run in order, so an error that is an instance of more than one listed
            // type gets the message of the first match.
            if (error instanceof TimeoutError) {
                /** 超时 */
                Hint("网络请求超时，请重试！", 2);
            } else if (error instanceof ServerError) {
                /** 服务器异常 **/
                Hint("服务器异常", 2);
            } else if (error instanceof NetworkError) {
                /** 网络异常 **/
                Hint("请检查网络", 2);
            } else if (error instanceof ParseError) {
                /** 数据解析异常 **/
                Hint("数据格式错误", 2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }


    /**
     * Required by OnBannerListener; the slides carry no tap action on this page.
     */
    @Override
    public void OnBannerClick(int position) {

    }

    // ================================================   内 部 适 配 器 ================================================


    /**
     * 内部适配器(推荐菜)
     --------------------------------------------------------------------------------------------- */
    private class MyAdapterTjcd extends BaseAdapter {

        /**
         * Each adapter here gets its list by direct field assignment after construction. The
         * constructor's empty list keeps getCount at zero until then, and getItem returns the
         * position as an Integer rather than the item.
         */
        List<EatFishBean.DataBean.MenuBean.TuijianBean> myList;
        private LayoutInflater inflater;

        private Context context;

        public MyAdapterTjcd(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.myList = new ArrayList<>();
        }

        @Override
        public int getCount() {

            return myList.size();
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
            // Child views are looked up on every bind instead of being kept in a holder. Every
            // field is rebound, so a reused row keeps no text or image from its previous position;
            // Glide cancels the earlier load for that ImageView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tjcd_item, null);
            }
            ImageView iv_tjcd_item_img = (ImageView) convertView.findViewById(R.id.iv_tjcd_item_img);
            TextView tv_tjcd_item_zan = (TextView) convertView.findViewById(R.id.tv_tjcd_item_zan);
            TextView tv_tjcd_item_name = (TextView) convertView.findViewById(R.id.tv_tjcd_item_name);
            // asBitmap with dontAnimate shows a still bitmap with no crossfade. The like count is
            // followed by a fixed suffix on the next line.
            Glide.with(WycyXqActivity.this).load(myList.get(position).getUrl()).asBitmap().dontAnimate().into(iv_tjcd_item_img);
            tv_tjcd_item_zan.setText(myList.get(position).getZan_num() + "人推荐");
            tv_tjcd_item_name.setText(myList.get(position).getName());
            return convertView;
        }

    }

    /**
     * 内部适配器(菜单)
     --------------------------------------------------------------------------------------------- */
    private class MyAdapterCd extends BaseAdapter {

        /**
         * Same pattern as the recommended-dish adapter, but each row binds only the image and the
         * name, from the cd_item layout.
         */
        List<EatFishBean.DataBean.MenuBean.CaidanBean> myList;
        private LayoutInflater inflater;

        private Context context;

        public MyAdapterCd(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.myList = new ArrayList<>();
        }

        @Override
        public int getCount() {

            return myList.size();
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
                convertView = inflater.inflate(R.layout.cd_item, null);
            }
            ImageView iv_cd_item_img = (ImageView) convertView.findViewById(R.id.iv_cd_item_img);
            TextView tv_cd_item_name = (TextView) convertView.findViewById(R.id.tv_cd_item_name);
            Glide.with(WycyXqActivity.this).load(myList.get(position).getUrl()).asBitmap().dontAnimate().into(iv_cd_item_img);
            tv_cd_item_name.setText(myList.get(position).getName());
            return convertView;
        }

    }

    /**
     * 内部适配器(推荐商家cnxh_item)
     --------------------------------------------------------------------------------------------- */
    private class MyAdapterCnxh extends BaseAdapter {

        /**
         * Recommended shops. Each row shows a logo, name, five star images, score, detail and
         * distance, and opens that shop's detail page when tapped.
         */
        List<EatFishBean.DataBean.TujianBean> arrlist;
        private LayoutInflater inflater;

        private Context context;

        public MyAdapterCnxh(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrlist = new ArrayList<>();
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
                convertView = inflater.inflate(R.layout.cnxh_item, null);
            }
            LinearLayout ll_cnxh_item = (LinearLayout) convertView.findViewById(R.id.ll_cnxh_item);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) ll_cnxh_item.getLayoutParams();
            // setMargins takes pixels, so 20 is not scaled by density; setting the margins on
            // every bind keeps reused rows the same.
            mLayoutParams.setMargins(0, 0, 20, 20);
            ll_cnxh_item.setLayoutParams(mLayoutParams);
            ImageView iv_cnxh_item_logo = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_logo);
            TextView tv_cnxh_item_shangjianame = (TextView) convertView.findViewById(R.id.tv_cnxh_item_shangjianame);
            ImageView iv_cnxh_item_pf1 = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_pf1);
            ImageView iv_cnxh_item_pf2 = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_pf2);
            ImageView iv_cnxh_item_pf3 = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_pf3);
            ImageView iv_cnxh_item_pf4 = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_pf4);
            ImageView iv_cnxh_item_pf5 = (ImageView) convertView.findViewById(R.id.iv_cnxh_item_pf5);
            TextView tv_cnxh_item_pf = (TextView) convertView.findViewById(R.id.tv_cnxh_item_pf);
            TextView tv_cnxh_item_detail = (TextView) convertView.findViewById(R.id.tv_cnxh_item_detail);
            TextView tv_cnxh_item_distance = (TextView) convertView.findViewById(R.id.tv_cnxh_item_distance);

            // The error image also serves as the placeholder, so it shows while the logo loads and
            // stays if loading fails.
            Glide.with(WycyXqActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_cnxh_item_logo);
            tv_cnxh_item_shangjianame.setText(arrlist.get(position).getShangjianame());
            // Stars for recommended shops match whole scores 0 to 5 only.
            if (arrlist.get(position).getShangjia_fen() == 0) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_normal);
            } else if (arrlist.get(position).getShangjia_fen() == 1) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_normal);
            } else if (arrlist.get(position).getShangjia_fen() == 2) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_normal);
            } else if (arrlist.get(position).getShangjia_fen() == 3) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_normal);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_normal);
            } else if (arrlist.get(position).getShangjia_fen() == 4) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_normal);
            } else if (arrlist.get(position).getShangjia_fen() == 5) {
                iv_cnxh_item_pf1.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf2.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf3.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf4.setImageResource(R.drawable.star_selected);
                iv_cnxh_item_pf5.setImageResource(R.drawable.star_selected);
            }
            // The score text is the raw value followed by a unit suffix, so a score of 4 shows as
            // 4 with the suffix.
            tv_cnxh_item_pf.setText(arrlist.get(position).getShangjia_fen() + "分");
            tv_cnxh_item_detail.setText(arrlist.get(position).getDetail());
            tv_cnxh_item_distance.setText(arrlist.get(position).getDistance());
            ll_cnxh_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance of this activity for the tapped shop, on top of the
                    // current one. The shop id is looked up from the list when the row is tapped,
                    // using the captured position.
                    Intent intent = new Intent(WycyXqActivity.this, WycyXqActivity.class);
                    intent.putExtra("shangjia_id", arrlist.get(position).getId());
                    startActivity(intent);
                }
            });
            return convertView;
        }

    }

    /**
     * 内部适配器(评论)
     --------------------------------------------------------------------------------------------- */
    private class MyAdapterPl extends BaseAdapter {

        /**
         * Comment rows. Each binds the user name, time and text, plus the avatar, which falls back
         * to the error image while loading or on failure.
         */
        List<EatFishBean.DataBean.PinglunBean> arrlist;
        private LayoutInflater inflater;

        private Context context;

        public MyAdapterPl(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrlist = new ArrayList<>();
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
                convertView = inflater.inflate(R.layout.jstt_hd_item, null);
            }

            ImageView iv_civ_hd_item = (ImageView) convertView.findViewById(R.id.civ_jstt_hd_item);
            TextView tv_jstt_hd_item_nickname = (TextView) convertView.findViewById(R.id.tv_jstt_hd_item_nickname);
            TextView tv_jstt_hd_item_create_time = (TextView) convertView.findViewById(R.id.tv_jstt_hd_item_create_time);
            TextView tv_jstt_hd_item_title = (TextView) convertView.findViewById(R.id.tv_jstt_hd_item_title);

            tv_jstt_hd_item_nickname.setText(arrlist.get(position).getUser_name());
            tv_jstt_hd_item_create_time.setText(arrlist.get(position).getTime());
            tv_jstt_hd_item_title.setText(arrlist.get(position).getText());
            Glide.with(WycyXqActivity.this).load(arrlist.get(position).getUser_logo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_civ_hd_item);

            return convertView;
        }

    }

    /**
     * 内部适配器(底部弹出地图选择高德/百度/腾讯)
     --------------------------------------------------------------------------------------------- */
    private class MyAdapterditu extends BaseAdapter {

        /**
         * The BaseAdapter version of the map chooser, matching row labels the same way
         * RecycleAdapter does. Its list starts empty and is public so it can be assigned directly.
         */
        public ArrayList<String> arr;
        private LayoutInflater inflater;

        private Context context;

        public MyAdapterditu(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arr = new ArrayList<>();
        }

        @Override
        public int getCount() {

            return arr.size();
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
                convertView = inflater.inflate(R.layout.ditu_dialog_item, null);
            }
            TextView tv_ditu_item = (TextView) convertView.findViewById(R.id.tv_ditu_item);
            tv_ditu_item.setText(arr.get(position));
            tv_ditu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coordinates are parsed from the stored strings when the row is tapped,
                    // and dialogditu must already exist from ditu() for the dismiss after the
                    // branches.
                    if(arr.get(position).equals("百度地图")){
                        MapNaviUtils.openBaiDuNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(arr.get(position).equals("高德地图")){
                        MapNaviUtils.openGaoDeNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(arr.get(position).equals("腾讯地图")){
                        //腾讯
                        MapNaviUtils.openTencent(mContext,Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }
                    dialogditu.dismiss();
                }
            });

            return convertView;
        }

    }

    /**
     * The RecyclerView adapter behind the chooser in ditu(). It keeps the list it is given,
     * ListDitu, rather than a copy, so its rows follow that list object.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        private Context context;
        private View inflater;
        private ArrayList<String> arrlist;

        public RecycleAdapter(Context context, ArrayList<String> list) {
            this.context = context;
            this.arrlist = list;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false gives the row the RecyclerView's
            // layout params without adding it twice; the inflater field holds only the most
            // recently created row.
            inflater = LayoutInflater.from(context).inflate(R.layout.ditu_dialog_item, parent, false);
            MyViewHolder myViewHolder = new MyViewHolder(inflater);
            return myViewHolder;
        }

        /**
         * 给每个item绑定数据
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // The listener is set on every bind and captures that position. A label that matches
            // none of the three known strings starts nothing, but the dialog is still dismissed
            // below.
            holder.tv_ditu_item.setText(arrlist.get(position));
            holder.tv_ditu_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen label is matched against the same exact strings that were added
                    // to ListDitu.
                    if(arrlist.get(position).equals("百度地图")){
                        MapNaviUtils.openBaiDuNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(arrlist.get(position).equals("高德地图")){
                        MapNaviUtils.openGaoDeNavi(mContext,0,0,null, Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }else if(arrlist.get(position).equals("腾讯地图")){
                        //腾讯
                        MapNaviUtils.openTencent(mContext,Double.parseDouble(latitude),Double.parseDouble(longitude), address);
                    }
                    dialogditu.dismiss();
                }
            });
        }

        /**
         * 初始化布局
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_ditu_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The row's text view is looked up once, when the holder is created, rather than
                // on every bind.
                tv_ditu_item = (TextView) itemView.findViewById(R.id.tv_ditu_item);

            }

        }

        /**
         * 返回整个集合的大小
         *
         * @return
         */
        @Override
        public int getItemCount() {
            // The count comes straight from the list passed in, so the chooser shows exactly the
            // labels collected on the last location tap.
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives every row its own type, so a holder is
            // never reused for a different row.
            return position;
        }

    }


}
