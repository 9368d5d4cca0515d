/*
 * Shows a grid of nearby items loaded page by page with POST requests, filtered by an optional
 * keyword and distance and ordered by an ordertype code. Header clicks, the drop-down lists and
 * the pull gestures each set sKeyword, sDistance, sOrdertype or iPage and then call sNearby.
 * sNearby builds the request body from those fields plus the coordinates held in ParamsConfig. On
 * success a first page replaces the grid's adapter and later pages append to its list. On error
 * the refresh state is closed and a hint is picked by the Volley error type. Both drop-down lists
 * share one popup field, which is rebuilt on each opening from iType.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.NearbyBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen state lives in fields that sNearby reads when it runs, so every filter change must be
 * stored before sNearby is called.
 */
public class FjmmActivity extends AppCompatActivity {
    private static final String TAG = FjmmActivity.class.getSimpleName();

    ImageView ivFjmmBack;
    EditText etSplb;
    ImageView ivSplbQuery;
    MyGridView mgvFjmm;
    ScrollView svControlFjsc;
    SmartRefreshLayout srlControl;
    TextView tvFjmmDistance;
    LinearLayout llFjmmDistance;
    TextView tvFjmmOrdertype;
    LinearLayout llFjmmOrdertype;
    LinearLayout llFjmmOrdertype3;
    private String sUser_id = "";
    /**
     * Page number sent with each request; every new search, filter or refresh resets it to 1
     * before calling sNearby.
     */
    int iPage = 1;
    private SharedPreferences pref;
    /**
     * Sent unchanged until the user picks a filter; the other codes used are "0" for a distance
     * pick, "1" or "2" for a sort pick, and "3" for the third header.
     */
    private String sOrdertype = "5";
    private MyAdapter myAdapter;

    private ArrayAdapter<String> popDataAdapter;
    private ListView mlistView;
    private List<String> popData = new ArrayList<>();
    private PopupWindow popupWindow;
    //当前弹出的列表：1 距离，2 排序方式
    private int iType = 1;

    public static String sLongitude = "";
    public static String sLatitude = "";

    /**
     * An empty value means the distance parameter is left out of the request.
     */
    private String sDistance = "";
    /**
     * May be null when the starting intent has no keyword extra, which is why sNearby checks for
     * null before using it.
     */
    private String sKeyword = "";
    LoadingDialog loadingDialog;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the layout extends under the status bar, and the light-status-bar flag
        // switches the bar's icons to dark so they show on the white colour.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置透明状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_fjmm);
        // Fills the view fields through the binding class; it has to come after setContentView and
        // before any field is used.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        queue = Volley.newRequestQueue(this);
        sKeyword = getIntent().getStringExtra("keyword");
        etSplb.setText(sKeyword);
        // Listeners are registered before the first load so a pull during that load is already
        // handled.
        smartRefresh();
        iPage = 1;
        sNearby();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the request queue's dispatchers so requests still queued are not processed once
        // the screen is gone.
        queue.stop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch-down before normal dispatch, so the keyboard closes and the touch
        // still reaches the views below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            KeyboardUtils.hideKeyboard(ev, getCurrentFocus(), this);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Receives clicks from the five views wired up in the binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fjmm_back:
                finish();
                break;
            case R.id.iv_splb_query:
                sKeyword = etSplb.getText().toString();
                // sKeyword has already been overwritten with the empty text, so a later
                // pull-to-refresh searches with no keyword even though this branch sends nothing.
                if (sKeyword.equals("")) {
                    HttpDialog.Hint(FjmmActivity.this, "请输入商品名称", 3);
                } else {
                    iPage = 1;
                    sNearby();
                }
                break;
            case R.id.ll_fjmm_distance:
                //距离
                iType = 1;
                // initPopData has to run before initPop, because the popup's adapter is built over
                // the popData list that exists at that moment.
                initPopData(iType);
                initPop(tvFjmmDistance);
                // initPop has just created a new popup, so it is not yet showing and this check
                // passes whenever a popup exists.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(llFjmmDistance, 0, 0);
                }
                break;
            case R.id.ll_fjmm_ordertype:
                //排序方式
                iType = 2;
                initPopData(iType);
                initPop(tvFjmmOrdertype);
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(llFjmmOrdertype, 0, 0);
                }
                break;
            case R.id.ll_fjmm_ordertype3:
                // Drops any distance filter and asks for ordertype "3" from page 1.
                sDistance = "";
                sOrdertype = "3";
                iPage = 1;
                sNearby();
                break;
        }
    }

    /**
     * Replaces popData with a new list, not clearing it in place, so an adapter built earlier
     * keeps its old items; any other type leaves the list empty.
     */
    private void initPopData(int iType) {
        popData = new ArrayList<>();
        if (iType == 1) {
            popData.add("1000米");
            popData.add("2000米");
            popData.add("5000米");
        } else if (iType == 2) {
            popData.add("价格由高到低");
            popData.add("价格由低到高");
        }
    }

    /**
     * Creates a new list view, adapter and popup on each call, and puts the chosen label into the
     * given text view.
     */
    private void initPop(TextView textView) {
        mlistView = new ListView(this);
        popDataAdapter = new ArrayAdapter<String>(FjmmActivity.this, R.layout.popup_text_item, popData);
        mlistView.setAdapter(popDataAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                textView.setText(popData.get(position));
                popupWindow.dismiss();
                // Reads the iType field at click time, which holds the list that was last opened.
                if (iType == 1) {
                    // For example, "2000米" becomes distance "2000" with ordertype "0".
                    sDistance = popData.get(position).replace("米", "");
                    sOrdertype = "0";
                } else {
                    sDistance = "";
                    // The first sort entry gives ordertype "1" and the second gives "2".
                    sOrdertype = String.valueOf(position + 1);
                }
                iPage = 1;
                sNearby();
            }
        });
        // Both lists take the width of the distance header. Focusable is set here, and again
        // below, so that touches outside the popup close it.
        popupWindow = new PopupWindow(mlistView, llFjmmDistance.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(FjmmActivity.this, R.drawable.bj_4_ffffff_1_f4f4f4));
        popupWindow.setAnimationStyle(R.style.popmenu_animation);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Pull-to-refresh always restarts at page 1.
     */
    public void smartRefresh() {
        srlControl.setOnRefreshListener(refreshlayout -> {
            srlControl.setEnableRefresh(true);//启用刷新
            iPage = 1;
            sNearby();
        });
        // Moves to the next page before the request. If that page comes back empty or fails, the
        // number is stepped back.
        srlControl.setOnLoadmoreListener(refreshlayout -> {
            srlControl.setEnableLoadmore(true);//启用加载
            iPage = iPage + 1;
            sNearby();
        });
    }

    /**
     * Sends one page request built from the current filter fields.
     */
    private void sNearby() {
        // Closes any HttpDialog still open before opening a new one, so calls that overlap leave
        // only one dialog on screen.
        HttpDialog.hideDialogin();
        HttpDialog.dialogin("", this);
        String url = Api.sUrl + Api.sNearby;

        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        // ParamsConfig supplies the coordinates, not the static sLongitude and sLatitude fields of
        // this class.
        params.put("user_id", Api.sApp_Id);
        params.put("longitude", ParamsConfig.slongitude);
        params.put("latitude", ParamsConfig.slatitude);
        params.put("ordertype", sOrdertype);
        if (sKeyword != null && !sKeyword.equals("")) {
            params.put("keyword", sKeyword);
        }
        if (!sDistance.equals("")) {
            params.put("distance", sDistance);
        }
        params.put("page", String.valueOf(iPage));
        // Every value in the map is a string, so the JSON body carries page, ordertype and
        // distance as strings.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        // iPage is read when the response arrives, so it tells whether a refresh
                        // or a load-more indicator is waiting to be closed.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }
                        hideDialogin();
                        String sr = response.toString();
                        // Prints the raw response text to standard output.
                        System.out.println(sr);
                        NearbyBean Bean = new Gson().fromJson(sr,
                                NearbyBean.class);
                        // Only a code above zero counts as success. Any other code leaves the grid
                        // unchanged and shows no hint.
                        if (Bean.getCode() > 0) {
                            if (iPage == 1 || myAdapter == null) {
                                // Page 1 replaces the adapter, so a new search or refresh throws
                                // away everything loaded before; with no adapter yet (page 1
                                // refused) the first page that arrives builds it.
                                myAdapter = new MyAdapter(FjmmActivity.this);
                                myAdapter.arrlist = Bean.getData();
                                mgvFjmm.setAdapter(myAdapter);
                            } else {
                                if (Bean.getData().size() == 0) {
                                    // For example, if page 3 comes back empty, iPage returns to 2,
                                    // so the next load-more asks for page 3 again.
                                    iPage--;
                                }
                                myAdapter.arrlist.addAll(Bean.getData());
                                // Setting the same adapter again makes the grid redraw with the
                                // items just appended.
                                mgvFjmm.setAdapter(myAdapter);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load-more steps the page back, as an empty page does, so the
                        // next pull asks for the failed page again.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                            iPage--;
                        }
                        HttpDialog.hideDialogin();
                        error(error);
                    }
                }
        );
        queue.add(jsObjRequest);
    }

    /**
     * Holds the loaded items in arrlist, which sNearby replaces on page 1 and appends to on later
     * pages.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        List<NearbyBean.DataBean> arrlist;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.arrlist = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself and not the bean; click handling reads arrlist directly
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled row but looks up its child views again on every call.
            if (view == null) {
                view = inflater.inflate(R.layout.fjmm_item, null);
            }
            LinearLayout ll_fjmm_item = (LinearLayout) view.findViewById(R.id.ll_fjmm_item);
            ImageView iv_fjmm_item_img = (ImageView) view.findViewById(R.id.iv_fjmm_item_img);
            TextView tv_fjmm_item_name = (TextView) view.findViewById(R.id.tv_fjmm_item_name);
            TextView tv_fjmm_item_peice = (TextView) view.findViewById(R.id.tv_fjmm_item_peice);
            CircleImageView civ_fjmm_item_user_url = (CircleImageView) view.findViewById(R.id.civ_fjmm_item_user_url);
            TextView tv_fjmm_item_nickname = (TextView) view.findViewById(R.id.tv_fjmm_item_nickname);
            TextView tv_fjmm_item_distance = (TextView) view.findViewById(R.id.tv_fjmm_item_distance);
            TextView tv_fjmm_item_unit = (TextView) view.findViewById(R.id.tv_fjmm_item_unit);
            tv_fjmm_item_unit.setText("/" + arrlist.get(i).getUnit());

            // The listener is set again on each bind, so a reused row opens the item at its
            // current position, passing type "2" and the item's id.
            ll_fjmm_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FjmmActivity.this, FjmmXqActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("sell_id", arrlist.get(i).getId());
                    startActivity(intent);
                }
            });
            tv_fjmm_item_name.setText(arrlist.get(i).getName());
            tv_fjmm_item_peice.setText(arrlist.get(i).getPrice());
            tv_fjmm_item_nickname.setText(arrlist.get(i).getNickname());
            tv_fjmm_item_distance.setText(arrlist.get(i).getDistance());
            // Avatar and logo load as bitmaps without fade animation, and the error image is shown
            // both while loading and when loading fails.
            Glide.with(FjmmActivity.this).load(arrlist.get(i).getUser_url()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(civ_fjmm_item_user_url);
            Glide.with(FjmmActivity.this).load(arrlist.get(i).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_fjmm_item_img);

            return view;
        }
    }

    /**
     * 请求中的加载对话框
     */
    private void dialogin(String sMessage) {
        loadingDialog = new LoadingDialog(FjmmActivity.this, R.style.dialog, sMessage, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏对话框
     */
    private void hideDialogin() {
        // Only dismisses when a loading dialog has been created.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a HintDialog with the given text and type code.
     */
    protected void Hint(String text, int type) {
        HintDialog hintDialog = new HintDialog(FjmmActivity.this, R.style.dialog, text, type, true);
        hintDialog.show();
    }

    /**
     * Chooses a hint message from the Volley error subclass; any other error shows its own
     * toString text.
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
