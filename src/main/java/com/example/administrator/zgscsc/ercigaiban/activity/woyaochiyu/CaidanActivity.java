/*
 * Shows one merchant's dishes under two tabs, recommended dishes and the full menu, and reloads
 * the list whenever the tab changes. onCreate reads the user id from default preferences and the
 * merchant id and starting tab from the launching intent, builds the two-tab strip, then calls
 * sMenuList once for the chosen tab. The tab strip, the list adapter and the response handler all
 * read the tab state in iPosition and sType, so those two must always change together. sMenuList
 * posts the merchant id, user id and type to the server and swaps in a fresh list adapter holding
 * the parsed items; failures end in a hint dialog.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaidanActivity extends AppCompatActivity {

    private static final String TAG = CaidanActivity.class.getSimpleName();
    private SharedPreferences pref;
    LoadingDialog loadingDialog;
    private MyAdapter myAdapter;
    private LinearLayout ll_wycy_cd_back;
    private GridView gv_caidan;
    /**
     * Index i becomes ItemId i in setGridView and sType becomes i + 1, so "推荐菜" at index 0 maps to
     * type "1" and "菜单" at index 1 to type "2"; keep this order.
     */
    private String[] tab = {"推荐菜", "菜单"};
    /**
     * Static, so every instance of this activity shares it; onCreate overwrites it on each launch
     * and MyAdapter reads it to pick the highlighted tab (0 or 1).
     */
    public static int iPosition = 0;
    private String sUser_id;
    private MyGridView mgv_caidan_lb;
    /**
     * Only "1" or "2" after onCreate; it is sent as "type", and MyAdapterLb and the stale-reply
     * check read it.
     */
    private String sType = "1";//类型 1:推荐菜 2:菜单
    private String sShangjiaId = "";
    private LinearLayout ll_caidan_number;
    private TextView tv_caidan_number;
    private String menuType = "";
    /**
     * One queue per activity, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            final View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setStatusBarColor(CaidanActivity.this, R.color.white_c);
        }
        setContentView(R.layout.activity_caidan);
        // The queue must exist before sMenuList runs at the end of onCreate.
        requestQueue = Volley.newRequestQueue(CaidanActivity.this);

        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty string when no user is stored; it is still sent as user_id.
        sUser_id = pref.getString("user_id", "");
        sShangjiaId = getIntent().getStringExtra("shangjia_id");
        menuType = getIntent().getStringExtra("menu_type");
        ll_wycy_cd_back = (LinearLayout) findViewById(R.id.ll_wycy_cd_back);
        ll_wycy_cd_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gv_caidan = (GridView) findViewById(R.id.gv_caidan);
        mgv_caidan_lb = (MyGridView) findViewById(R.id.mgv_caidan_lb);
        ll_caidan_number = (LinearLayout) findViewById(R.id.ll_caidan_number);
        tv_caidan_number = (TextView) findViewById(R.id.tv_caidan_number);
        // Runs before iPosition is set below, which works because tab rows are drawn in a later
        // layout pass, after onCreate returns.
        setGridView();

        // Only the exact label "推荐菜" opens the first tab; any other value falls to the menu tab.
        if (menuType.equals("推荐菜")){
            // These layout values match the first-tab branch of the tab click handler; change both
            // together.
            iPosition = 0;
            sType = "1";
            mgv_caidan_lb.setNumColumns(1);
            mgv_caidan_lb.setHorizontalSpacing(0);
            mgv_caidan_lb.setVerticalSpacing(0);
            ll_caidan_number.setVisibility(View.VISIBLE);
        }else {
            // These values match the second-tab branch of the click handler; change both together.
            iPosition = 1;
            sType = "2";
            mgv_caidan_lb.setNumColumns(2);
            mgv_caidan_lb.setHorizontalSpacing(15);
            mgv_caidan_lb.setVerticalSpacing(15);
            ll_caidan_number.setVisibility(View.GONE);
        }
        // The list stays empty until this first reply arrives.
        sMenuList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching once the activity is gone, so queued requests are not
        // processed afterwards.
        requestQueue.stop();
    }

    /**
     * Builds one row per tab label, holding ItemName and ItemId as the index in text, e.g. "菜单"
     * gets ItemId "1".
     */
    private void setGridView() {
        myAdapter = new MyAdapter(CaidanActivity.this);
        final ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < tab.length; i++) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("ItemName", tab[i]);
            hashMap.put("ItemId", String.valueOf(i));
            arrayList.add(hashMap);
        }
        myAdapter.arrlist = arrayList;
        gv_caidan.setAdapter(myAdapter);
    }

    /**
     * Draws the tab strip, highlighting the row whose ItemId equals iPosition.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            new ArrayList<HashMap<String, String>>();
        }

        @Override
        public int getCount() {
            // arrlist must be set before the adapter is attached; setGridView assigns it before
            // calling setAdapter.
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
            // A recycled view is safe to reuse because every row is relabelled and recoloured
            // below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.zx_fl_item, null);
            }
            LinearLayout ll_fl_item = (LinearLayout) convertView.findViewById(R.id.ll_fl_item);
            TextView tv_name = (TextView) convertView.findViewById(R.id.zx_fl_item_name);
            TextView tv_last = (TextView) convertView.findViewById(R.id.zx_fl_item);

            tv_name.setText(arrlist.get(position).get("ItemName"));

            // With iPosition 1, the "菜单" row (ItemId "1") gets theme-coloured text and underline,
            // and the other row gets hui999999 text with a touming background.
            if (iPosition == Integer.valueOf(arrlist.get(position).get("ItemId"))) {
                tv_name.setTextColor(tv_name.getResources().getColor(R.color.theme));
                tv_last.setBackgroundColor(ContextCompat.getColor(CaidanActivity.this, R.color.theme));
            } else {
                tv_name.setTextColor(tv_name.getResources().getColor(R.color.hui999999));
                tv_last.setBackgroundColor(ContextCompat.getColor(CaidanActivity.this, R.color.touming));
            }

            ll_fl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sType becomes position + 1 (0 gives "1", 1 gives "2") and must be set before
                    // sMenuList, which sends it and later checks replies against it.
                    iPosition = position;
                    sType = String.valueOf(position + 1);
                    notifyDataSetChanged();
                    if (iPosition == 0) {
                        mgv_caidan_lb.setNumColumns(1);
                        mgv_caidan_lb.setHorizontalSpacing(0);
                        mgv_caidan_lb.setVerticalSpacing(0);
                        ll_caidan_number.setVisibility(View.VISIBLE);
                    } else {
                        mgv_caidan_lb.setNumColumns(2);
                        mgv_caidan_lb.setHorizontalSpacing(15);
                        mgv_caidan_lb.setVerticalSpacing(15);
                        ll_caidan_number.setVisibility(View.GONE);
                    }
                    // Each tab click sends a new request. A reply to an earlier tab that still
                    // arrives is dropped in sMenuList.
                    sMenuList();
                }
            });


            return convertView;
        }
    }

    /**
     * A new instance is made for each accepted reply; it draws each dish as a list row or a grid
     * cell.
     */
    private class MyAdapterLb extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapterLb(Context context) {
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
            // sType is read while each row is drawn, not when the adapter is built, and a new row
            // is inflated on every call, so the layout always follows the current tab.
            if (sType.equals("1")) {
                convertView = inflater.inflate(R.layout.dptjcd_item, null);
                ImageView iv_dptjcd_item_img = (ImageView) convertView.findViewById(R.id.iv_dptjcd_item);
                TextView tv_dptjcd_item_name = (TextView) convertView.findViewById(R.id.tv_dptjcd_item_name);
                TextView tv_dptjcd_item_price = (TextView) convertView.findViewById(R.id.tv_dptjcd_item_price);

                Glide.with(CaidanActivity.this)
                        .load(arrlist.get(position).get("url"))
                        .asBitmap()
                        .dontAnimate()
                        .into(iv_dptjcd_item_img);
                tv_dptjcd_item_name.setText(arrlist.get(position).get("name"));
                // Price gets a yen sign prefix, e.g. "12.5" shows as "￥12.5".
                tv_dptjcd_item_price.setText("￥" + arrlist.get(position).get("price"));
            } else {
                // Menu cells show only the image and the name.
                convertView = inflater.inflate(R.layout.dpcd_item, null);
                ImageView iv_dpcd_item_img = (ImageView) convertView.findViewById(R.id.iv_dpcd_item_img);
                TextView tv_dpcd_item_name = (TextView) convertView.findViewById(R.id.tv_dpcd_item_name);
                TextView tv_dptjcd_item_price = (TextView) convertView.findViewById(R.id.tv_dptjcd_item_price);

                Glide.with(CaidanActivity.this)
                        .load(arrlist.get(position).get("url"))
                        .asBitmap()
                        .dontAnimate()
                        .into(iv_dpcd_item_img);
                tv_dpcd_item_name.setText(arrlist.get(position).get("name"));
            }

            return convertView;
        }
    }

    /**
     * 描述：商家餐厅菜单列表.
     */
    private void sMenuList() {
        // Hiding first keeps one loading dialog on screen, because dialogin overwrites the field
        // and an earlier dialog could no longer be dismissed from here.
        hideDialogin();//隐藏动画
        dialogin("");//显示动画
        String url = Api.sUrl + Api.sMenuList;
        // The map becomes the JSON body and is also kept so the callback knows which type this
        // request asked for.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("type", sType);
        map.put("user_id", sUser_id);
        map.put("shangjia_id", sShangjiaId);

        JSONObject json = new JSONObject(map);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 只用当前选中标签的回复
                if (!sType.equals(map.get("type"))) {
                    // A reply for a type other than the current one is dropped without hiding the
                    // dialog, since the dialog now showing belongs to the newer request, which
                    // hides it itself. Only the type string is compared.
                    return;
                }
                hideDialogin();//隐藏动画
                // The reply is printed to standard output as text, then parsed again into a new
                // object.
                String s = response.toString();
                System.out.println(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // A code above zero counts as success; otherwise the server's msg is shown and
                    // the current list is left as it was.
                    if (code > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        MyAdapterLb myAdapterLb = new MyAdapterLb(CaidanActivity.this);
                        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
                        // Every item needs all six keys, because a missing one makes getString
                        // throw, the catch below takes over and this reply's list is never shown.
                        // An empty data array gives an adapter with no rows.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String itemId = jsonObject1.getString("id");
                            String name = jsonObject1.getString("name");
                            String url = jsonObject1.getString("url");
                            String price = jsonObject1.getString("price");
                            String count = jsonObject1.getString("count");
                            String is_zan = jsonObject1.getString("is_zan");
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("ItemId", itemId);
                            hashMap.put("name", name);
                            hashMap.put("url", url);
                            hashMap.put("price", price);
                            hashMap.put("count", count);
                            hashMap.put("is_zan", is_zan);
                            arrayList.add(hashMap);
                        }
                        // Three items give "(共3条)"; this text sits in the row that is visible only
                        // on the first tab.
                        tv_caidan_number.setText("(共" + arrayList.size() + "条)");
                        myAdapterLb.arrlist = arrayList;
                        // Replacing the adapter discards the previous tab's rows.
                        mgv_caidan_lb.setAdapter(myAdapterLb);
                    } else {
                        Hint(msg, 2);
                    }
                } catch (JSONException e) {
                    // The dialog was already hidden above; here the list stays unchanged and only
                    // the stack trace is printed.
                    hideDialogin();//隐藏动画
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogin();//隐藏动画
                error(error);
            }
        }));
    }

    private void dialogin(String s) {
        // Each call makes a new dialog and overwrites the field, so any earlier instance is no
        // longer reachable through it.
        loadingDialog = new LoadingDialog(this, R.style.dialog, s, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // loadingDialog stays null until the first dialogin, hence the guard before dismissing.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    protected void Hint(String str, int i) {
        HintDialog hintDialog = new HintDialog(this, R.style.dialog, str, i, true);
        hintDialog.show();
    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (null == error) {
            return;
        }
        // Maps the four Volley error types to fixed messages; any other error shows its toString
        // text.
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
