/*
 * Lets the user pick a city from sectioned lists, with a side index for jumping between sections
 * and a search box that reloads them. onCreate shows the current ParamsConfig.mCity and loads the
 * unfiltered list. The response builds two adapters over the same section list, one for the
 * sections and one for the index, and each section row nests its own adapter of city names.
 * Picking a name, or tapping the current city, stores it in ParamsConfig.mCity, starts geocoder
 * for its coordinates, broadcasts a refresh carrying the city and closes the screen.
 * smoothMoveToPosition and the scroll listener share mToPosition and mShouldScroll to finish jumps
 * to sections below the visible rows.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.dingwei;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.bean.GeocoderBean;
import com.example.administrator.zgscsc.bean.Lzs_DwBean;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public class XzdwActivity extends AppCompatActivity {
    @BindView(R.id.iv_lzs_dw_back)
    ImageView ivLzsDwBack;
    @BindView(R.id.tv_lzs_dw)
    TextView tvLzsDw;
    @BindView(R.id.et_lzs_dw_query)
    EditText etLzsDwQuery;
    @BindView(R.id.tv_lzs_dw_query)
    TextView tvLzsDwQuery;
    @BindView(R.id.rv_lzs_dw)
    RecyclerView rvLzsDw;
    @BindView(R.id.rv_lzs_dw_zm)
    RecyclerView rvLzsDwZm;
    /**
     * Replaced by a new adapter on each successful sCityList response.
     */
    private RecycleAdapterDome recycleAdapterDome;
    /**
     * Section position still to be moved to the top once the current scroll stops; it has meaning
     * only while mShouldScroll is true.
     */
    private int mToPosition;
    /**
     * Set by smoothMoveToPosition when the target lies below the visible rows, and cleared by the
     * scroll listener before it finishes the move.
     */
    private boolean mShouldScroll;
    private Context context;
    private static final String TAG = XzdwActivity.class.getSimpleName();
    /**
     * Created lazily on the first sCityList call; geocoder uses queue instead.
     */
    RequestQueue requestQueue = null;
    /**
     * Created in onCreate, so geocoder can run only after onCreate.
     */
    RequestQueue queue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzdw);
        ButterKnife.bind(this);
        context = this;
        queue = Volley.newRequestQueue(this);
        // The current city is shown so that tapping it in onViewClicked confirms it without
        // choosing from the list.
        tvLzsDw.setText(ParamsConfig.mCity);
        // An empty search sends no search parameter, so this first load is the unfiltered list.
        sCityList("");
        //索引跳转到下方的分组：滚动停下后再把它移到顶部
        rvLzsDw.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: an index tap for section 12 while rows 3 to 8 are visible scrolls until
                // 12 enters at the bottom. Once that scroll goes idle, this calls
                // smoothMoveToPosition again, which now takes its visible-range branch.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Cleared first so the follow-up move, which ends in another idle state, does
                    // not trigger a further call.
                    mShouldScroll = false;
                    smoothMoveToPosition(rvLzsDw, mToPosition);
                }
            }
        });
        etLzsDwQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button shows only when there is text, so an empty query can't be sent
                // from it; the unfiltered list comes from the load in onCreate.
                if (s.length() > 0) {
                    tvLzsDwQuery.setVisibility(View.VISIBLE);
                } else {
                    tvLzsDwQuery.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press of each gesture is passed, with the focused view, to
        // KeyboardUtils.hideKeyboard; the event is still dispatched normally so taps keep reaching
        // views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(ev, this.getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void sCityList(String search) {
        // The dialog is hidden before it is shown, and hidden again in both the success and error
        // listeners, so each show is paired with a later hide.
        HttpDialog.hideDialogin();
        HttpDialog.dialogin("", context);
        String url;

        url = Api.sCityList;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        // search must not be null here; callers pass either "" or the EditText's text, so the
        // parameter is added only for a non-empty query.
        if (!search.equals("")) {
            params.put("search", search);
        }
        JSONObject jsonObject = new JSONObject(params);
        // 请求json数据
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        Gson gson = new Gson();
                        Lzs_DwBean lzs_dwBean = gson.fromJson(response.toString(), Lzs_DwBean.class);
                        // A positive code counts as success; any other code shows the server's msg
                        // and leaves the current lists as they were.
                        if (lzs_dwBean.getCode() > 0) {
                            // Both lists get new adapters over the same data list, so index row i
                            // and section row i describe the same section; the index click relies
                            // on this.
                            recycleAdapterDome = new RecycleAdapterDome(XzdwActivity.this, lzs_dwBean.getData());
                            recycleAdapterDome.setHasStableIds(true);
                            // A one-column vertical staggered grid lays the rows out as a plain
                            // vertical list.
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvLzsDw.setLayoutManager(staggeredGridLayoutManager);
                            rvLzsDw.setAdapter(recycleAdapterDome);

                            RecycleAdapterDome_Zm recycleAdapterDome_zm = new RecycleAdapterDome_Zm(XzdwActivity.this, lzs_dwBean.getData());
                            recycleAdapterDome_zm.setHasStableIds(true);
                            StaggeredGridLayoutManager staggeredGridLayoutManagers = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            rvLzsDwZm.setLayoutManager(staggeredGridLayoutManagers);
                            rvLzsDwZm.setAdapter(recycleAdapterDome_zm);
                        } else {
                            HttpDialog.Hint(context, lzs_dwBean.getMsg(), 2);
                        }
                        Log.d(TAG, "response -> " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                // On a network error the dialog is dismissed and the error is handed to
                // HttpDialog.error, and the lists keep their previous contents.
                HttpDialog.error(error, context);

            }

        });
        requestQueue.add(jsonRequest);
    }

    /**
     * Handles the three views bound here; the back arrow closes the screen without changing
     * ParamsConfig.
     */
    @OnClick({R.id.iv_lzs_dw_back, R.id.tv_lzs_dw, R.id.tv_lzs_dw_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lzs_dw_back:
                finish();
                break;
            case R.id.tv_lzs_dw:
                // The shown text is written back unchanged, so this path confirms the city that
                // has been shown since onCreate.
                ParamsConfig.mCity = tvLzsDw.getText().toString();
                // geocoder only queues a request, and the ParamsConfig coordinates are updated
                // when its response arrives, not before the broadcast below.
                geocoder(ParamsConfig.mCity);
                // Receivers get data "refresh" and the chosen city under "address"; the same
                // intent goes out through LocalBroadcastManager and as a system broadcast.
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                intent.putExtra("data", "refresh");
                intent.putExtra("address", ParamsConfig.mCity);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                sendBroadcast(intent);
                finish();
                break;
            case R.id.tv_lzs_dw_query:
                // Sends the current text as the search; this button is visible only while that
                // text is non-empty.
                sCityList(etLzsDwQuery.getText().toString());
                break;
        }
    }

    /**
     * Adapter for the section list; each row holds a section title and a nested list of that
     * section's city names.
     */
    public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
        private List<Lzs_DwBean.DataBean> dataBeans;
        private Context context;
        private View inflater;

        public RecycleAdapterDome(Context context, List<Lzs_DwBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.lzs_dw_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Two sections, matched by exact name against string resources, get the header title
            // and a four-column grid. For example, a section whose name equals R.string.hot_city
            // shows its cities four per row with tv_lzs_dw_item_bj visible.
            if (dataBeans.get(position).getName().equals(getString(R.string.historic_visit_city))
                    || dataBeans.get(position).getName().equals(getString(R.string.hot_city))) {
                holder.tv_lzs_dw_item_name.setText(dataBeans.get(position).getName());
                holder.tv_lzs_dw_item_name.setVisibility(View.VISIBLE);
                holder.tv_lzs_dw_item_name1.setVisibility(View.GONE);
                // The nested adapter and layout manager are created anew on every bind, from
                // dataBeans.get(position).getArray().
                RecycleAdapterDome_LsName recycleAdapterDome_lsName = new RecycleAdapterDome_LsName(XzdwActivity.this, dataBeans.get(position).getArray());
                recycleAdapterDome_lsName.setHasStableIds(true);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                holder.rv_lzs_dw_item.setLayoutManager(staggeredGridLayoutManager);
                holder.rv_lzs_dw_item.setAdapter(recycleAdapterDome_lsName);
                holder.tv_lzs_dw_item_bj.setVisibility(View.VISIBLE);
            } else {
                holder.tv_lzs_dw_item_name1.setText(dataBeans.get(position).getName());
                holder.tv_lzs_dw_item_name.setVisibility(View.GONE);
                holder.tv_lzs_dw_item_name1.setVisibility(View.VISIBLE);
                RecycleAdapterDome_Name recycleAdapterDome_name = new RecycleAdapterDome_Name(XzdwActivity.this, dataBeans.get(position).getArray());
                recycleAdapterDome_name.setHasStableIds(true);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                holder.rv_lzs_dw_item.setLayoutManager(staggeredGridLayoutManager);
                holder.rv_lzs_dw_item.setAdapter(recycleAdapterDome_name);
                holder.tv_lzs_dw_item_bj.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataBeans.size();

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_lzs_dw_item_name;
            private TextView tv_lzs_dw_item_name1;
            private RecyclerView rv_lzs_dw_item;
            private TextView tv_lzs_dw_item_bj;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lzs_dw_item_name = (TextView) itemView.findViewById(R.id.tv_lzs_dw_item_name);
                tv_lzs_dw_item_name1 = (TextView) itemView.findViewById(R.id.tv_lzs_dw_item_name1);
                rv_lzs_dw_item = (RecyclerView) itemView.findViewById(R.id.rv_lzs_dw_item);
                tv_lzs_dw_item_bj = (TextView) itemView.findViewById(R.id.tv_lzs_dw_item_bj);
            }
        }

    }

    /**
     * Adapter for the cities of a normal section, one name per row.
     */
    public class RecycleAdapterDome_Name extends RecyclerView.Adapter<RecycleAdapterDome_Name.MyViewHolder> {
        private List<String> name_list;
        private Context context;
        private View inflater;

        public RecycleAdapterDome_Name(Context context, List<String> name_list) {
            this.context = context;
            this.name_list = name_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.lzs_dw_name_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            {

                holder.tv_lzs_dw_name_item.setText(name_list.get(position));
                holder.tv_lzs_dw_name_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a city from a normal group sets the name and, as the history
                        // and hot grids do, asks geocoder for its coordinates.
                        ParamsConfig.mCity = name_list.get(position);
                        geocoder(ParamsConfig.mCity);
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "refresh");
                        intent.putExtra("address", ParamsConfig.mCity);
                        LocalBroadcastManager.getInstance(XzdwActivity.this).sendBroadcast(intent);

                        sendBroadcast(intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return name_list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_lzs_dw_name_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lzs_dw_name_item = (TextView) itemView.findViewById(R.id.tv_lzs_dw_name_item);
            }
        }

    }

    /**
     * Adapter for the history and hot-city grids; a row picks a city exactly as
     * RecycleAdapterDome_Name does, but inflates a different item layout.
     */
    public class RecycleAdapterDome_LsName extends RecyclerView.Adapter<RecycleAdapterDome_LsName.MyViewHolder> {
        private List<String> name_list;
        private Context context;
        private View inflater;

        public RecycleAdapterDome_LsName(Context context, List<String> name_list) {
            this.context = context;
            this.name_list = name_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.lzs_dw_lsname_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            {

                holder.tv_lzs_dw_lsname_item.setText(name_list.get(position));
                holder.tv_lzs_dw_lsname_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ParamsConfig.mCity = name_list.get(position);
                        geocoder(ParamsConfig.mCity);
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        intent.putExtra("data", "refresh");
                        intent.putExtra("address", ParamsConfig.mCity);
                        LocalBroadcastManager.getInstance(XzdwActivity.this).sendBroadcast(intent);
                        sendBroadcast(intent);
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return name_list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_lzs_dw_lsname_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lzs_dw_lsname_item = (TextView) itemView.findViewById(R.id.tv_lzs_dw_lsname_item);
            }
        }

    }

    /**
     * Adapter for the side index, one row per section in the same order as RecycleAdapterDome.
     */
    public class RecycleAdapterDome_Zm extends RecyclerView.Adapter<RecycleAdapterDome_Zm.MyViewHolder> {
        private List<Lzs_DwBean.DataBean> dataBeans;
        private Context context;
        private View inflater;

        public RecycleAdapterDome_Zm(Context context, List<Lzs_DwBean.DataBean> dataBeans) {
            this.context = context;
            this.dataBeans = dataBeans;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.lzs_dw_zm_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // History and hot sections get no label here, but their rows still exist, so index
            // positions stay equal to section positions.
            if (dataBeans.get(position).getName().equals(getString(R.string.historic_visit_city))
                    || dataBeans.get(position).getName().equals(getString(R.string.hot_city))) {
                holder.tv_lzs_dw_zm_item.setVisibility(View.GONE);
            } else {
                holder.tv_lzs_dw_zm_item.setVisibility(View.VISIBLE);
                holder.tv_lzs_dw_zm_item.setText(dataBeans.get(position).getName());
            }
            holder.tv_lzs_dw_zm_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // position is the index row and, because both adapters share one list, also
                    // the section row to bring to the top of rvLzsDw.
                    smoothMoveToPosition(rvLzsDw, position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataBeans.size();

        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_lzs_dw_zm_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_lzs_dw_zm_item = (TextView) itemView.findViewById(R.id.tv_lzs_dw_zm_item);
            }
        }

    }

    /**
     * Scrolls the RecyclerView so that position lands at the top: a target above the visible range
     * is scrolled to directly, a visible one is moved up by its child's top offset, and one
     * further down gets a scroll-into-view plus mToPosition and mShouldScroll set, so the scroll
     * listener moves it to the top once that scroll stops.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView
                .getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView
                .getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: with rows 3 to 8 visible, position 1 takes this branch, position 5 the next one
        // and position 12 the last.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Example: with firstItem 3, position 5 gives movePosition 2, the third attached
            // child, and scrolling by that child's top of, say, 240 pixels brings it to the top
            // edge. The bounds check skips the move when that index falls outside the attached
            // children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Remembered for the scroll listener, because smoothScrollToPosition only scrolls
            // until the row is visible, which can leave it at the bottom.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Looks up coordinates for a city name and stores them in ParamsConfig when the reply arrives;
     * callers do not wait for the result.
     */
    private void geocoder(String address) {

        String encodedAddress;
        try {
            // String.valueOf turns a null address into the text "null" instead of throwing, and
            // UTF-8 encoding keeps non-ASCII city names valid in the query string.
            encodedAddress = URLEncoder.encode(String.valueOf(address), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this fallback to the raw address is not expected to
            // run.
            encodedAddress = address;
        }
        String url = "http://api.map.baidu.com/geocoder?address=" + encodedAddress + "&output=json&key=YOUR_BAIDU_MAP_KEY";
        JsonObjectRequest jsonObjectRequest;
        jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String s = response.toString();
                        System.out.println(s);
                        Gson gson = new Gson();
                        GeocoderBean data = gson.fromJson(s, GeocoderBean.class);
                        // Only status "OK" updates the coordinates; any other status leaves the
                        // previous longitude and latitude in place.
                        if (data.getStatus().equals("OK")) {
                            // Both values are stored as text; for example, a longitude of 113.3
                            // becomes "113.3".
                            ParamsConfig.slongitude = String.valueOf(data.getResult().getLocation().getLng());
                            ParamsConfig.slatitude = String.valueOf(data.getResult().getLocation().getLat());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only printed, so a failed lookup also leaves the old
                        // coordinates in place.
                        System.out.println(error);
                    }
                });
        // Uses queue from onCreate, not the lazily created requestQueue.
        queue.add(jsonObjectRequest);
    }

}
