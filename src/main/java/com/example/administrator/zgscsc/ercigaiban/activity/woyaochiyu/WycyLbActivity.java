/*
 * Shows a paged list of nearby merchants fetched from a POST endpoint, with three sort tabs, a
 * keyword search and a filter panel of two option grids. onResume resets iPage to 1 and starts two
 * requests: sNearbyshopindexapp for the merchant list and sNearbyshopfiltrate for the filter
 * options. The refresh and load-more listeners, the tabs, the search and the panel buttons all
 * change shared fields (iPage, iOrdertype, sKeyword, iSift_Id, iService_Id) and then call
 * sNearbyshopindexapp, which reads those fields when it builds the request. A successful first
 * page builds a new RecycleAdapter through gridviewdata, and later pages are appended to that
 * adapter's list through gridviewdata1. The "activity" extra read in onCreate picks which of two
 * row layouts every adapter inflates and binds.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.RatingBar;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.NearbyshopindexappBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all query state in fields rather than passing it along, so a request always uses the
 * values set by the most recent tap, search or page change, even when an earlier request is still
 * pending.
 */
public class WycyLbActivity extends AppCompatActivity {
    private static final String TAG = WycyLbActivity.class.getSimpleName();

    /**
     * ButterKnife.bind in onCreate fills these view fields from the inflated layout. They are null
     * until then, so no code may touch them before setContentView and bind have both run.
     */
    @BindView(R.id.iv_wycy_lb_back)
    ImageView ivWycyLbBack;
    @BindView(R.id.iv_wycy_lb_query)
    ImageView ivWycyLbQuery;
    @BindView(R.id.et_scjd_gdlb_query)
    EditText etScjdGdlbQuery;
    @BindView(R.id.tv_wycy_lb_zh)
    TextView tvWycyLbZh;
    @BindView(R.id.tv_wycy_lb_xl)
    TextView tvWycyLbXl;
    @BindView(R.id.tv_wycy_lb_jl)
    TextView tvWycyLbJl;
    @BindView(R.id.tv_wycy_lb_sx)
    TextView tvWycyLbSx;
    /**
     * Gets its adapter and layout manager only when the first successful list page arrives in
     * gridviewdata. Until then it shows nothing.
     */
    @BindView(R.id.rv_wycy_lb)
    RecyclerView rvWycyLb;
    @BindView(R.id.tv_wycy_lb_sxyy)
    TextView tvWycyLbSxyy;
    /**
     * Option grid built from the "sift" array of the filter response. A tap writes iSift_Id.
     */
    @BindView(R.id.mgv_wycy_lb_jxfw)
    MyGridView mgvWycyLbJxfw;
    /**
     * Option grid built from the "service" array of the filter response. A tap writes iService_Id.
     */
    @BindView(R.id.mgv_wycy_lb_sjfw)
    MyGridView mgvWycyLbSjfw;
    @BindView(R.id.tv_wycy_lb_sx_cz)
    TextView tvWycyLbSxCz;
    @BindView(R.id.tv_wycy_lb_sx_wc)
    TextView tvWycyLbSxWc;
    /**
     * Filter panel. The filter tab makes it visible and sxwc hides it again, through either the
     * reset button or the done button.
     */
    @BindView(R.id.ll_wycy_lb_shaixuan)
    LinearLayout llWycyLbShaixuan;
    @BindView(R.id.ll_wycy_lb_sx)
    LinearLayout llWycyLbSx;
    /**
     * Pull-to-refresh and load-more container. Both listeners are set in onCreate, and both
     * request handlers stop its indicators when a response or an error arrives.
     */
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.sv_control_fjsc)
    ScrollView svControlFjsc;

    private MyAdapter myAdapter;

    /**
     * Holds the most recently created loading dialog. sNearbyshopindexapp dismisses it before
     * creating the next one, so the field always points at the latest dialog.
     */
    LoadingDialog loadingDialog;
    /**
     * 1-based page number sent as "page". Every action that restarts the list sets it to 1, and
     * load-more increments it. It is stepped back when a load-more fails or returns an empty page.
     * Example: page 3 comes back empty, iPage returns to 2, and the next pull asks for page 3
     * again.
     */
    int iPage = 1;
    /**
     * Created in onCreate and stopped in onDestroy. Both the list request and the filter request
     * are queued here.
     */
    RequestQueue queue;

    /**
     * sType_Id and sGoods_Type_Id come from the intent extras, and sKeyword comes from the search
     * box. An empty value leaves its parameter out of the request. sHint selects the row layout.
     */
    private String sType_Id = "", sKeyword = "", sGoods_Type_Id = "", sHint = "";
    /**
     * Filter ids chosen in the two grids. 0 means no filter, so the parameter is left out. Both
     * start at 0 and the reset button sets them back to 0.
     */
    private int iService_Id = 0, iSift_Id = 0;
    /**
     * Stays null until the first successful page. The list response handler checks for null to
     * decide between building a new list and appending to the current one.
     */
    private RecycleAdapter recycleAdapter;

    /**
     * Sets up the window, the views, the request queue, the extras and the refresh listeners, but
     * loads no data. Loading happens in onResume, which runs after onCreate and again each time
     * the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices skip this
        // block and keep their default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏颜色（android6.0以上）
            //设置状态栏字体颜色为深色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_wycy_lb);
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just inflated.
        ButterKnife.bind(this);
        queue = Volley.newRequestQueue(this);
        // The extras are read only here. "id" and "goods_type_id" are sent as list filters, and
        // "activity" is compared in every adapter to choose the row layout.
        sType_Id = getIntent().getStringExtra("id");
        sHint = getIntent().getStringExtra("activity");
        sGoods_Type_Id = getIntent().getStringExtra("goods_type_id");
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts at page 1. The response handler then replaces the
                // adapter instead of appending to it.
                iPage = 1;
                sNearbyshopindexapp();
            }
        });
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the request is sent. The handlers read iPage to
                // decide which indicator to stop, and the error handler steps it back on failure.
                iPage++;
                sNearbyshopindexapp();
            }
        });
    }

    /**
     * One handler serves every clickable control and dispatches on the view id. The sort tabs, the
     * search and the panel buttons each restart the list at page 1.
     */
    @OnClick({R.id.iv_wycy_lb_back, R.id.iv_wycy_lb_query, R.id.tv_wycy_lb_zh, R.id.tv_wycy_lb_xl,
            R.id.tv_wycy_lb_jl, R.id.tv_wycy_lb_sx, R.id.tv_wycy_lb_sx_cz, R.id.tv_wycy_lb_sx_wc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wycy_lb_back:
                finish();
                break;
            case R.id.iv_wycy_lb_query:
                // The box text is read when the button is tapped. Searching with an empty box
                // clears the keyword, because an empty sKeyword leaves "keyword" out of the
                // request.
                sKeyword = etScjdGdlbQuery.getText().toString();
                iPage = 1;
                sNearbyshopindexapp();
                break;
            case R.id.tv_wycy_lb_zh:
                // Each sort tab stores its ordertype (1, 2 or 3, as listed at the field), restarts
                // at page 1, then colours itself black and the other two tabs grey. The request is
                // asynchronous, so the colours change before any data comes back.
                iOrdertype = 1;
                iPage = 1;
                sNearbyshopindexapp();
                tvWycyLbZh.setTextColor(tvWycyLbZh.getResources().getColor(R.color.black));
                tvWycyLbXl.setTextColor(tvWycyLbXl.getResources().getColor(R.color.hei333333));
                tvWycyLbJl.setTextColor(tvWycyLbJl.getResources().getColor(R.color.hei333333));
                break;
            case R.id.tv_wycy_lb_xl:
                iOrdertype = 2;
                iPage = 1;
                sNearbyshopindexapp();
                tvWycyLbZh.setTextColor(tvWycyLbZh.getResources().getColor(R.color.hei333333));
                tvWycyLbXl.setTextColor(tvWycyLbXl.getResources().getColor(R.color.black));
                tvWycyLbJl.setTextColor(tvWycyLbJl.getResources().getColor(R.color.hei333333));
                break;
            case R.id.tv_wycy_lb_jl:
                iOrdertype = 3;
                iPage = 1;
                sNearbyshopindexapp();
                tvWycyLbZh.setTextColor(tvWycyLbZh.getResources().getColor(R.color.hei333333));
                tvWycyLbXl.setTextColor(tvWycyLbXl.getResources().getColor(R.color.hei333333));
                tvWycyLbJl.setTextColor(tvWycyLbJl.getResources().getColor(R.color.black));
                break;
            case R.id.tv_wycy_lb_sx:
                // Opening the panel sends no request. The list reloads only when reset or done
                // calls sxwc.
                tvWycyLbSx.setTextColor(tvWycyLbSx.getResources().getColor(R.color.black));
                llWycyLbShaixuan.setVisibility(View.VISIBLE);
                break;
            // Reset clears both filter ids, with 0 meaning no filter, closes the panel and reloads.
            case R.id.tv_wycy_lb_sx_cz:
                iService_Id = 0;
                iSift_Id = 0;
                // Only reset turns the filter label grey again. Done leaves it black as a sign
                // that a filter is in use.
                tvWycyLbSx.setTextColor(tvWycyLbSx.getResources().getColor(R.color.hei333333));
                sxwc();
                break;
            // Done closes the panel and reloads the list with the chosen filter ids.
            case R.id.tv_wycy_lb_sx_wc:
                sxwc();
                break;
        }
    }


    /**
     * Hides the filter panel and reloads the list from page 1 with the current filter ids.
     */
    private void sxwc() {
        llWycyLbShaixuan.setVisibility(View.GONE);
        iPage = 1;
        sNearbyshopindexapp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads page 1 and fetches the filter options again. The
        // grids are rebuilt, and the stored iSift_Id and iService_Id stay highlighted.
        iPage = 1;
        sNearbyshopindexapp();
        sNearbyshopfiltrate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so no request still waiting in the queue is sent after
        // the activity is destroyed.
        queue.stop();
    }

    /**
     * Sent as "ordertype" with every list request. Only the three sort tabs change it.
     */
    int iOrdertype = 1;//排序 1综合排序 2销量优先 3距离最近

    /**
     * 附近商圈、商家
     */
    private void sNearbyshopindexapp() {
        // Dismisses any dialog still open from an earlier call before showing a new one. Otherwise
        // fast repeated loads, such as onResume followed by a tab tap, would leave an older dialog
        // on screen with no field pointing to it.
        hideDialogin();
        dialogin("");
        // Full endpoint made from the base URL and path constants in Api.
        String requestURL = Api.sUrl + Api.sNearbyshopindexapp;

        Map<String, String> params = new HashMap<String, String>();
        // appId and the coordinates from ParamsConfig are always sent. Example: no keyword, both
        // filters 0, sales sort, first page gives appId, longitude, latitude, ordertype "2" and
        // page "1", plus type_id and goods_type_id when those extras are non-empty.
        params.put("appId", Api.sApp_Id);
        params.put("longitude", ParamsConfig.slongitude);
        params.put("latitude", ParamsConfig.slatitude);
        if (!sType_Id.equals(""))
            params.put("type_id", sType_Id);
        if (sGoods_Type_Id != null && !sGoods_Type_Id.equals(""))
            params.put("goods_type_id", sGoods_Type_Id);
        if (!sKeyword.equals(""))
            params.put("keyword", sKeyword);
        params.put("ordertype", String.valueOf(iOrdertype));
        if (iService_Id != 0)
            params.put("service_id", String.valueOf(iService_Id));
        if (iSift_Id != 0)
            params.put("sift_id", String.valueOf(iSift_Id));
        params.put("page", String.valueOf(iPage));

        // Copies the map into a JSON body in which every value is a string, for example "page":"2"
        // rather than a number.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Which refresh indicator to stop depends on iPage at the time the
                        // response arrives.
                        if (iPage == 1)
                            srlControl.finishRefresh();
                        else srlControl.finishLoadmore();

                        String sResponse = response.toString();
                        System.out.println(sResponse);
                        // Gson maps the whole reply onto the bean. A code of 0 or less is treated
                        // as failure: the handler only stops the indicator and the dialog, and
                        // shows no message.
                        NearbyshopindexappBean nearbyshopindexappBean = new Gson().fromJson(sResponse, NearbyshopindexappBean.class);
                        if (nearbyshopindexappBean.getCode() > 0) {
                            // Page 1, or the first page that arrives when no list is shown yet,
                            // builds the list.
                            if (iPage == 1 || recycleAdapter == null) {
                                gridviewdata(nearbyshopindexappBean.getData());
                            } else {
                                // An empty later page steps iPage back so the same page is asked
                                // for again next time. gridviewdata1 still runs with the empty
                                // list and adds nothing.
                                if (nearbyshopindexappBean.getData().size() == 0) iPage--;
                                gridviewdata1(nearbyshopindexappBean.getData());
                            }
                        }
                        Log.d(TAG, "response -> " + response.toString());
                        // The dialog is dismissed whatever the response code was.
                        hideDialogin();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed first page leaves iPage at 1 and keeps the list already shown.
                        // A failed later page stops load-more and undoes the increment made by the
                        // listener.
                        if (iPage == 1)
                            srlControl.finishRefresh();
                        else {
                            srlControl.finishLoadmore();
                            iPage--;  //上拉加载失败，页码减回去
                        }

                        hideDialogin();
                        error(error);
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /*
     * 商圈、商家筛选条件
     * */
    private void sNearbyshopfiltrate() {
        // Fetches the two filter option lists. Unlike the list request, it shows no loading dialog
        // and does not depend on the page or any filter.
        String requestURL = Api.sUrl + Api.sNearbyshopfiltrate;

        Map<String, String> params = new HashMap<String, String>();
        // Only appId is sent, so the options do not depend on the sort, the keyword or the current
        // selection.
        params.put("appId", Api.sApp_Id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                requestURL, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The filter request also finishes the refresh indicator.
                        if (iPage == 1)
                            srlControl.finishRefresh();
                        else srlControl.finishLoadmore();

                        String sResponse = response.toString();
                        System.out.println(sResponse);
                        try {
                            // Parsed with org.json instead of Gson. getString and getInt throw
                            // JSONException when "msg" or "code" is missing, and the catch below
                            // then swallows the reply without showing anything.
                            JSONObject jsonObject1 = new JSONObject(sResponse);
                            String msg = jsonObject1.getString("msg");
                            int jsoncode = jsonObject1.getInt("code");
                            if (jsoncode > 0) {

                                // The "data" object holds a "sift" array and a "service" array.
                                // Each entry's "id" and "name" are copied as strings into a map,
                                // one map per grid cell.
                                JSONObject jsonObject2 = new JSONObject(sResponse.toString());
                                JSONObject data = jsonObject2.getJSONObject("data");

                                JSONArray sift = data.getJSONArray("sift");
                                ArrayList<HashMap<String, String>> jxfw_list = new ArrayList<>();
                                for (int j = 0; j < sift.length(); j++) {
                                    // The ids stay as strings here. The grid adapters later
                                    // convert them with Integer.valueOf, so an id that is not
                                    // numeric text throws when its cell is drawn.
                                    JSONObject jsonObject3 = (JSONObject) sift.opt(j);
                                    String id = jsonObject3.getString("id");
                                    String name = jsonObject3.getString("name");

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    jxfw_list.add(map);
                                }
                                // Each call gives the grid a new adapter, which replaces the
                                // earlier options completely.
                                setGridView_Jxfw(jxfw_list);

                                JSONArray service = data.getJSONArray("service");
                                ArrayList<HashMap<String, String>> sjfw_list = new ArrayList<>();
                                for (int j = 0; j < service.length(); j++) {
                                    JSONObject jsonObject3 = (JSONObject) service.opt(j);
                                    String id = jsonObject3.getString("id");
                                    String name = jsonObject3.getString("name");

                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", id);
                                    map.put("name", name);
                                    sjfw_list.add(map);
                                }
                                setGridView_Sjfw(sjfw_list);
                            } else {
                                // When the code is 0 or less, the server's "msg" is shown in a
                                // hint dialog.
                                Hint(msg, 2);
                            }
                        } catch (JSONException e) {
                            // A parse error partway through can leave the sift grid updated while
                            // the service grid keeps its earlier options.
                            e.printStackTrace();
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the list request, a failure here does not step iPage back.
                        if (iPage == 1)
                            srlControl.finishRefresh();
                        else srlControl.finishLoadmore();

                        error(error);
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /*
     * jxfw
     * */
    private void setGridView_Jxfw(ArrayList<HashMap<String, String>> myList) {
        MyAdapter_Jxfw myAdapter = new MyAdapter_Jxfw(this);
        myAdapter.myList = myList;
        //配置适配器
        mgvWycyLbJxfw.setAdapter(myAdapter);
    }

    /**
     * Adapter for the sift options. getItem returns the position rather than the option map, and
     * the map is read directly from myList.
     */
    private class MyAdapter_Jxfw extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> myList;

        public MyAdapter_Jxfw(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            myList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return myList.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new view on every call and does not use the recycled view, so each cell
            // is built from scratch.
            View itemView = inflater.inflate(R.layout.fjsc_shouye_sx_item, null);
            TextView tv_fjsc_shouye_sx_item = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sx_item);
            tv_fjsc_shouye_sx_item.setText(myList.get(i).get("name"));
            tv_fjsc_shouye_sx_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping an option only records the choice and redraws the grid; the list
                    // is not reloaded.
                    iSift_Id = Integer.valueOf(myList.get(i).get("id"));
                    MyAdapter_Jxfw.this.notifyDataSetChanged();
                }
            });

            // The selected option is drawn with white text on the theme background.
            if (iSift_Id == Integer.valueOf(myList.get(i).get("id"))) {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.white));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_theme_2);
            } else {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.hei333333));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_f4f4f4_2);
            }
            return itemView;
        }
    }

    /*
     * sjfw
     * */
    private void setGridView_Sjfw(ArrayList<HashMap<String, String>> myList) {
        MyAdapter_Sjfw myAdapter = new MyAdapter_Sjfw(this);
        myAdapter.myList = myList;
        //配置适配器
        mgvWycyLbSjfw.setAdapter(myAdapter);
    }

    /**
     * Same as MyAdapter_Jxfw, except that it reads and writes iService_Id. The two selections are
     * independent, so one sift option and one service option can be active together.
     */
    private class MyAdapter_Sjfw extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> myList;

        public MyAdapter_Sjfw(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            myList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return myList.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            View itemView = inflater.inflate(R.layout.fjsc_shouye_sx_item, null);
            TextView tv_fjsc_shouye_sx_item = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sx_item);
            tv_fjsc_shouye_sx_item.setText(myList.get(i).get("name"));
            tv_fjsc_shouye_sx_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As in the sift grid, tapping only stores the id and redraws the grid.
                    iService_Id = Integer.valueOf(myList.get(i).get("id"));
                    MyAdapter_Sjfw.this.notifyDataSetChanged();
                }
            });
            // Highlights the cell whose numeric id equals iService_Id, using the same unboxed
            // comparison as the sift grid.
            if (iService_Id == Integer.valueOf(myList.get(i).get("id"))) {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.white));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_theme_2);
            } else {
                tv_fjsc_shouye_sx_item.setTextColor(tv_fjsc_shouye_sx_item.getResources().getColor(R.color.hei333333));
                tv_fjsc_shouye_sx_item.setBackgroundResource(R.drawable.bj_f4f4f4_2);
            }
            return itemView;
        }
    }


    /**
     * gridview赋值
     */
    private void gridviewdata(List<NearbyshopindexappBean.DataBean> arrlist) {
        // Wraps the bean's own list object, which gridviewdata1 later appends to. setHasStableIds
        // must be called before the adapter is attached, because RecyclerView throws once the
        // adapter has observers.
        recycleAdapter = new RecycleAdapter(this, arrlist);
        recycleAdapter.setHasStableIds(true);
        rvWycyLb.setAdapter(recycleAdapter);
        // A new layout manager is set on every first-page load, replacing the previous one, so the
        // rebuilt list starts from its first row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWycyLb.setLayoutManager(manager);
    }

    /**
     * gridview添加数据
     */
    private void gridviewdata1(List<NearbyshopindexappBean.DataBean> data) {
        // This appends to the same list object the adapter was built with; gridviewdata has run
        // first, on the first page that arrived.
        recycleAdapter.arrlist.addAll(data);
        // Setting the same adapter again, instead of calling a notify method, makes the
        // RecyclerView drop its rows and bind them all again from the longer list.
        rvWycyLb.setAdapter(recycleAdapter);
    }

    /**
     * BaseAdapter over the same bean type, using the same two row layouts and the same binding
     * rules as RecycleAdapter, but it inflates a new view for every call.
     */
    private class MyAdapter extends BaseAdapter {
        //view需要的上下文对象
        private Context context;
        //This class is never used directly but can be obtained by calling Activity.getLayoutInflater() or Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).
        private LayoutInflater inflater;
        //这个数组是用来存放显示的数组的相关信息
        List<NearbyshopindexappBean.DataBean> list;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            list = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return list.size();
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
            // The "activity" extra chooses the layout. When it equals the fixed string, the
            // rating, average-price and distance layout is used. Any other value uses the layout
            // with sales, duration, minimum order, service tags and three products.
            if (sHint.equals("我要吃鱼")) {
                View itemView = inflater.inflate(R.layout.wycy_lb_item, null);
                LinearLayout ll_wycy_lb_item = (LinearLayout) itemView.findViewById(R.id.ll_wycy_lb_item);
                //logo
                ImageView iv_wycy_lb_item_logo = (ImageView) itemView.findViewById(R.id.iv_wycy_lb_item_logo);
                //商家名称
                TextView tv_wycy_lb_item_shangjianame = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_shangjianame);
                //评价
                RatingBar rb_wycy_lb_item_pj = (RatingBar) itemView.findViewById(R.id.rb_wycy_lb_item_pj);
                rb_wycy_lb_item_pj.setClickable(false);
                //评分
                TextView tv_wycy_lb_item_shangjia_fen = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_shangjia_fen);
                //人均价
                TextView tv_wycy_lb_item_rjj = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_rjj);
                //地址
                TextView tv_wycy_lb_item_dz = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_dz);
                //距离
                TextView tv_wycy_lb_item_jl = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_jl);
                // A tap opens the detail screen and passes the merchant id as "shangjia_id". The
                // other layout sends the same key to Fjsc_DpxqActivity.
                ll_wycy_lb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WycyLbActivity.this, WycyXqActivity.class);
                        intent.putExtra("shangjia_id", list.get(position).getId());
                        startActivity(intent);
                    }
                });

                Glide
                        .with(WycyLbActivity.this)
                        .load(list.get(position).getLogo())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                        .error(R.mipmap.error)//图片加载出错时显示的图片
                        .into(iv_wycy_lb_item_logo);


                tv_wycy_lb_item_shangjianame.setText(list.get(position).getShangjianame());
                // The score is rounded up to whole stars, so 3.2 gives 4 stars and 0 or less gives
                // 0. A score above 5 leaves the stars at the view's default.
                if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 0) {
                    rb_wycy_lb_item_pj.setStar(0);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 1) {
                    rb_wycy_lb_item_pj.setStar(1);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 2) {
                    rb_wycy_lb_item_pj.setStar(2);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 3) {
                    rb_wycy_lb_item_pj.setStar(3);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 4) {
                    rb_wycy_lb_item_pj.setStar(4);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 5) {
                    rb_wycy_lb_item_pj.setStar(5);
                }
                tv_wycy_lb_item_shangjia_fen.setText(list.get(position).getShangjia_fen() + "分");
                tv_wycy_lb_item_rjj.setText(list.get(position).getPrice());
                tv_wycy_lb_item_jl.setText(list.get(position).getDistance());
                return itemView;
            } else {
                View itemView = inflater.inflate(R.layout.fjsc_fjdj_item, null);

                LinearLayout ll_fjsc_shouye_sjlb_item = (LinearLayout) itemView.findViewById(R.id.ll_fjsc_shouye_sjlb_item);
                ll_fjsc_shouye_sjlb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WycyLbActivity.this, Fjsc_DpxqActivity.class);
                        intent.putExtra("shangjia_id", list.get(position).getId());
                        startActivity(intent);
                    }
                });

                ImageView iv_fjsc_shouye_sjlb_logo = (ImageView) itemView.findViewById(R.id.iv_fjsc_shouye_sjlb_logo);
                Glide
                        .with(WycyLbActivity.this)
                        .load(list.get(position).getLogo())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                        .error(R.mipmap.error)//图片加载出错时显示的图片
                        .into(iv_fjsc_shouye_sjlb_logo);

                TextView tv_fjsc_shouye_sjlb_shangjianame = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_shangjianame);
                tv_fjsc_shouye_sjlb_shangjianame.setText(list.get(position).getShangjianame());

                TextView tv_fjsc_shouye_sjlb_shangjia_fen = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_shangjia_fen);
                tv_fjsc_shouye_sjlb_shangjia_fen.setText(list.get(position).getShangjia_fen());

                RatingBar rb_fjsc_splb_item_pj = (RatingBar) itemView.findViewById(R.id.rb_fjsc_splb_item_pj);
                rb_fjsc_splb_item_pj.setClickable(false);
                if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 0) {
                    rb_fjsc_splb_item_pj.setStar(0);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 1) {
                    rb_fjsc_splb_item_pj.setStar(1);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 2) {
                    rb_fjsc_splb_item_pj.setStar(2);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 3) {
                    rb_fjsc_splb_item_pj.setStar(3);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 4) {
                    rb_fjsc_splb_item_pj.setStar(4);
                } else if (Double.parseDouble(list.get(position).getShangjia_fen()) <= 5) {
                    rb_fjsc_splb_item_pj.setStar(5);
                }

                TextView tv_fjsc_shouye_sjlb_xiao_num = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_xiao_num);
                tv_fjsc_shouye_sjlb_xiao_num.setText("月售" + list.get(position).getXiao_num());

                TextView tv_fjsc_shouye_sjlb_duration = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_duration);
                tv_fjsc_shouye_sjlb_duration.setText(list.get(position).getDuration());

                TextView tv_fjsc_shouye_sjlb_distance = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_distance);
                tv_fjsc_shouye_sjlb_distance.setText(list.get(position).getDistance());

                TextView tv_fjsc_shouye_sjlb_uptosend = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_uptosend);
                tv_fjsc_shouye_sjlb_uptosend.setText("起送 ¥" + list.get(position).getUptosend());

                TextView tv_fjsc_sjlb_fw1 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw1);
                TextView tv_fjsc_sjlb_fw2 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw2);
                TextView tv_fjsc_sjlb_fw3 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw3);

                tv_fjsc_sjlb_fw1.setVisibility(View.GONE);
                tv_fjsc_sjlb_fw2.setVisibility(View.GONE);
                tv_fjsc_sjlb_fw3.setVisibility(View.GONE);
                // The three tag views are hidden first and then shown one per service entry.
                // Example: two services make fw1 and fw2 visible with their names, and fw3 stays
                // hidden. Any services after the third are not shown.
                if (list.get(position).getService_id().size() > 0) {
                    tv_fjsc_sjlb_fw1.setText(list.get(position).getService_id().get(0).getName());
                    tv_fjsc_sjlb_fw1.setVisibility(View.VISIBLE);
                }
                if (list.get(position).getService_id().size() > 1) {
                    tv_fjsc_sjlb_fw2.setText(list.get(position).getService_id().get(1).getName());
                    tv_fjsc_sjlb_fw2.setVisibility(View.VISIBLE);
                }
                if (list.get(position).getService_id().size() > 2) {
                    tv_fjsc_sjlb_fw3.setText(list.get(position).getService_id().get(2).getName());
                    tv_fjsc_sjlb_fw3.setVisibility(View.VISIBLE);
                }

                ImageView tv_fjsc_shouye_sjlb_sp_logo1 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo1);
                ImageView tv_fjsc_shouye_sjlb_sp_logo2 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo2);
                ImageView tv_fjsc_shouye_sjlb_sp_logo3 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo3);
                TextView tv_fjsc_shouye_sjlb_sp_name1 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name1);
                TextView tv_fjsc_shouye_sjlb_sp_name2 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name2);
                TextView tv_fjsc_shouye_sjlb_sp_name3 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name3);
                TextView tv_fjsc_shouye_sjlb_sp_price1 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price1);
                TextView tv_fjsc_shouye_sjlb_sp_price2 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price2);
                TextView tv_fjsc_shouye_sjlb_sp_price3 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price3);
                // Fills up to three product slots. Slots beyond the list size are not touched, so
                // with one product the second and third slots keep whatever the inflated layout
                // holds.
                if (list.get(position).getCommodity().size() > 0) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(list.get(position).getCommodity().get(0).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(tv_fjsc_shouye_sjlb_sp_logo1);
                    tv_fjsc_shouye_sjlb_sp_name1.setText(list.get(position).getCommodity().get(0).getName());
                    tv_fjsc_shouye_sjlb_sp_price1.setText("￥" + list.get(position).getCommodity().get(0).getPrice());
                }
                if (list.get(position).getCommodity().size() > 1) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(list.get(position).getCommodity().get(1).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(tv_fjsc_shouye_sjlb_sp_logo2);
                    tv_fjsc_shouye_sjlb_sp_name2.setText(list.get(position).getCommodity().get(1).getName());
                    tv_fjsc_shouye_sjlb_sp_price2.setText("￥" + list.get(position).getCommodity().get(1).getPrice());
                }
                if (list.get(position).getCommodity().size() > 2) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(list.get(position).getCommodity().get(2).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(tv_fjsc_shouye_sjlb_sp_logo3);
                    tv_fjsc_shouye_sjlb_sp_name3.setText(list.get(position).getCommodity().get(2).getName());
                    tv_fjsc_shouye_sjlb_sp_price3.setText("￥" + list.get(position).getCommodity().get(2).getPrice());
                }
                return itemView;
            }
        }

    }

    /**
     * Turns a Volley failure into a hint dialog chosen by its class. In Volley a NoConnectionError
     * is a NetworkError, so it also gets the network message. Anything not matched, such as an
     * AuthFailureError, shows the error's toString.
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

    /**
     * 加载中
     */
    private void dialogin(String string) {
        // Creates a new dialog each time and stores it in the field, so hideDialogin can dismiss
        // only the latest one.
        loadingDialog = new LoadingDialog(this, R.style.dialog, string, 3);
        loadingDialog.show();
    }

    /**
     * 加载完成
     */
    private void hideDialogin() {
        // The field keeps its reference after dismiss. Later calls reach the same dialog again
        // until dialogin replaces it.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String str, int i) {
        // Creates a new hint dialog on each call. Two failures in a row open two dialogs.
        HintDialog dialog = new HintDialog(this, R.style.dialog, str, i, true);
        dialog.show();
    }

    /**
     * Adapter for the merchant RecyclerView. arrlist is the same list object passed in by
     * gridviewdata, and the enclosing activity appends to it directly in gridviewdata1.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        private Context context;
        private List<NearbyshopindexappBean.DataBean> arrlist;

        public RecycleAdapter(Context context, List<NearbyshopindexappBean.DataBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        /**
         * Keeps only the view most recently inflated by onCreateViewHolder. It exists to hand that
         * view to the new holder.
         */
        private View itemView;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Chooses the layout from sHint in the same way MyViewHolder and onBindViewHolder do.
            // All three must agree, or the holder's fields for the other layout are null.
            if (sHint.equals("我要吃鱼")) {
                itemView = LayoutInflater.from(context).inflate(R.layout.wycy_lb_item, parent, false);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.fjsc_fjdj_item, parent, false);
            }
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Each click listener keeps the position it was bound at and reads arrlist when
            // tapped, so the screen it opens gets the id of the merchant at that index at that
            // moment.
            if (sHint.equals("我要吃鱼")) {
                holder.rb_wycy_lb_item_pj.setClickable(false);
                holder.ll_wycy_lb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WycyLbActivity.this, WycyXqActivity.class);
                        intent.putExtra("shangjia_id", arrlist.get(position).getId());
                        startActivity(intent);
                    }
                });

                Glide
                        .with(WycyLbActivity.this)
                        .load(arrlist.get(position).getLogo())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                        .error(R.mipmap.error)//图片加载出错时显示的图片
                        .into(holder.iv_wycy_lb_item_logo);


                holder.tv_wycy_lb_item_shangjianame.setText(arrlist.get(position).getShangjianame());
                // The score rounds up to whole stars: 2.5 gives 3 stars, 0 or less gives 0, and
                // above 5 leaves the stars unset.
                if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 0) {
                    holder.rb_wycy_lb_item_pj.setStar(0);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 1) {
                    holder.rb_wycy_lb_item_pj.setStar(1);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 2) {
                    holder.rb_wycy_lb_item_pj.setStar(2);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 3) {
                    holder.rb_wycy_lb_item_pj.setStar(3);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 4) {
                    holder.rb_wycy_lb_item_pj.setStar(4);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 5) {
                    holder.rb_wycy_lb_item_pj.setStar(5);
                }
                holder.tv_wycy_lb_item_shangjia_fen.setText(arrlist.get(position).getShangjia_fen() + "分");
                holder.tv_wycy_lb_item_rjj.setText(arrlist.get(position).getPrice());
                holder.tv_wycy_lb_item_jl.setText(arrlist.get(position).getDistance());
            } else {
                holder.ll_fjsc_shouye_sjlb_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WycyLbActivity.this, Fjsc_DpxqActivity.class);
                        intent.putExtra("shangjia_id", arrlist.get(position).getId());
                        startActivity(intent);
                    }
                });

                Glide
                        .with(WycyLbActivity.this)
                        .load(arrlist.get(position).getLogo())
                        .asBitmap()
                        .dontAnimate()
                        .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                        .error(R.mipmap.error)//图片加载出错时显示的图片
                        .into(holder.iv_fjsc_shouye_sjlb_logo);

                holder.tv_fjsc_shouye_sjlb_shangjianame.setText(arrlist.get(position).getShangjianame());

                // This layout shows the bare score without the suffix added in the other layout.
                holder.tv_fjsc_shouye_sjlb_shangjia_fen.setText(arrlist.get(position).getShangjia_fen());

                holder.rb_fjsc_splb_item_pj.setClickable(false);
                if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 0) {
                    holder.rb_fjsc_splb_item_pj.setStar(0);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 1) {
                    holder.rb_fjsc_splb_item_pj.setStar(1);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 2) {
                    holder.rb_fjsc_splb_item_pj.setStar(2);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 3) {
                    holder.rb_fjsc_splb_item_pj.setStar(3);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 4) {
                    holder.rb_fjsc_splb_item_pj.setStar(4);
                } else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 5) {
                    holder.rb_fjsc_splb_item_pj.setStar(5);
                }

                holder.tv_fjsc_shouye_sjlb_xiao_num.setText("月售" + arrlist.get(position).getXiao_num());

                holder.tv_fjsc_shouye_sjlb_duration.setText(arrlist.get(position).getDuration());

                holder.tv_fjsc_shouye_sjlb_distance.setText(arrlist.get(position).getDistance());

                holder.tv_fjsc_shouye_sjlb_uptosend.setText("起送 ¥" + arrlist.get(position).getUptosend());

                // All three tags are hidden before any are shown, so a holder bound again does not
                // keep tags from an earlier merchant that had more services.
                holder.tv_fjsc_sjlb_fw1.setVisibility(View.GONE);
                holder.tv_fjsc_sjlb_fw2.setVisibility(View.GONE);
                holder.tv_fjsc_sjlb_fw3.setVisibility(View.GONE);

                if (arrlist.get(position).getService_id().size() > 0) {
                    holder.tv_fjsc_sjlb_fw1.setText(arrlist.get(position).getService_id().get(0).getName());
                    holder.tv_fjsc_sjlb_fw1.setVisibility(View.VISIBLE);
                }
                if (arrlist.get(position).getService_id().size() > 1) {
                    holder.tv_fjsc_sjlb_fw2.setText(arrlist.get(position).getService_id().get(1).getName());
                    holder.tv_fjsc_sjlb_fw2.setVisibility(View.VISIBLE);
                }
                if (arrlist.get(position).getService_id().size() > 2) {
                    holder.tv_fjsc_sjlb_fw3.setText(arrlist.get(position).getService_id().get(2).getName());
                    holder.tv_fjsc_sjlb_fw3.setVisibility(View.VISIBLE);
                }

                // The same three-slot product fill as in MyAdapter. Slots past the product count
                // are not cleared here, so a holder bound again can keep an earlier merchant's
                // product.
                if (arrlist.get(position).getCommodity().size() > 0) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(arrlist.get(position).getCommodity().get(0).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(holder.tv_fjsc_shouye_sjlb_sp_logo1);
                    holder.tv_fjsc_shouye_sjlb_sp_name1.setText(arrlist.get(position).getCommodity().get(0).getName());
                    holder.tv_fjsc_shouye_sjlb_sp_price1.setText("￥" + arrlist.get(position).getCommodity().get(0).getPrice());
                }
                if (arrlist.get(position).getCommodity().size() > 1) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(arrlist.get(position).getCommodity().get(1).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(holder.tv_fjsc_shouye_sjlb_sp_logo2);
                    holder.tv_fjsc_shouye_sjlb_sp_name2.setText(arrlist.get(position).getCommodity().get(1).getName());
                    holder.tv_fjsc_shouye_sjlb_sp_price2.setText("￥" + arrlist.get(position).getCommodity().get(1).getPrice());
                }
                if (arrlist.get(position).getCommodity().size() > 2) {
                    Glide
                            .with(WycyLbActivity.this)
                            .load(arrlist.get(position).getCommodity().get(2).getLogo())
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.mipmap.error)//在图片加载完成之前显示的图片
                            .error(R.mipmap.error)//图片加载出错时显示的图片
                            .into(holder.tv_fjsc_shouye_sjlb_sp_logo3);
                    holder.tv_fjsc_shouye_sjlb_sp_name3.setText(arrlist.get(position).getCommodity().get(2).getName());
                    holder.tv_fjsc_shouye_sjlb_sp_price3.setText("￥" + arrlist.get(position).getCommodity().get(2).getPrice());
                }
            }
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Returning the position gives every row its own view type. RecyclerView therefore reuses
         * a holder only for the same position, and onCreateViewHolder does not read the type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Looks up only the child views of the layout chosen by sHint, and the fields for the
         * other layout stay null. onBindViewHolder branches on the same sHint, so sHint must not
         * change while this adapter is in use.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_wycy_lb_item;
            ImageView iv_wycy_lb_item_logo;
            TextView tv_wycy_lb_item_shangjianame;
            RatingBar rb_wycy_lb_item_pj;
            TextView tv_wycy_lb_item_shangjia_fen;
            TextView tv_wycy_lb_item_rjj;
            TextView tv_wycy_lb_item_dz;
            TextView tv_wycy_lb_item_jl;

            LinearLayout ll_fjsc_shouye_sjlb_item;
            ImageView iv_fjsc_shouye_sjlb_logo;
            TextView tv_fjsc_shouye_sjlb_shangjianame;
            TextView tv_fjsc_shouye_sjlb_shangjia_fen;
            RatingBar rb_fjsc_splb_item_pj;
            TextView tv_fjsc_shouye_sjlb_xiao_num;
            TextView tv_fjsc_shouye_sjlb_duration;
            TextView tv_fjsc_shouye_sjlb_distance;
            TextView tv_fjsc_shouye_sjlb_uptosend;
            TextView tv_fjsc_sjlb_fw1;
            TextView tv_fjsc_sjlb_fw2;
            TextView tv_fjsc_sjlb_fw3;
            ImageView tv_fjsc_shouye_sjlb_sp_logo1;
            ImageView tv_fjsc_shouye_sjlb_sp_logo2;
            ImageView tv_fjsc_shouye_sjlb_sp_logo3;
            TextView tv_fjsc_shouye_sjlb_sp_name1;
            TextView tv_fjsc_shouye_sjlb_sp_name2;
            TextView tv_fjsc_shouye_sjlb_sp_name3;
            TextView tv_fjsc_shouye_sjlb_sp_price1;
            TextView tv_fjsc_shouye_sjlb_sp_price2;
            TextView tv_fjsc_shouye_sjlb_sp_price3;

            public MyViewHolder(View itemView) {
                super(itemView);

                // This must match the check in onCreateViewHolder, because each group of ids
                // exists only in its own layout, and findViewById would return null for the group
                // that is not in the inflated layout.
                if (sHint.equals("我要吃鱼")) {
                    ll_wycy_lb_item = (LinearLayout) itemView.findViewById(R.id.ll_wycy_lb_item);
                    iv_wycy_lb_item_logo = (ImageView) itemView.findViewById(R.id.iv_wycy_lb_item_logo);
                    tv_wycy_lb_item_shangjianame = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_shangjianame);
                    rb_wycy_lb_item_pj = (RatingBar) itemView.findViewById(R.id.rb_wycy_lb_item_pj);
                    tv_wycy_lb_item_shangjia_fen = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_shangjia_fen);
                    tv_wycy_lb_item_rjj = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_rjj);
                    tv_wycy_lb_item_dz = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_dz);
                    tv_wycy_lb_item_jl = (TextView) itemView.findViewById(R.id.tv_wycy_lb_item_jl);
                } else {
                    ll_fjsc_shouye_sjlb_item = (LinearLayout) itemView.findViewById(R.id.ll_fjsc_shouye_sjlb_item);
                    iv_fjsc_shouye_sjlb_logo = (ImageView) itemView.findViewById(R.id.iv_fjsc_shouye_sjlb_logo);
                    tv_fjsc_shouye_sjlb_shangjianame = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_shangjianame);
                    tv_fjsc_shouye_sjlb_shangjia_fen = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_shangjia_fen);
                    rb_fjsc_splb_item_pj = (RatingBar) itemView.findViewById(R.id.rb_fjsc_splb_item_pj);
                    tv_fjsc_shouye_sjlb_xiao_num = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_xiao_num);
                    tv_fjsc_shouye_sjlb_duration = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_duration);
                    tv_fjsc_shouye_sjlb_distance = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_distance);
                    tv_fjsc_shouye_sjlb_uptosend = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_uptosend);
                    tv_fjsc_sjlb_fw1 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw1);
                    tv_fjsc_sjlb_fw2 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw2);
                    tv_fjsc_sjlb_fw3 = (TextView) itemView.findViewById(R.id.tv_fjsc_sjlb_fw3);
                    tv_fjsc_shouye_sjlb_sp_logo1 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo1);
                    tv_fjsc_shouye_sjlb_sp_logo2 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo2);
                    tv_fjsc_shouye_sjlb_sp_logo3 = (ImageView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_logo3);
                    tv_fjsc_shouye_sjlb_sp_name1 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name1);
                    tv_fjsc_shouye_sjlb_sp_name2 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name2);
                    tv_fjsc_shouye_sjlb_sp_name3 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_name3);
                    tv_fjsc_shouye_sjlb_sp_price1 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price1);
                    tv_fjsc_shouye_sjlb_sp_price2 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price2);
                    tv_fjsc_shouye_sjlb_sp_price3 = (TextView) itemView.findViewById(R.id.tv_fjsc_shouye_sjlb_sp_price3);
                }
            }

        }
    }
}
