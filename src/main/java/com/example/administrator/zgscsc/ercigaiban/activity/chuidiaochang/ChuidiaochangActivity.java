/*
 * Loads a paged list of posts from the server with a POST JSON request, filtered by a type code
 * chosen from three tabs and an optional search keyword, and shows them in a list that is sized to
 * the height of all its rows. onCreate binds the views, reads the user id from default
 * SharedPreferences and the keyword from the intent, builds the tab grid and attaches the
 * pull-to-refresh and load-more listeners. onResume then makes the first request. Every load goes
 * through sFishingPole, which shares iPage, sType and sKeyword with the tab adapter, the refresh
 * listeners and the search button. Its response either replaces the list adapter (page 1) or
 * appends to it, and then resizes the ListView. The publish button toggles two hidden action
 * buttons, showing and hiding them with staggered 50 ms delays.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.data.Fb_FxjyData;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.activity.FjmmXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*垂钓场
 */
public class ChuidiaochangActivity extends AppCompatActivity {
    /**
     * Log tag used by error() when a request fails.
     */
    private static final String TAG = ChuidiaochangActivity.class.getSimpleName();
    /**
     * Tab labels in display order. The index of each label becomes its ItemId in setGridView, and
     * the same index picks the initial type code from the array in the sType initializer. sType is
     * also matched against these exact strings in MyAdapter.
     */
    private String[] tab = {"关注", "垂钓分享", "成果出售"};
    /**
     * Static, so the selected tab outlives this activity instance and is reused by the next one in
     * the same process. It is read both by the sType initializer and by MyAdapter to decide which
     * cell is highlighted. The default 1 selects the second label.
     */
    public static int iPosition = 1;
    @BindView(R.id.ll_cdc_back)
    LinearLayout llCdcBack;
    @BindView(R.id.tv_cdc_mh)
    TextView tvCdcMh;
    @BindView(R.id.iv_cdc_fabu)
    ImageView ivCdcFabu;
    @BindView(R.id.tv_cdc_fxjy)
    TextView tvCdcFxjy;
    @BindView(R.id.gv_cdc_hint)
    GridView gvCdcHint;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;
    @BindView(R.id.et_cdc_query)
    EditText etCdcQuery;
    @BindView(R.id.tv_cdc_query)
    TextView tvCdcQuery;
    @BindView(R.id.lv_cdc_item)
    ListView lvCdcItem;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private MyAdapter myAdapter;
    private MyAdapterLb myAdapterLb;
    /**
     * Type codes sent to the server: "2" 垂钓分享, "3" 成果出售, "4" 关注. They are set from the tab names
     * in MyAdapter; a new screen starts on the type of the remembered tab iPosition.
     */
    private String sType = new String[]{"4", "2", "3"}[iPosition];
    /**
     * Page number sent with each request. It is reset to 1 by onResume, refresh, tab taps and
     * search, and raised by load-more. It is stepped back when a later page fails or comes back
     * empty.
     */
    private int iPage = 1;
    private SharedPreferences pref;
    /**
     * Stays empty when no user_id has been stored, and the empty string is still sent to the
     * server.
     */
    private String sUser_id = "";
    /**
     * Null when the intent has no "keyword" extra. sFishingPole leaves the keyword out of the
     * request when it is null or empty.
     */
    private String sKeyword = "";
    /**
     * Replaced by each dialogin call. hideDialogin only reaches the most recently created dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate and stopped in onDestroy, so it serves only this activity's requests.
     */
    RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23, so on older devices the status bar
        // keeps its default look.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_chuidiaochang);
        ButterKnife.bind(this);
        mRequestQueue = Volley.newRequestQueue(this);//创建Volley请求队列
        //获取安装的XML文件
        pref = PreferenceManager.getDefaultSharedPreferences(ChuidiaochangActivity.this);
        sUser_id = pref.getString("user_id", "");//用户ID
        // Read before the text watcher is attached, so pre-filling the box at the next line does
        // not run afterTextChanged and does not change the search button's visibility.
        sKeyword = getIntent().getStringExtra("keyword");
        etCdcQuery.setText(sKeyword);
        setGridView();
        smartRefresh();
        // Both action buttons start hidden. The publish button toggle in onViewClicked is the only
        // thing that reveals them.
        tvCdcMh.setVisibility(View.GONE);
        tvCdcFxjy.setVisibility(View.GONE);
        // Setting fb_jia here gives the toggle in onViewClicked a known "closed" state to compare
        // against on the first tap.
        Drawable drawable = getResources().getDrawable(R.drawable.fb_jia);
        ivCdcFabu.setBackground(drawable);

        etCdcQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword follows every edit, so refreshes and tab switches also use the typed
                // text even if the search button was never pressed.
                sKeyword = etCdcQuery.getText().toString();
                if (s.length() > 0) {//大于0时
                    tvCdcQuery.setVisibility(View.VISIBLE);
                } else {//为空时
                    tvCdcQuery.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * One handler for all five clickable views, dispatched on the view id.
     */
    @OnClick({R.id.ll_cdc_back, R.id.iv_cdc_fabu, R.id.tv_cdc_fxjy, R.id.tv_cdc_mh, R.id.tv_cdc_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cdc_back://返回
                finish();
                break;
            case R.id.iv_cdc_fabu://发布

                Drawable drawable1 = getResources().getDrawable(R.drawable.fb_jia);
                // Drawables are compared by constant state to tell which image is currently the
                // background. The fb_jia image means the menu is closed, so this branch opens it.
                if (ivCdcFabu.getBackground().getConstantState().equals(drawable1.getConstantState())) {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.fabu_jian);
                    ivCdcFabu.setBackground(drawable2);
                    ivCdcFabu.setImageResource(R.drawable.fabu_jian);
                    //叠加发布分享和发布
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            tvCdcFxjy.setVisibility(View.VISIBLE);
                            //延时显示
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    tvCdcMh.setVisibility(View.VISIBLE);
                                }
                            }, 50);
                        }
                    }, 50);

                } else {
                    // Closing branch: it swaps back to fb_jia and hides the buttons in the reverse
                    // order of opening.
                    Drawable drawable3 = getResources().getDrawable(R.drawable.fb_jia);
                    ivCdcFabu.setBackground(drawable3);
                    ivCdcFabu.setImageResource(R.drawable.fb_jia);

                    //叠加发布分享和发布
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // INVISIBLE keeps the buttons' layout space, unlike the GONE used in
                            // onCreate.
                            tvCdcMh.setVisibility(View.INVISIBLE);
                            //延时隐藏
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    tvCdcFxjy.setVisibility(View.INVISIBLE);
                                }
                            }, 50);
                        }
                    }, 50);


                }
                break;
            // Opens the publish screen with type "2", the same code used for the 垂钓分享 tab.
            case R.id.tv_cdc_fxjy://发布
            {
                //跳入发布页面
                Intent intent = new Intent(ChuidiaochangActivity.this, FafenxiangActivity.class);
                //渔获分享
                intent.putExtra("type", "2");
                startActivity(intent);
            }
            break;
            case R.id.tv_cdc_mh:
                Intent intent = new Intent(ChuidiaochangActivity.this, CdcFbmhActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_cdc_query://搜索关键字
                // A search always restarts from page 1 so the old pages are replaced, not appended
                // to.
                sKeyword = etCdcQuery.getText().toString();
                iPage = 1;
                sFishingPole();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is where the first load happens.
        // Returning from the publish or detail screens reloads page 1 again.
        iPage = 1;
        //垂钓场列表
        sFishingPole();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so it does not keep running after the activity is gone.
        mRequestQueue.stop();
    }

    //智能刷新
    public void smartRefresh() {
        //下拉 刷新
        srlControl.setOnRefreshListener(refreshLayout -> {
            srlControl.setEnableRefresh(true);
            iPage = 1;
            sFishingPole();
        });
        //加载更多
        srlControl.setOnLoadmoreListener(loadmoreLayout -> {
            srlControl.setEnableLoadmore(true);
            // The page number is raised before the request is sent. The response and error
            // handlers lower it again when the page is empty or the request fails.
            iPage = iPage + 1;
            sFishingPole();
        });


    }

    //----------------------------垂钓场列表---------------------------------
    private void sFishingPole() {
        // Dismisses any dialog still showing before a new one is created, because dialogin
        // overwrites the only reference and an earlier dialog could otherwise never be closed.
        hideDialogin();//关闭对话框
        dialogin("");
        String url = Api.sUrl + Api.sFishingPole;

        //把参数传进去
        Map<String, String> params = new HashMap<>();
        //APPid
        params.put("appId", Api.sApp_Id);
        //用户id
        params.put("user_id", sUser_id);
        // The keyword key is only sent when there is text, so an empty search box means "no
        // filter".
        if (sKeyword != null && !sKeyword.equals("")) {
            //关键字
            params.put("keyword", sKeyword);
        }
        //类型
        params.put("type", sType);
        params.put("page", String.valueOf(iPage));
        // The map becomes the JSON body of the POST, with every value as a string.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The page number picks which refresh indicator to stop.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                ArrayList<Fb_FxjyData> lis_data = new ArrayList<>();
                //关闭加载对话框
                hideDialogin();
                String str = response.toString();
                System.out.println(str);
                try {
                    // getString and getInt throw JSONException when a key is missing, which jumps
                    // to the catch below. The refresh indicator has already been stopped by then.
                    JSONObject jsonObject = new JSONObject(str);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // Only a positive code updates the list. Any other code leaves the current
                    // rows as they are.
                    if (code > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            Fb_FxjyData fb_fxjyData = new Fb_FxjyData();
                            //渔获分享图片路
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("url");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                String img = jsonArray1.get(j).toString();
                                fb_fxjyData.LisImg.add(img);
                            }
                            fb_fxjyData.id = jsonObject1.getString("id");
                            fb_fxjyData.title = jsonObject1.getString("title");
                            fb_fxjyData.create_time = jsonObject1.getString("create_time");
                            fb_fxjyData.user_id = jsonObject1.getString("user_id");
                            fb_fxjyData.nickname = jsonObject1.getString("nickname");
                            fb_fxjyData.headimgurl = jsonObject1.getString("headimgurl");
                            fb_fxjyData.view_num = jsonObject1.getString("view_num");
                            fb_fxjyData.zan_num = jsonObject1.getString("zan_num");
                            fb_fxjyData.pinglun_num = jsonObject1.getString("pinglun_num");
                            fb_fxjyData.is_guanzhu = jsonObject1.getString("is_guanzhu");
                            lis_data.add(fb_fxjyData);
                        }

                        // Page 1, or the first page that arrives when no list is shown yet, replaces
                        // the list with a new adapter. Later pages append to the adapter on screen.
                        if (iPage == 1 || myAdapterLb == null) {
                            myAdapterLb = new MyAdapterLb(ChuidiaochangActivity.this);
                            myAdapterLb.mylist_data = lis_data;
                            lvCdcItem.setAdapter(myAdapterLb);
                        } else {
                            // An empty later page means there is nothing more, so the page number
                            // steps back. For example, if page 3 comes back empty, iPage returns
                            // to 2 and the next load-more asks for page 3 again.
                            if (lis_data.size() == 0) {
                                iPage = iPage - 1;
                            }
                            myAdapterLb.mylist_data.addAll(lis_data);
                            // Setting the same adapter again makes the list redraw with the
                            // appended rows.
                            lvCdcItem.setAdapter(myAdapterLb);
                        }
                        // The height is recalculated after every successful load because the row
                        // count has changed.
                        setListViewHeightBasedOnChildren(lvCdcItem);
                    }

                } catch (JSONException e) {
                    //关闭加载对话框
                    hideDialogin();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first page only ends the refresh. A failed later page also steps the
                // page back, so the next load-more retries that same page.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;  //上拉加载失败，页码减回去
                }
                //关闭加载对话框
                hideDialogin();
                error(error);
            }
        });
        // The request runs asynchronously, and Volley delivers both callbacks on the main thread,
        // where they touch the views.
        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Sets the ListView's height to the total of its rows plus dividers, so it shows every row at
     * once and does not need its own scrolling.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The full display width is the upper bound for each row's width, because the list's own
        // width may not be measured yet.
        int width = getWindowManager().getDefaultDisplay().getWidth(); // 控件宽度
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each row is built with no view to reuse, so measuring n rows calls getView n times
            // on top of normal drawing.
            View listItem = listAdapter.getView(i, null, listView);
            // A height spec of 0 is UNSPECIFIED with size 0, so each row is measured at its
            // natural height.
            listItem.measure(widthMeasure, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        // Dividers are counted one more time than there are rows. For example, 3 rows of 200 px
        // with a 2 px divider give 600 + 2 × 4 = 608.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
        listView.setLayoutParams(params);
    }

    /**
     * Builds one map per tab label, with ItemId set to the label's index (0 to 2) as a string,
     * which MyAdapter compares with iPosition.
     */
    private void setGridView() {
        myAdapter = new MyAdapter(this);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        for (int i = 0; i < tab.length; i++) {
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("ItemName", tab[i]);
            map1.put("ItemId", String.valueOf(i));
            arrayList.add(map1);
        }
        //设置适配器
        myAdapter.arrlist = arrayList;
        gvCdcHint.setAdapter(myAdapter);
    }

    /*********************************************************************************************/
    //适配器
    private class MyAdapterLb extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;  //把一个布局文件获取为一个view对象
        /**
         * Package-visible so the activity can replace the list or add to it directly.
         */
        ArrayList<Fb_FxjyData> mylist_data;

        public MyAdapterLb(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            mylist_data = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mylist_data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the index rather than the data object, and nothing in this class relies on
            // getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //获取数据集中相应索引的数据
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cdc_item, null);
            }
            // Views are looked up again on every call, because no holder is kept with the recycled
            // row.
            LinearLayout ll_cdc_item = (LinearLayout) convertView.findViewById(R.id.ll_cdc_item);
            CircleImageView civ_cdc_item = (CircleImageView) convertView.findViewById(R.id.civ_cdc_item);
            TextView tv_cdc_item_nickname = (TextView) convertView.findViewById(R.id.tv_cdc_item_nickname);
            TextView tv_cdc_item_create_time = (TextView) convertView.findViewById(R.id.tv_cdc_item_create_time);
            TextView tv_cdc_item_title = (TextView) convertView.findViewById(R.id.tv_cdc_item_title);
            ImageView iv_cdc_item_img1 = (ImageView) convertView.findViewById(R.id.iv_cdc_item_img1);
            ImageView iv_cdc_item_img2 = (ImageView) convertView.findViewById(R.id.iv_cdc_item_img2);
            ImageView iv_cdc_item_img3 = (ImageView) convertView.findViewById(R.id.iv_cdc_item_img3);
            LinearLayout ll_cdc_item_gy_tp = (LinearLayout) convertView.findViewById(R.id.ll_cdc_item_gy_tp);
            TextView tv_cdc_item_zan_num = (TextView) convertView.findViewById(R.id.tv_cdc_item_zan_num);
            TextView tv_cdc_item_view_num = (TextView) convertView.findViewById(R.id.tv_cdc_item_view_num);
            TextView tv_cdc_item_pinglun_num = (TextView) convertView.findViewById(R.id.tv_cdc_item_pinglun_num);
            TextView tv_cdc_item_gz = (TextView) convertView.findViewById(R.id.tv_cdc_item_gz);


            //头像
            Glide.with(ChuidiaochangActivity.this).load(mylist_data.get(position).headimgurl).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(civ_cdc_item);
            //昵称
            tv_cdc_item_nickname.setText(mylist_data.get(position).nickname);
            //发布时间
            tv_cdc_item_create_time.setText("发布日期：" + mylist_data.get(position).create_time);
            //标题
            tv_cdc_item_title.setText(mylist_data.get(position).title);
            //渔获分享图片路径集合
            if (mylist_data.get(position).LisImg.size() == 0) {
                ll_cdc_item_gy_tp.setVisibility(View.GONE);
            } else {
                ll_cdc_item_gy_tp.setVisibility(View.VISIBLE);
            }

            // At most three images are shown. Any images past the third are not displayed.
            if (mylist_data.get(position).LisImg.size() >= 1) {
                Glide.with(ChuidiaochangActivity.this).load(mylist_data.get(position).LisImg.get(0)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_cdc_item_img1);
            }
            if (mylist_data.get(position).LisImg.size() >= 2) {
                Glide.with(ChuidiaochangActivity.this).load(mylist_data.get(position).LisImg.get(1)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_cdc_item_img2);
            }
            if (mylist_data.get(position).LisImg.size() >= 3) {
                Glide.with(ChuidiaochangActivity.this).load(mylist_data.get(position).LisImg.get(2)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_cdc_item_img3);
            }

            //点赞数量
            tv_cdc_item_zan_num.setText(mylist_data.get(position).zan_num);
            //浏览数量
            tv_cdc_item_view_num.setText(mylist_data.get(position).view_num);
            //评论数量
            tv_cdc_item_pinglun_num.setText(mylist_data.get(position).pinglun_num);
            //是否关注 0未关注  其他已关注
            if (mylist_data.get(position).is_guanzhu.equals("0")) {
                tv_cdc_item_gz.setText("关注");
                tv_cdc_item_gz.setTextColor(tv_cdc_item_gz.getResources().getColor(R.color.white));
                tv_cdc_item_gz.setBackgroundResource(R.drawable.bj_lan12);
            } else {
                tv_cdc_item_gz.setText("已关注");
                tv_cdc_item_gz.setTextColor(tv_cdc_item_gz.getResources().getColor(R.color.theme));
                tv_cdc_item_gz.setBackgroundResource(R.drawable.bk_dfdfdf_12);
            }
            // Tapping a row opens the detail screen with type "1" and the post's id passed as
            // sell_id.
            ll_cdc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChuidiaochangActivity.this, FjmmXqActivity.class);
                    //垂钓场详情
                    intent.putExtra("type", "1");
                    intent.putExtra("sell_id", mylist_data.get(position).id);
                    startActivity(intent);
                }
            });

            return convertView;
        }
    }

    /*********************************************************************************************/
    //适配器
    private class MyAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        private LayoutInflater inflater;  //把一个布局文件获取为一个view对象

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            // arrlist must be assigned before the adapter is attached, which setGridView does.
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
            //获取数据集中相应索引的数据
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zx_fl_item, null);
            }

            LinearLayout ll_fl_item = (LinearLayout) convertView.findViewById(R.id.ll_fl_item);
            TextView tv_zx_fl_item_name = (TextView) convertView.findViewById(R.id.zx_fl_item_name);
            TextView tv_zx_fl_item = (TextView) convertView.findViewById(R.id.zx_fl_item);

            tv_zx_fl_item_name.setText(arrlist.get(position).get("ItemName"));

            // The cell whose ItemId matches iPosition gets theme-colored text and a visible bar.
            // All other cells get grey text and a transparent bar.
            if (iPosition == Integer.valueOf(arrlist.get(position).get("ItemId"))) {
                tv_zx_fl_item_name.setTextColor(tv_zx_fl_item_name.getResources().getColor(R.color.theme));
                tv_zx_fl_item.setBackgroundColor(ContextCompat.getColor(ChuidiaochangActivity.this, R.color.theme));
            } else {
                tv_zx_fl_item_name.setTextColor(tv_zx_fl_item_name.getResources().getColor(R.color.hui999999));
                tv_zx_fl_item.setBackgroundColor(ContextCompat.getColor(ChuidiaochangActivity.this, R.color.touming));
            }
            ll_fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tap, redraws every cell so the highlight moves, then maps the tab
                    // name to a type code and reloads.
                    iPosition = position;
                    notifyDataSetChanged();

                    // A label that matches none of the three strings leaves sType unchanged, so
                    // the previous type would be reloaded.
                    if (arrlist.get(position).get("ItemName").equals("垂钓分享")) {
                        sType = "2";
                    } else if (arrlist.get(position).get("ItemName").equals("成果出售")) {
                        sType = "3";
                    } else if (arrlist.get(position).get("ItemName").equals("关注")) {//关注
                        sType = "4";
                    }
                    // Switching tabs always restarts at page 1, so the response goes down the
                    // replace path and the new type's list is shown.
                    iPage = 1;
                    sFishingPole();
                }
            });

            return convertView;
        }
    }

    /*********************************************************************************************/
    //加载对话条
    private void dialogin(String sMessage) {
        // A new dialog is created on every call. The loading flow pairs each call with a
        // hideDialogin just before it.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sMessage, 3);
        loadingDialog.show();
    }

    ///加载对话条
    private void hideDialogin() {
        // hideDialogin runs at the start of every load, including the first, before any dialog has
        // been assigned. The NullTranslator check guards the dismiss call in that case.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //对话框提示
    protected void Hint(String Prompt, int iConfirm) {//内容、几个点击确认
        // The confirm count is passed through unchanged, and every caller in this class passes 2.
        HintDialog dialog = new HintDialog(this, R.style.dialog, Prompt, iConfirm, true);
        dialog.show();
    }

    //----------------------------错误返回---------------------------------
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            //链接超时
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！", 2);
            }
            //服务器异常
            else if (error instanceof com.android.volley.ServerError) {
                Hint("服务器异常", 2);
            }
            //网络未连接
            else if (error instanceof NetworkError) {
                Hint("请检查网络", 2);
            } else if (error instanceof ParseError) //数据解析异常
            {
                Hint("数据格式错误", 2);
            } else {
                Hint(error.toString(), 2);
            }
        }
    }
}
