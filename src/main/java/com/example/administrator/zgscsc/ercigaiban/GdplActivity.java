/*
 * Shows a paged list of comments for the merchant id passed in the intent extra "shangjia_id".
 * onCreate binds the views, creates the Volley queue, wires the pull-down and load-more listeners,
 * then requests page 1. sAquaculturePingLun posts appId, shangjia_id and page as JSON and parses
 * the reply with Gson into AquaculturePingLunBean. A page-1 reply, or any reply while no adapter
 * exists yet, builds a new adapter and layout manager. Later pages are appended to that adapter's
 * list. iPage is shared between the listeners and the callbacks, which use it to choose which
 * animation to end and which page to ask for next.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.Glide;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.AquaculturePingLunBean;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.image.ImagePagerActivity;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdplActivity extends AppCompatActivity {
    @BindView(R.id.ll_gdpl_back)
    LinearLayout llGdplBack;
    @BindView(R.id.rv_gdpl)
    RecyclerView rvGdpl;
    @BindView(R.id.sv_gdpl)
    ObservableScrollView svGdpl;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    /**
     * Null until the first successful reply; load-more replies add to its arrlist.
     */
    private RecycleAdapter recycleAdapter;
    /**
     * One-based page number sent as "page"; the callbacks read it again to choose between ending
     * the refresh and ending the load-more.
     */
    int iPage = 1;
    /**
     * Overwritten in onCreate by the intent extra, which getStringExtra returns as null when the
     * extra is absent.
     */
    private  String sShangjia_id="";
    /**
     * Created in onCreate and stopped in onDestroy; every list request goes through it.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The light status bar flag needs API 23, so older devices keep the default status bar;
        // LAYOUT_FULLSCREEN lets the content draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_gdpl);
        // Must follow setContentView so the ids resolve; smartRefresh and the request below use
        // srlControl and rvGdpl.
        ButterKnife.bind(this);
        sShangjia_id = getIntent().getStringExtra("shangjia_id");
        queue = Volley.newRequestQueue(this);
        //下提刷新
        smartRefresh();
        // Starting at 1 makes the first reply build the adapter and end the refresh animation.
        iPage =1;
        sAquaculturePingLun();
    }

    @OnClick(R.id.ll_gdpl_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so queued requests are not sent after the activity is
        // gone.
        queue.stop();
    }

    /**
     * Reads rows straight from arrlist, which the activity appends later pages to before calling
     * notifyDataSetChanged.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        private Context context;
        private List<AquaculturePingLunBean.DataBean> arrlist;
        private View inflater;

        public RecycleAdapter(Context context, List<AquaculturePingLunBean.DataBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent only
            // supplies layout params.
            inflater = LayoutInflater.from(context).inflate(R.layout.jstt_hd_item, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(inflater);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

            holder.tv_jstt_hd_item_nickname.setText(arrlist.get(position).getUser_name());
            holder.tv_jstt_hd_item_create_time.setText(arrlist.get(position).getTime());
            holder.tv_jstt_hd_item_title.setText(arrlist.get(position).getText());
            Glide.with(GdplActivity.this).load(arrlist.get(position).getUser_logo()).asBitmap()
                    .placeholder(R.mipmap.error)    //设置占位图
                    .error(R.mipmap.error)     //设置错误图片
                    .dontAnimate()      //设置禁止属性动画
                    .into(holder.civ_jstt_hd_item);
            // A null url hides the picture view; otherwise it is shown and loaded, so a recycled
            // row never keeps a stale visibility.
            if (arrlist.get(position).getUrl()==null){
                holder.iv_jstt_hd_item_url.setVisibility(View.GONE);
            }else {
                holder.iv_jstt_hd_item_url.setVisibility(View.VISIBLE);
                Glide.with(GdplActivity.this).load(arrlist.get(position).getUrl()).asBitmap()
                        .placeholder(R.mipmap.error)    //设置占位图
                        .error(R.mipmap.error)     //设置错误图片
                        .dontAnimate()      //设置禁止属性动画
                        .into(holder.iv_jstt_hd_item_url);
            }
            // Opens the full-screen viewer on a one-element list at index 0, passing the
            // thumbnail's measured size.
            holder.iv_jstt_hd_item_url.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(arrlist.get(position).getUrl());
                    ImagePagerActivity.startImagePagerActivity(GdplActivity.this, list, 0, new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return position;
        }

        /**
         * Looks up the five row views once per inflated row so binding does not search the tree
         * again.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView civ_jstt_hd_item;//头像
            ImageView iv_jstt_hd_item_url;//图片
            TextView tv_jstt_hd_item_nickname;//昵称
            TextView tv_jstt_hd_item_create_time;//时间
            TextView tv_jstt_hd_item_title;//内容

            public MyViewHolder(View view) {
                super(view);
                civ_jstt_hd_item = view.findViewById(R.id.civ_jstt_hd_item);
                iv_jstt_hd_item_url = view.findViewById(R.id.iv_jstt_hd_item_url);
                tv_jstt_hd_item_nickname = view.findViewById(R.id.tv_jstt_hd_item_nickname);
                tv_jstt_hd_item_create_time = view.findViewById(R.id.tv_jstt_hd_item_create_time);
                tv_jstt_hd_item_title = view.findViewById(R.id.tv_jstt_hd_item_title);
            }
        }
    }
//下提刷新
    public void smartRefresh() {
        // Pull-down goes back to page 1; its reply replaces the adapter instead of appending.
        srlControl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlControl.setEnableRefresh(true);//启用刷新
                iPage = 1;
                sAquaculturePingLun();
            }
        });
        // Load-more asks for the next page; its reply is appended to the existing list.
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                srlControl.setEnableLoadmore(true);//启用加载更多
                // Incremented before the request; a failed or empty page steps it back, so the
                // next load asks for the same page again.
                iPage++;
                sAquaculturePingLun();

            }
        });
    }

    // 加载评论列表
    private void sAquaculturePingLun() {
        //加载弹窗
        HttpDialog.hideDialogin();
        // Shows a loading dialog while the request is in flight; both callbacks hide it.
        HttpDialog.dialogin("",this);
        String url = Api.sUrl+Api.sAquaculturePingLun;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appId", Api.sApp_Id);
        maps.put("shangjia_id", sShangjia_id);
        // Sent as text, so iPage 3 becomes "3".
        maps.put("page", String.valueOf(iPage));
        JSONObject FaBiaoJson = new JSONObject(maps);
        // POST with a JSON body built from the three-entry map.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, FaBiaoJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        //上提下拉结束动画
                        if (iPage==1){
                            srlControl.finishRefresh();
                        }else {
                            srlControl.finishLoadmore();
                        }
                        HttpDialog.hideDialogin();
                        // The reply is turned back into a string so Gson can map it onto the bean.
                        String str = response.toString();
                        System.out.println(str);
                        Gson gsons = new Gson();
                        AquaculturePingLunBean apl = gsons.fromJson(str, AquaculturePingLunBean.class);
                        // Only a code above zero is handled; otherwise the list and page are left
                        // as they are.
                        if (apl.getCode() > 0) {
                            // 第一页没有加载成功时，先到的一页建立列表
                            if (iPage==1 || recycleAdapter==null){
                                // The adapter keeps this Gson list itself, so later addAll calls
                                // grow the same list.
                                List<AquaculturePingLunBean.DataBean> datas = apl.getData();
                                //创建适配器
                                recycleAdapter = new RecycleAdapter(GdplActivity.this, datas);
                                recycleAdapter.setHasStableIds(true);
                                rvGdpl.setAdapter(recycleAdapter);
                                // A fresh vertical layout manager is set each time a new adapter
                                // is built, so a refresh also returns the list to the top.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(GdplActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rvGdpl.setLayoutManager(layoutManager);
                            }else {
                                //没有数据刷新不了 再次减一
                                if (apl.getData().size()==0){
                                    // For example, a load-more that raised iPage to 3 and got no
                                    // rows sets it back to 2, so the next load-more asks for 3
                                    // again.
                                    iPage--;
                                }
                                // New rows go after the existing ones; notifyDataSetChanged
                                // redraws every row.
                                recycleAdapter.arrlist.addAll(apl.getData());
                                recycleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //上提下拉结束动画
                if (iPage==1){
                // A failed refresh leaves iPage at 1, so the next pull-down asks for page 1 again.
                srlControl.finishRefresh();
                }else {
                srlControl.finishLoadmore();
                iPage--;  //上拉加载失败，页码减回去
                }
                HttpDialog.hideDialogin();
                HttpDialog.error(error,GdplActivity.this);
            }
        });
        // Volley runs the request asynchronously and delivers the callbacks on the main thread.
        // They read iPage when the reply arrives, not when it was sent.
        queue.add(request);
    }
}
