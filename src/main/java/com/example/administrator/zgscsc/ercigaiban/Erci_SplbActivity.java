/*
 * Loads goods from Api.sGoodslist one page at a time into a pull-to-refresh grid, and opens a
 * good's detail screen after fetching that good. onCreate reads the user id from default
 * preferences and the category extras, installs the pull listener and asks for page 1. Every later
 * load goes through sGoodslist, which reads the shared fields sKeyword, iOrdertype and iPage when
 * it is called. Callers set those fields first: each search or sort change resets iPage to 1
 * before calling it, so the reply replaces the list instead of being appended to it. Tapping a
 * cell calls sGooddetail, whose reply goes whole to SpxqActivity.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品列表: the goods of a category ("id"; from the category screen also "er_id", "san_id" and
 * "miaoshu", the title), searched by keyword and sorted 综合 / 销量 / 折扣 / 价格, paged by pulling the
 * grid (down: page 1 again; up: the next page); a good opens its detail after the gooddetail request,
 * as the home screen does.
 */
public class Erci_SplbActivity extends AppCompatActivity {
    ImageView ivSplbBack;
    TextView tvSplbTitle;
    EditText etSplb;
    ImageView ivSplbQuery;
    LinearLayout llSplbQuery;
    Spinner spinnerPx;
    TextView tvSplbZonghe;
    ImageView ivSplbZhpx;
    TextView tvSplbXlpm;
    TextView tvSplbZkyh;
    ImageView ivSplbXsfs;
    LinearLayout llSplbXsfs;
    TextView tvSplbJg;
    LinearLayout llSplbSx;
    PullToRefreshGridView pullRefreshGrid;
    LinearLayout llSplbKong;

    /**
     * sKeyword starts empty, so the first request sends an empty keyword; it changes only when the
     * query icon is tapped. sEr_id and sSan_id stay null when their extras are absent, and are
     * then left out of the request.
     */
    private String sId, sEr_id, sSan_id, sKeyword = "", sUser_id;
    /**
     * Column count of the grid, switched between 2 and 1 by the display-mode control; switching
     * only re-lays the grid and sends no request.
     */
    private int iColumns = 2;
    private int iOrdertype = 1;//排序 1综合 2销量 3折扣 4价格从低到高 5价格从高到低
    /**
     * Page sent with the next request. Pull-down and every search or sort change set it to 1;
     * pull-up raises it before requesting, and an empty later page lowers it again.
     */
    private int iPage = 1;
    /**
     * One queue per activity, created in onCreate before the first load and shared by the list and
     * detail requests.
     */
    private RequestQueue queue;
    /**
     * Replaced by a new instance whenever a page-1 reply arrives; later pages are added to its
     * list, so they rely on an earlier page-1 reply having set it.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the layout draws under the status bar with dark status-bar icons on a white
        // bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_erci_splb);
        ButterKnife.bind(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        sId = getIntent().getStringExtra("id");
        sEr_id = getIntent().getStringExtra("er_id");
        sSan_id = getIntent().getStringExtra("san_id");
        String sMiaoshu = getIntent().getStringExtra("miaoshu");
        if (sMiaoshu == null) {
            tvSplbTitle.setText("商品列表");
        } else {
            tvSplbTitle.setText(sMiaoshu);
        }
        // Sets the starting two columns before any adapter exists.
        pullRefreshGrid.getRefreshableView().setNumColumns(iColumns);
        queue = Volley.newRequestQueue(this);
        // Registers the pull listener, then requests page 1 with sort 1 and an empty keyword.
        pullRefresh();
        sGoodslist();
    }

    /**
     * 刷新控制器: 下拉刷新第一页, 上拉加载下一页
     */
    private void pullRefresh() {
        // Mode.BOTH turns on both pull directions; each handler only adjusts iPage and reloads,
        // and the reply's onRefreshComplete ends the spinner.
        pullRefreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                iPage = 1;
                sGoodslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Raised before the request so that sGoodslist sends the new page. If page 3 comes
                // back empty, the reply steps iPage back to 2, so the next pull-up asks for 3
                // again.
                iPage++;
                sGoodslist();
            }
        });
    }

    /**
     * Dispatches on view id. Each sort tab sets iOrdertype, resets iPage to 1 and reloads, then
     * gives its own label the theme colour and the other three dark text; choosing any tab other
     * than price also resets the price label to plain 价格, which clears its arrow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_splb_back:
                finish();
                break;
            case R.id.iv_splb_query:
                // The keyword is read only here, so text typed in the box without tapping the icon
                // is not sent by later pulls or sort changes.
                sKeyword = etSplb.getText().toString();
                iPage = 1;
                sGoodslist();
                break;
            case R.id.tv_splb_zonghe:
                iOrdertype = 1;
                iPage = 1;
                sGoodslist();
                tvSplbZonghe.setTextColor(getResources().getColor(R.color.theme));
                tvSplbXlpm.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbZkyh.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setText("价格");
                break;
            case R.id.tv_splb_xlpm:
                iOrdertype = 2;
                iPage = 1;
                sGoodslist();
                tvSplbZonghe.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbXlpm.setTextColor(getResources().getColor(R.color.theme));
                tvSplbZkyh.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setText("价格");
                break;
            case R.id.tv_splb_zkyh:
                iOrdertype = 3;
                iPage = 1;
                sGoodslist();
                tvSplbZonghe.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbXlpm.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbZkyh.setTextColor(getResources().getColor(R.color.theme));
                tvSplbJg.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setText("价格");
                break;
            case R.id.ll_splb_sx:
                // 价格: 第一次从低到高, 再点一次反过来
                if (iOrdertype == 4) {
                    iOrdertype = 5;
                    tvSplbJg.setText("价格↓");
                } else {
                    iOrdertype = 4;
                    tvSplbJg.setText("价格↑");
                }
                iPage = 1;
                sGoodslist();
                tvSplbZonghe.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbXlpm.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbZkyh.setTextColor(getResources().getColor(R.color.hei333333));
                tvSplbJg.setTextColor(getResources().getColor(R.color.theme));
                break;
            case R.id.ll_splb_xsfs:
                // 显示方式: 一行两个或一行一个
                if (iColumns == 2) {
                    iColumns = 1;
                    ivSplbXsfs.setSelected(true);
                } else {
                    iColumns = 2;
                    ivSplbXsfs.setSelected(false);
                }
                // Only the layout changes; the loaded rows and the page number are kept.
                pullRefreshGrid.getRefreshableView().setNumColumns(iColumns);
                break;
        }
    }

    /**
     * 商品列表
     */
    private void sGoodslist() {
        // Shows the loading dialog. Both the success listener and the error listener hide it and
        // end the pull refresh.
        HttpDialog.dialogin("", this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("type_id", sId);
        // er_id and san_id are added only when their extras were passed, so a screen opened with
        // id alone sends neither key.
        if (sEr_id != null) {
            map.put("er_id", sEr_id);
        }
        if (sSan_id != null) {
            map.put("san_id", sSan_id);
        }
        map.put("keyword", sKeyword);
        // Numbers go as strings; an ascending-price first page sends ordertype "4" and page "1".
        map.put("ordertype", String.valueOf(iOrdertype));
        map.put("page", String.valueOf(iPage));
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sGoodslist, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        pullRefreshGrid.onRefreshComplete();
                        try {
                            // Any positive code counts as success. Otherwise the server's msg is
                            // shown as a type-2 hint and the grid keeps what it had.
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                // Every item must carry all six keys. A missing key throws
                                // JSONException, which ends this reply before the adapter is
                                // touched, so the grid stays unchanged.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> good = new HashMap<>();
                                    good.put("id", item.getString("id"));
                                    good.put("name", item.getString("name"));
                                    good.put("logo", item.getString("logo"));
                                    good.put("price", item.getString("price"));
                                    good.put("mktprice", item.getString("mktprice"));
                                    good.put("sales_sum", item.getString("sales_sum"));
                                    list.add(good);
                                }
                                // Page 1 builds a new adapter, so a new sort or keyword replaces
                                // the old rows instead of adding to them. It also shows the empty
                                // view llSplbKong only when no goods came back.
                                if (iPage == 1) {
                                    adapter = new MyAdapter(Erci_SplbActivity.this);
                                    adapter.arrlist = list;
                                    pullRefreshGrid.getRefreshableView().setAdapter(adapter);
                                    if (list.size() == 0) {
                                        llSplbKong.setVisibility(View.VISIBLE);
                                    } else {
                                        llSplbKong.setVisibility(View.GONE);
                                    }
                                } else if (list.size() > 0) {
                                    adapter.arrlist.addAll(list);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //没有更多, 下次还请求这一页
                                    iPage--;
                                }
                            } else {
                                HttpDialog.Hint(Erci_SplbActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                pullRefreshGrid.onRefreshComplete();
                HttpDialog.error(error, Erci_SplbActivity.this);
            }
        }));
    }

    /**
     * 商品详情: opens the detail with the whole reply, as the home screen's goods do.
     */
    private void sGooddetail(final String pid) {
        HttpDialog.dialogin("", this);
        // The ids travel as path segments of a GET url: good_id 12 and user_id 5 end the url in
        // /good_id/12/user_id/5, and an empty sUser_id leaves the last segment empty.
        String url = Api.sUrl + "Api/Good/gooddetail/appId/" + Api.sApp_Id + "/good_id/" + pid + "/user_id/" + sUser_id;
        queue.add(new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                HttpDialog.hideDialogin();
                try {
                    // Only a positive code opens SpxqActivity, with the good id, the reply text as
                    // "data" and the marker "main"; otherwise msg is shown and the list stays.
                    if (response.getInt("code") > 0) {
                        Intent intent = new Intent(Erci_SplbActivity.this, SpxqActivity.class);
                        intent.putExtra("goods_id", pid);
                        intent.putExtra("data", response.toString());
                        intent.putExtra("activty", "main");
                        startActivity(intent);
                    } else {
                        HttpDialog.Hint(Erci_SplbActivity.this, response.getString("msg"), 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                HttpDialog.error(error, Erci_SplbActivity.this);
            }
        }));
    }

    /**
     * Grid adapter over arrlist. The caller must assign arrlist before the adapter is set on a
     * view, because getCount reads its size. getItem and getItemId both return the position, not
     * the good.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return arrlist.size();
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
            // Reuses convertView when one is given. The image, every text and the click listener
            // are set again on each call, so a reused cell shows the current row.
            if (view == null) {
                view = inflater.inflate(R.layout.splb_item, null);
            }
            // good is final so the click listener below keeps this row's map. Prices get a ￥
            // prefix and sales read 已售N件, so sales_sum 12 shows 已售12件.
            final HashMap<String, String> good = arrlist.get(i);
            ImageView iv_splb_item_logo = (ImageView) view.findViewById(R.id.iv_splb_item_logo);
            // Glide shows R.mipmap.error both while the logo loads and when it fails.
            Glide.with(Erci_SplbActivity.this).load(good.get("logo")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv_splb_item_logo);
            ((TextView) view.findViewById(R.id.tv_splb_item_name)).setText(good.get("name"));
            ((TextView) view.findViewById(R.id.tv_splb_item_price)).setText("￥" + good.get("price"));
            ((TextView) view.findViewById(R.id.tv_splb_item_mktprice)).setText("￥" + good.get("mktprice"));
            ((TextView) view.findViewById(R.id.tv_splb_item_sales_sum)).setText("已售" + good.get("sales_sum") + "件");
            // The click is set on the whole cell ll_splb_item and uses the id of the row this view
            // shows at that moment.
            view.findViewById(R.id.ll_splb_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sGooddetail(good.get("id"));
                }
            });
            return view;
        }
    }
}
