/*
 * Shows a two-tab screen of entries from two server lists, followed and recommended, with keyword
 * search, pull-to-refresh and load-more. Shared fields drive every load: iType, set by the tab
 * grid, picks sProbeAttention or sProbeList, and iPage picks the page, where page 1 replaces the
 * list adapter and later pages append to it. Resume, tab taps, the query button, refresh and
 * load-more all set iPage before calling the request for the active tab. Follow taps in
 * recommended rows call sGuanzhu, which reloads the first recommended page on success.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.ProbeAttentionBean;
import com.example.administrator.zgscsc.bean.ProbeListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsttActivity extends AppCompatActivity {

    private static final String TAG = JsttActivity.class.getSimpleName();

    @BindView(R.id.gv_jstt_hint)
    GridView gvJsttHint;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.lv_jstt_item)
    ListView lvJsttItem;
    @BindView(R.id.ll_jstt_back)
    LinearLayout llJsttBack;
    @BindView(R.id.tv_jstt_tw)
    TextView tvJsttTw;
    @BindView(R.id.tv_jstt_wdwd)
    TextView tvJsttWdwd;
    @BindView(R.id.et_jstt_query)
    EditText etJsttQuery;
    @BindView(R.id.tv_jstt_query)
    TextView tvJsttQuery;

    MyAdapter myAdapter;
    MyAdapterLb myAdapterLb;

    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    RequestQueue mRequestQueue;

    /**
     * Grid labels in tab order; position 0 maps to iType 1 and position 1 to iType 2, because the
     * grid adapter uses position + 1 as the type.
     */
    private String[] tab = {"关注", "推荐"};

    /**
     * Page requested next. Every fresh load resets it to 1 and load-more moves it up; it is
     * stepped back when a later page is empty, refused or fails.
     */
    private int iPage = 1;
    /**
     * Which list is active: 1 is the followed list and 2 the recommended list, with 2 as the
     * starting tab. MyAdapterLb reads it on every count and row, so it decides which of its two
     * lists is shown.
     */
    private int iType = 2;

    /**
     * sKeyword is sent as the keyword field only when it is neither null nor empty; sUser_id falls
     * back to an empty string when no user_id is stored.
     */
    private String sUser_id = "", sKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar flag exists from API 23, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }

        setContentView(R.layout.activity_jstt);
        ButterKnife.bind(this);

        myAdapterLb = new MyAdapterLb(this);
        // One queue for this activity; onDestroy cancels everything in it and stops it.
        mRequestQueue = Volley.newRequestQueue(this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");

        // The keyword extra may be absent, giving null, which the request builders treat the same
        // as an empty keyword.
        sKeyword = getIntent().getStringExtra("keyword");

        // The text is set before the watcher is added, so the starting keyword does not pass
        // through afterTextChanged and the query button keeps its layout visibility.
        etJsttQuery.setText(sKeyword);
        etJsttQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeping sKeyword in step with each edit means refresh and load-more also search
                // the typed text, even before the query button is pressed.
                sKeyword = etJsttQuery.getText().toString();

                // The query button is shown only while the box holds text.
                if (s.length() > 0) {
                    tvJsttQuery.setVisibility(View.VISIBLE);
                } else {
                    tvJsttQuery.setVisibility(View.GONE);
                }

            }
        });

    }

    @OnClick({R.id.ll_jstt_back, R.id.tv_jstt_tw, R.id.tv_jstt_wdwd, R.id.tv_jstt_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jstt_back:
                finish();
                break;
            case R.id.tv_jstt_tw:
                startActivity(new Intent(JsttActivity.this, JsttTwActivity.class));
                break;
            case R.id.tv_jstt_wdwd:
                startActivity(new Intent(JsttActivity.this, JsttTwHdActivity.class));
                break;
            case R.id.tv_jstt_query:
                // Starts a new search from page 1 of whichever tab is active.
                sKeyword = etJsttQuery.getText().toString();
                iPage = 1;
                if (iType == 1) {
                    sProbeAttention();
                } else {
                    sProbeList();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The grid adapter and refresh listeners are rebuilt on every resume, then page 1 of the
        // active tab is loaded, so returning from a detail or posting screen shows fresh data.
        setGridView();

        smartRefresh();

        iPage = 1;
        if (iType == 1) {
            sProbeAttention();
        } else {
            sProbeList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭：取消未返回的请求并停止队列
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Returning true matches every request, so no response callback reaches the views
                // after the activity is gone.
                return true;
            }
        });
        mRequestQueue.stop();
    }

    /**
     * 刷新
     */
    public void smartRefresh() {
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srlControl.setEnableRefresh(true);
                // A pull-down always restarts at page 1, which the response handler takes as the
                // signal to replace the list rather than append.
                iPage = 1;
                if (iType == 1) {
                    sProbeAttention();
                } else {
                    sProbeList();
                }
            }
        });
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srlControl.setEnableLoadmore(true);
                // If the page comes back empty, refused or fails, the response handler undoes this
                // increment, so the next load-more asks for the same page again.
                iPage++;
                if (iType == 1) {
                    sProbeAttention();
                } else {
                    sProbeList();
                }
            }
        });
    }

    /**
     * 关注列表
     */
    private void sProbeAttention() {
        // Dismissing first keeps only one loading dialog open, because loadingDialog holds just
        // the latest one.
        hideDialogin();//关闭加载
        dialogin("");//显示加载

        String httpUrl = Api.sUrl + Api.sProbeAttention;
        Map<String, String> map = new HashMap();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        // The page goes as a string since the map is String to String; the request body is that
        // map turned into a JSON object.
        map.put("page", String.valueOf(iPage));
        if (!(sKeyword == null || sKeyword.equals(""))) {
            map.put("keyword", sKeyword);
        }
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                httpUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // iPage still holds the page this request asked for, so it picks which
                        // animation to end; page-1 loads started from the tab or query button end
                        // a refresh too.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }

                        hideDialogin();//关闭加载

                        String res = response.toString();
                        System.out.println(res);

                        // The JSONObject is turned back into text so Gson can map it onto the
                        // typed bean.
                        ProbeAttentionBean data = new Gson().fromJson(res, ProbeAttentionBean.class);
                        // A code of zero or less leaves the list as it was and steps a
                        // load-more's page back.
                        if (data.getCode() > 0) {

                            // Page 1 gets a fresh adapter so the old rows are dropped rather than
                            // merged.
                            if (iPage == 1) {
                                myAdapterLb = new MyAdapterLb(JsttActivity.this);
                                myAdapterLb.ProbeAttentionData = data.getData();

                                lvJsttItem.setAdapter(myAdapterLb);
                            } else {
                                // Example: load-more moves iPage from 2 to 3; if page 3 comes back
                                // with no rows, iPage returns to 2 and the next load-more asks for
                                // page 3 again.
                                if (data.getData().size() == 0) {
                                    iPage--;
                                }
                                myAdapterLb.ProbeAttentionData.addAll(data.getData());

                                // Setting the same adapter again makes the ListView rebuild with
                                // the appended rows.
                                lvJsttItem.setAdapter(myAdapterLb);
                            }

                            // The height is recomputed after each change because the list is sized
                            // to show all of its rows at once.
                            setListViewHeightBasedOnChildren(lvJsttItem);
                        } else if (iPage > 1) {
                            iPage--;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // On a failed later page the increment from load-more is undone; page 1
                        // has nothing to undo.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                            iPage--;
                        }

                        hideDialogin();//关闭加载

                        error(volleyError);

                    }
                }
        );
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * 推荐列表
     */
    private void sProbeList() {
        hideDialogin();//关闭加载
        dialogin("");//显示加载

        String httpUrl = Api.sUrl + Api.sProbeList;
        Map<String, String> map = new HashMap();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        // The recommended request sends type 2, while the followed request sends no type field at
        // all.
        map.put("type", "2");
        if (!(sKeyword == null || sKeyword.equals(""))) {
            map.put("keyword", sKeyword);
        }
        // Same paging rules as the "关注" request: page 1 replaces, later pages append, and an empty,
        // refused or failed later page steps iPage back.
        map.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                httpUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }

                        hideDialogin();//关闭加载

                        String res = response.toString();
                        System.out.println(res);

                        ProbeListBean data = new Gson().fromJson(res, ProbeListBean.class);
                        if (data.getCode() > 0) {

                            if (iPage == 1) {
                                // A new adapter starts with both of its lists empty, so after this
                                // only the recommended list holds rows.
                                myAdapterLb = new MyAdapterLb(JsttActivity.this);
                                myAdapterLb.probeListData = data.getData();

                                lvJsttItem.setAdapter(myAdapterLb);
                            } else {
                                if (data.getData().size() == 0) {
                                    iPage--;
                                }
                                // Appends to the adapter built by the last page-1 load, so a
                                // load-more needs that earlier page 1 to have succeeded to keep
                                // the earlier rows.
                                myAdapterLb.probeListData.addAll(data.getData());

                                lvJsttItem.setAdapter(myAdapterLb);
                            }

                            setListViewHeightBasedOnChildren(lvJsttItem);
                        } else if (iPage > 1) {
                            iPage--;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                            iPage--;
                        }

                        hideDialogin();//关闭加载

                        error(volleyError);

                    }
                }
        );
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * Gives the ListView a fixed height equal to all of its rows plus dividers, so a parent that
     * scrolls can show every row.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        // With no adapter there is nothing to measure, so the height is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh row for each position, so each one is
            // measured on its own.
            View listItem = listAdapter.getView(i, null, listView);
            // Width is capped at the display width; a height spec of 0 is UNSPECIFIED mode,
            // letting each row take its natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(getWindowManager().getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST), 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider more than the row count is added. Example: three rows of 100 px with a 2 px
        // divider give 300 + 2 × 4 = 308 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    private void setGridView() {

        // A new grid adapter is built from tab each time, so the highlight follows the current
        // iType on resume.
        myAdapter = new MyAdapter(this);
        //连接适配器并设置适配器
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < tab.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("ItemName", tab[i]);
            item.put("ItemId", String.valueOf(i));
            data.add(item);
        }
        myAdapter.arrlist = data;
        gvJsttHint.setAdapter(myAdapter);

    }

    /**
     * 关注 / 取消关注
     *
     * @param is_guanzhu "1" 关注，"2" 取消关注
     * @param guanzhu_id
     */
    private void sGuanzhu(String is_guanzhu, String guanzhu_id) {
        hideDialogin();//关闭加载
        dialogin("");//显示加载

        String httpUrl = Api.sUrl + Api.sGuanzhu;
        Map<String, String> map = new HashMap();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        // type 1, the wanted action and the row author's user id together tell the server whom to
        // follow or unfollow.
        map.put("type", "1");
        map.put("is_guanzhu", is_guanzhu);
        map.put("guanzhu_id", guanzhu_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                httpUrl,
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        hideDialogin();//关闭加载

                        String res = response.toString();
                        System.out.println(res);

                        ChenggongBean data = new Gson().fromJson(res, ChenggongBean.class);
                        // On success page 1 of the recommended list is reloaded so each row's
                        // button label shows the new follow state; a refused code leaves the list
                        // as it is.
                        if (data.getCode() > 0) {

                            iPage = 1;
                            sProbeList();

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        // This request does not come from refresh or load-more, so iPage is not
                        // stepped back; the animation for the current page is ended anyway.
                        if (iPage == 1) {
                            srlControl.finishRefresh();
                        } else {
                            srlControl.finishLoadmore();
                        }

                        hideDialogin();//关闭加载

                        error(volleyError);

                    }
                }
        );
        mRequestQueue.add(jsonObjectRequest);

    }

    /**
     * listview
     */
    private class MyAdapterLb extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Both lists live in one adapter; iType picks which one getCount and getView read, and
         * each response handler fills only the list for its own tab.
         */
        List<ProbeListBean.DataBean> probeListData;
        List<ProbeAttentionBean.DataBean> ProbeAttentionData;

        public MyAdapterLb(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // Both start empty so getCount works before any data arrives.
            probeListData = new ArrayList<>();
            ProbeAttentionData = new ArrayList<>();
        }

        @Override
        public int getCount() {
            int count = 0;
            if (iType == 1) {
                count = ProbeAttentionData.size();
            } else {
                count = probeListData.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the bean; rows read their data straight
            // from the lists.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call and convertView is not reused, so each row's
            // click listeners capture its own position.
            if (iType == 1) {
                convertView = inflater.inflate(R.layout.jstt_gz_item, null);

                LinearLayout ll_jstt_gz_item = (LinearLayout) convertView.findViewById(R.id.ll_jstt_gz_item);

                CircleImageView iv_jstt_gz_headimgurl = (CircleImageView) convertView.findViewById(R.id.civ_jstt_gz_headimgurl);
                TextView tv_jstt_gz_nickname = (TextView) convertView.findViewById(R.id.tv_jstt_gz_nickname);

                // Glide shows the error image while loading and again if the avatar fails to load.
                Glide.with(JsttActivity.this).load(ProbeAttentionData.get(position).getHeadimgurl())
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(iv_jstt_gz_headimgurl);

                tv_jstt_gz_nickname.setText(ProbeAttentionData.get(position).getNickname());

                ll_jstt_gz_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JsttActivity.this, JsttGzXqActivity.class);
                        intent.putExtra("id", ProbeAttentionData.get(position).getId());
                        startActivity(intent);
                    }
                });

            } else if (iType == 2) {
                convertView = inflater.inflate(R.layout.jstt_gz_tj_item, null);

                LinearLayout ll_jstt_gz_tj_item = (LinearLayout) convertView.findViewById(R.id.ll_jstt_gz_tj_item);

                TextView tv_jstt_gz_tj_item_content = (TextView) convertView.findViewById(R.id.tv_jstt_gz_tj_item_content);
                tv_jstt_gz_tj_item_content.setText(probeListData.get(position).getContent());

                TextView tv_jstt_gz_tj_item_is_guanzhu = (TextView) convertView.findViewById(R.id.tv_jstt_gz_tj_item_is_guanzhu);
                // is_guanzhu 1 means the author is already followed, so the button offers to
                // unfollow.
                if (probeListData.get(position).getIs_guanzhu() == 1) {
                    tv_jstt_gz_tj_item_is_guanzhu.setText("取消关注");
                } else {
                    tv_jstt_gz_tj_item_is_guanzhu.setText("关注");
                }
                tv_jstt_gz_tj_item_is_guanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The follow state is read again at tap time; sGuanzhu gets "2" to
                        // unfollow or "1" to follow.
                        if (probeListData.get(position).getIs_guanzhu() == 1) {
                            sGuanzhu("2", probeListData.get(position).getUser_id());
                        } else {
                            sGuanzhu("1", probeListData.get(position).getUser_id());
                        }
                    }
                });

                CardView cv_jstt_gz_tj_item_img = (CardView) convertView.findViewById(R.id.cv_jstt_gz_tj_item_img);

                ImageView iv_jstt_gz_tj_item_img = (ImageView) convertView.findViewById(R.id.iv_jstt_gz_tj_item_img);

                TextView tv_jstt_gz_tj_item_nickname = (TextView) convertView.findViewById(R.id.tv_jstt_gz_tj_item_nickname);
                tv_jstt_gz_tj_item_nickname.setText(probeListData.get(position).getNickname());
                TextView tv_jstt_gz_tj_item_answer_num = (TextView) convertView.findViewById(R.id.tv_jstt_gz_tj_item_answer_num);
                tv_jstt_gz_tj_item_answer_num.setText(probeListData.get(position).getAnswer_num() + "评论");
                TextView tv_jstt_gz_tj_item_add_time = (TextView) convertView.findViewById(R.id.tv_jstt_gz_tj_item_add_time);
                tv_jstt_gz_tj_item_add_time.setText(probeListData.get(position).getAdd_time());

                // An empty url hides the image card.
                if (probeListData.get(position).getUrl().equals("")) {
                    cv_jstt_gz_tj_item_img.setVisibility(View.GONE);
                } else {
                    cv_jstt_gz_tj_item_img.setVisibility(View.VISIBLE);

                }
                // The image is still requested for a hidden card, so an empty url only changes the
                // card's visibility.
                Glide.with(JsttActivity.this).load(probeListData.get(position).getUrl())
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(iv_jstt_gz_tj_item_img);

                ll_jstt_gz_tj_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives id, content and url as extras.
                        Intent intent = new Intent(JsttActivity.this, JsttXqActivity.class);
                        intent.putExtra("id", probeListData.get(position).getId());
                        intent.putExtra("content", probeListData.get(position).getContent());
                        intent.putExtra("url", probeListData.get(position).getUrl());
                        startActivity(intent);
                    }
                });

            }

            return convertView;
        }

    }

    /**
     * gridview
     */
    private class MyAdapter extends BaseAdapter {
        /**
         * Filled by setGridView before the adapter is attached; getCount reads its size.
         */
        ArrayList<HashMap<String, String>> arrlist;
        private Context context;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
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
            // Grid cells reuse convertView, unlike the list rows, and every field is set again
            // below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zx_fl_item, null);
            }

            LinearLayout ll_fl_item = (LinearLayout) convertView.findViewById(R.id.ll_fl_item);

            //组件实例化
            final TextView textView = (TextView) convertView.findViewById(R.id.zx_fl_item_name);

            TextView textViewCx = (TextView) convertView.findViewById(R.id.zx_fl_item);

            //为textview编辑显示内容
            textView.setText(arrlist.get(position).get("ItemName"));

            // Position 0 is highlighted when iType is 1 and position 1 when iType is 2, with the
            // theme colour on both the label and the bar under it; other cells get grey text and a
            // clear bar.
            if (iType - 1 == position) {
                textView.setTextColor(textView.getResources().getColor(R.color.theme));
                textViewCx.setBackgroundColor(ContextCompat.getColor(JsttActivity.this, R.color.theme));
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.hui999999));
                textViewCx.setBackgroundColor(ContextCompat.getColor(JsttActivity.this, R.color.touming));
            }

            ll_fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab tap asks the grid to redraw so the highlight moves, then resets to
                    // page 1 and sets iType to position + 1 before loading that tab's list.
                    notifyDataSetChanged();
                    iPage = 1;
                    iType = position + 1;
                    if (iType == 1) {
                        sProbeAttention();
                    } else {
                        sProbeList();
                    }
                }
            });

            return convertView;
        }

    }

    /**
     * 显示加载
     *
     * @param str
     */
    private void dialogin(String str) {
        // Each call makes a new dialog and keeps it in loadingDialog, so hideDialogin can only
        // close the latest one; callers close the old one first.
        loadingDialog = new LoadingDialog(JsttActivity.this, R.style.dialog, str, 3);
        loadingDialog.show();
    }

    /**
     * 隐藏加载
     */
    private void hideDialogin() {
        // Dismissing is skipped when NullTranslator reports the field as null or empty, as before
        // the first dialog is made.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    protected void Hint(String msg, int isClear) {
        // msg and isClear go straight to HintDialog; the last argument is always true here.
        HintDialog materialDialog = new HintDialog(this, R.style.dialog, msg, isClear, true);
        materialDialog.show();
    }

    /**
     * 处理错误信息
     *
     * @param volleyError
     */
    private void error(VolleyError volleyError) {

        // Logs the message and stack trace before the type checks below.
        Log.e(TAG, volleyError.getMessage(), volleyError);

        if (volleyError != null) {
            // Subclasses are checked in turn; any other VolleyError shows its toString text.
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
