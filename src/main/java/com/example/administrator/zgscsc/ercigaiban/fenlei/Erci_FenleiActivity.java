/*
 * Shows a two-level category screen. The id from the launching intent is posted to the first-level
 * endpoint, whose entries fill the left list, and the first entry's id is posted at once to the
 * second-level endpoint, which fills the right grid with group headers and their items. Tapping a
 * left row marks it selected and reloads the right grid for it. Tapping a right item opens the
 * product list with the selected left id and that item's id and text. Both requests share one
 * Volley queue and one loading-dialog field, and failures become hint dialogs through error().
 */
package com.example.administrator.zgscsc.ercigaiban.fenlei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.activity.QueryActivity;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.Erci_SplbActivity;
import com.example.administrator.zgscsc.sc_activity.FenleiActivity;
import com.example.administrator.zgscsc.sc_fenlei.ScrollBean;
import com.example.administrator.zgscsc.sc_fenlei.ScrollRightAdapter;
import com.example.administrator.zgscsc.sc_gridview.GridViewAdaptersc;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Erci_FenleiActivity extends AppCompatActivity {

    private static final String TAG = FenleiActivity.class.getSimpleName();

    @BindView(R.id.iv_shangcheng_back)
    ImageView ivShangchengBack;
    @BindView(R.id.tv_fenlei_hint)
    TextView tvFenleiHint;
    @BindView(R.id.iv_fenlei_query)
    ImageView ivFenleiQuery;
    @BindView(R.id.ll_fenlei_query)
    LinearLayout llFenleiQuery;
    @BindView(R.id.lv_sc_lb)
    ListView lvScLb;
    @BindView(R.id.gv_fl_zuo)
    GridView gvFlZuo;
    @BindView(R.id.rec_right)
    RecyclerView recRight;
    @BindView(R.id.mgv_fenlei_tj)
    MyGridView mgvFenleiTj;
    @BindView(R.id.ll_fenlei_tj)
    LinearLayout llFenleiTj;
    @BindView(R.id.mgv_fenlei_rmtj)
    MyGridView mgvFenleiRmtj;
    @BindView(R.id.ll_fenlei_rmtj)
    LinearLayout llFenleiRmtj;
    @BindView(R.id.mgv_fenlei_cnxh)
    MyGridView mgvFenleiCnxh;
    @BindView(R.id.ll_fenlei_cnxh)
    LinearLayout llFenleiCnxh;

    String sListData;

    private Context mContext;

    ArrayList<HashMap<String, String>> mylistxihuan;
    ArrayList<HashMap<String, String>> mylisttuijian;
    ArrayList<HashMap<String, String>> mylistpaihang;

    private GridLayoutManager rightManager;
    private ScrollRightAdapter rightAdapter;
    private List<String> left;

    /**
     * Right-grid contents in display order: each group's header bean followed by that group's item
     * beans.
     */
    private List<ScrollBean> right;
    private GridViewAdaptersc mAdapter;

    /**
     * Holds only the most recently created loading dialog, so hideDialogin can dismiss only that
     * one.
     */
    LoadingDialog loadingDialog;

    /**
     * Created in onCreate and stopped in onDestroy; every request this screen sends goes through
     * it.
     */
    RequestQueue queue= null;
    /**
     * Id of the highlighted left row, written by MyAdapter.getView when that row is bound and sent
     * as the "id" extra when a right item is tapped.
     */
    String ItemId;
    /**
     * Index of the highlighted left row. It starts at 0 because onCreate's flow loads the sub-list
     * of the first category.
     */
    int positionItme=0;

    private int first = 0;
    /**
     * Category id taken from the intent's "id" extra and posted as fast_id by sGoodTypelists.
     */
    private String sFast_id = "";
    private String sHint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏文本深色调
        if (Build.VERSION.SDK_INT >= 23) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the guard; it gives
            // the status bar dark text on a white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }

        setContentView(R.layout.activity_erci__fenlei);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        this.sFast_id = intent.getStringExtra("id");
        this.sHint = intent.getStringExtra("hint");
        this.tvFenleiHint.setText(sHint);

        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts every StrictMode thread check for the main thread, including the one
            // on network access.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        mContext=this;
        mylistxihuan = new ArrayList();
        mylisttuijian = new ArrayList();
        mylistpaihang = new ArrayList();

        queue= Volley.newRequestQueue(Erci_FenleiActivity.this);

        recRight = (RecyclerView) findViewById(R.id.rec_right);
        // Dismiss-then-show is used before each dialogin call, so a dialog already on screen is
        // closed before the field is overwritten with a new one.
        hideDialogin();
        dialogin("");
        // The request is queued before initRight runs. Volley delivers responses on the main
        // thread after onCreate returns, so rightAdapter exists by the time sTypelisttwo calls
        // setNewData.
        sGoodTypelists();
        initRight();
    }

    @OnClick({R.id.iv_shangcheng_back, R.id.iv_fenlei_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shangcheng_back:
                back();
                break;
            case R.id.iv_fenlei_query:
                Intent intent = new Intent(Erci_FenleiActivity.this, QueryActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initRight() {
        //创建布局管理
        rightManager = new GridLayoutManager(mContext, 3);
        //创建适配器
        if (rightAdapter == null) {
            // Starts with no data; sTypelisttwo supplies it through setNewData.
            rightAdapter = new ScrollRightAdapter(R.layout.scroll_right, R.layout.layout_right_title, null);
            //设置布局管理器
            recRight.setLayoutManager(rightManager);
            //添加条目间距
            recRight.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                        RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Applies the dp3 spacing on the left, right and bottom of every cell, with no
                    // top offset.
                    outRect.set(dpToPx(mContext,getDimens(mContext,R.dimen.dp3)), 0,
                            dpToPx(mContext,getDimens(mContext,R.dimen.dp3)),
                            dpToPx(mContext,getDimens(mContext,R.dimen.dp3)));
                }
            });
            //设置适配器
            recRight.setAdapter(rightAdapter);
        } else {
            //更新数据
            rightAdapter.notifyDataSetChanged();
        }

        //商品条目点击事件
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_you:
                        //商品，取列表上显示的那一项
                        ScrollBean scrollBean = rightAdapter.getData().get(position);
                        ScrollBean.ScrollItemBean item = scrollBean.t;
                        Intent intent = new Intent(Erci_FenleiActivity.this, Erci_SplbActivity.class);
                        // The left category comes from ItemId; the tapped item supplies the
                        // third-level id and the description text, and er_id is sent empty.
                        intent.putExtra("id",ItemId);
                        intent.putExtra("er_id","");
                        intent.putExtra("miaoshu",item.getText());
                        intent.putExtra("san_id",item.getId());
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * Converts a dimension resource back to dp: getDimension returns pixels, which are divided by
     * density. For example, 6 px at density 2.0 gives 3 dp.
     */
    public float getDimens(Context context, @DimenRes int dimen) {
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return context.getResources().getDimension(dimen) / displayMetrics.density;
    }
    //dp转px
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void sGoodTypelists() {
        // Posts appId and the intent's fast_id as a JSON body; the response must hold msg, code
        // and a data array of objects with id, name and logo.
        String url = Api.sUrl + Api.sGoodTypelists;
        Map<String,String> map=new HashMap<String,String>();
        map.put("appId",Api.sApp_Id);
        map.put("fast_id",sFast_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed on every response, including those whose code is
                        // not positive, which show nothing else.
                        hideDialogin();
                        String sWeb=response.toString();
                        System.out.println(sWeb);
                        try {
                            JSONObject objectbiao = new JSONObject(sWeb);
                            String sMsg=objectbiao.getString("msg");
                            int iBiaoZhi=objectbiao.getInt("code");
                            // Only a positive code is handled as success; any other value leaves
                            // the left list as it was.
                            if(iBiaoZhi>0){
                                //有数据
                                ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
                                JSONArray array_data = objectbiao.getJSONArray("data");
                                for(int i=0;i<array_data.length();i++){
                                    JSONObject object_item = array_data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("ItemId",object_item.getString("id"));
                                    map.put("ItemName",object_item.getString("name"));
                                    map.put("ItemLogo",object_item.getString("logo"));
                                    mylist.add(map);

                                    // The first category's sub-list is requested while the loop
                                    // still runs, so the grid matches row 0, which positionItme
                                    // highlights by default. An empty data array sends no second
                                    // request.
                                    if(i==0){
                                        hideDialogin();
                                        dialogin("");
                                        sTypelisttwo(object_item.getString("id"));
                                    }
                                }
                                // The left list is set only after every entry parses. A
                                // JSONException partway through skips data(), but a request
                                // already started for entry 0 still completes.
                                data(mylist);
                            }
                        }catch (JSONException e){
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
        queue.add(jsonObjectRequest);
    }
    private void sTypelisttwo(String Fast_id) {
        // Both lists are cleared before the request; a tap on a right-grid item meanwhile reads
        // the item the adapter still shows.
        left = new ArrayList<>();
        right = new ArrayList<>();
        String url = Api.sUrl + Api.sTypelisttwo;
        Map<String,String> map=new HashMap<String,String>();
        map.put("appId",Api.sApp_Id);
        map.put("fast_id",Fast_id);
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String sWeb=response.toString();
                        System.out.println(sWeb);
                        try {
                            JSONObject objectbiao = new JSONObject(sWeb);
                            String sMsg=objectbiao.getString("msg");
                            int iBiaoZhi=objectbiao.getInt("code");
                            // Both lists are rebuilt only on success; on a failing code the grid
                            // keeps showing the adapter's previous data.
                            if(iBiaoZhi>0){
                                left = new ArrayList<>();
                                right = new ArrayList<>();
                                ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
                                JSONArray array_data = objectbiao.getJSONArray("data");
                                for(int i=0;i<array_data.length();i++){
                                    JSONObject object_item = array_data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    map.put("ItemId",object_item.getString("name"));
                                    map.put("ItemName",object_item.getString("name"));
                                    map.put("ItemLogo",object_item.getString("logo"));
                                    // Each group adds one header bean built from its name,
                                    // followed by one bean per entry of its type array. For
                                    // example, a group with two types adds three beans.
                                    right.add(new ScrollBean(true, object_item.getString("name")));

                                    JSONArray arrayp = object_item.getJSONArray("type");
                                    for(int p=0;p<arrayp.length();p++){
                                        JSONObject objectp = arrayp.getJSONObject(p);
                                        // Passes the sub-item's id, name and logo along with its
                                        // group's name.
                                        right.add(new ScrollBean(new ScrollBean.ScrollItemBean(objectp.getString("id"),objectp.getString("name"),objectp.getString("logo"),object_item.getString("name"))));
                                    }
                                }
                                // Replaces the adapter's whole data set with the freshly built
                                // list.
                                rightAdapter.setNewData(right);
                            }
                        }catch (JSONException e){
                            // Unlike the first-level request, the dialog is dismissed again here
                            // as well as at the top of the listener.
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
        queue.add(jsonObjectRequest);
    }

    private void back() {
        finish();   //关闭页面
    }

    /**
     * Left-column adapter. arrlist must be assigned before the list asks for a count, which data()
     * does before calling setAdapter.
     */
    private class MyAdapter extends BaseAdapter {
        private Context context;
        ArrayList<HashMap<String, String>> arrlist;
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            new ArrayList<HashMap<String, String>>();
        }

        public int getCount() {
            return arrlist.size();
        }

        public Object getItem(int position) {
            // Returns the index itself; callers that need a row's data read arrlist directly.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every view property below is reset on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sc_z_lb_item, null);
            }
            TextView zmTextView = (TextView) convertView.findViewById(R.id.tv_sc_z_lb);
            zmTextView.setText(arrlist.get(position).get("ItemName"));

            // The listener is re-attached on each bind so its captured position matches the row
            // now shown.
            zmTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recording the index and notifying redraws all rows, moving the highlight
                    // (and ItemId) to the tapped row before its sub-list is requested.
                    positionItme = position;
                    notifyDataSetChanged();
                    hideDialogin();
                    dialogin("");
                    sTypelisttwo(arrlist.get(position).get("ItemId"));
                }
            });

            // Both branches set a colour because a recycled view keeps the colour of the row it
            // showed before.
            if (positionItme == position) {
                zmTextView.setTextColor(zmTextView.getResources().getColor(R.color.theme));
                ItemId = arrlist.get(position).get("ItemId");
            } else {
                zmTextView.setTextColor(zmTextView.getResources().getColor(R.color.black));
            }

            return convertView;
        }
    }

    /**
     * A new adapter is built for each first-level response instead of updating an existing one.
     */
    private void data(ArrayList<HashMap<String, String>> mylist) {
        MyAdapter adapter = new MyAdapter(this);
        adapter.arrlist = mylist;
        lvScLb.setAdapter(adapter);
    }

    //系统键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                Log.d(TAG, "onKeyDown KEYCODE_MENU");
                break;
            case KeyEvent.KEYCODE_HOME:
                Log.d(TAG, "onKeyDown KEYCODE_HOME");
                break;
            // Back closes the page through back(); menu and home are only logged. Every key is
            // still passed on to the superclass.
            case KeyEvent.KEYCODE_BACK:
                Log.d(TAG, "onKeyDown KEYCODE_BACK");

                back();

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further queued requests are processed for this
        // finished screen.
        queue.stop();
    }

    private void dialogin(String sHint) {
        // The hint text is shown in the dialog; R.style.dialog sets its theme.
        loadingDialog = new LoadingDialog(this, R.style.dialog, sHint, 3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hint提醒
     */
    protected void Hint(String sHint, int iType) {
        new HintDialog(this, R.style.dialog, sHint, iType, true).show();
    }

    /**
     * 错误报告
     */
    private void error(VolleyError error) {
        // Logs first, then maps each Volley error subclass to its own hint text. Any other error
        // shows its toString(), and every hint uses type 2.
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
