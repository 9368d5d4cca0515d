/*
 * Shows one followed user's header (avatar, nickname, time and follow state) above a
 * pull-to-refresh, load-more list of that user's posts, all from one paged POST request keyed by
 * the "id" extra and the stored user_id. onCreate binds the views, installs the refresh callbacks
 * and then loads page 1. Each successful reply rewrites the header, then either builds a new
 * adapter (page 1) or appends to the existing one. The follow label posts a toggle and, on
 * success, reloads page 1 so the label follows the server. iPage is shared by the refresh
 * callbacks, both requests' listeners and the append logic.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.ProbeIssueListBean;
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsttGzXqActivity extends AppCompatActivity {
    /**
     * Assigned by ButterKnife.bind through JsttGzXqActivity_ViewBinding, which is why these fields
     * are package-private; unbind sets them back to null.
     */
    ImageView ivJsttGzXqBack;
    CircleImageView civJsttGzXqHeadimgurl;
    TextView tvJsttGzXqNickname;
    TextView tvJsttGzXqTime;
    TextView tvJsttGzXqIsAttention;
    RecyclerView rvJsttGzXq;
    SmartRefreshLayout srlControl;
    /**
     * Replaced by every list reply, whatever its code; the follow tap reads the current follow
     * state from it.
     */
    private ProbeIssueListBean probeIssueListBean;
    private RecycleAdapter recycleAdapter;
    /**
     * Comes from the "id" extra and is sent as attention_id when listing and as guanzhu_id when
     * following.
     */
    private String sAttention_id = "";
    private SharedPreferences pref;
    private String sUser_id = "";
    /**
     * The page to request: 1 means a refresh that replaces the list, and higher values mean
     * load-more that appends.
     */
    private int iPage = 1;
    /**
     * One queue serves the whole activity, so onDestroy can cancel everything it still has in
     * flight.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(JsttGzXqActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_jstt_gz_xq);
        // Must follow setContentView because the binding searches the decor view; smartRefresh
        // below needs srlControl to be set already.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        sAttention_id = intent.getStringExtra("id");
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        // This is an empty string when no user_id is stored, and it is sent unchanged.
        sUser_id = pref.getString("user_id", "");
        queue = Volley.newRequestQueue(JsttGzXqActivity.this);
        smartRefresh();
        iPage = 1;

        sProbeIssueList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭：取消未返回的请求并停止队列
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        queue.stop();
    }

    /**
     * The binding's debounced listeners call this for the back image and the follow label, and the
     * view id tells the two apart.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jstt_gz_xq_back:
                finish();
                break;
            case R.id.tv_jstt_gz_xq_is_attention:
                // Reads the follow state from the last loaded response; a tap before a successful
                // load does nothing.
                if (probeIssueListBean == null || probeIssueListBean.getData() == null) {
                    return;
                }
                // A value of "1" is treated as already followed, so the tap sends "2". Any other
                // value, including an empty one, sends "1".
                if (probeIssueListBean.getData().getUser().getIs_attention().equals("1")) {
                    sGuanzhu("2", sAttention_id);
                } else {
                    sGuanzhu("1", sAttention_id);
                }
                break;
        }
    }

    /**
     * Posts a follow or unfollow and, on success, reloads from page 1 so the button label
     * matches the server state.
     */
    private void sGuanzhu(final String is_guanzhu, final String guanzhu_id) {
        HttpDialog.hideDialogin();
        HttpDialog.dialogin("", JsttGzXqActivity.this);

        String sUrl_ = Api.sUrl + Api.sGuanzhu;

        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("type", "1");
        map.put("is_guanzhu", is_guanzhu);//1关注，2取消关注
        map.put("guanzhu_id", guanzhu_id);//被关注id
        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl_, jsonObject, new Response.Listener<JSONObject>() {

            public void onResponse(JSONObject response) {
                HttpDialog.hideDialogin();
                String json = response.toString();
                System.out.println(json);
                Gson gson = new Gson();
                ChenggongBean chenggongBean = gson.fromJson(json, ChenggongBean.class);
                int code = chenggongBean.getCode();
                // A code of zero or below leaves the screen unchanged. On success, reloading page
                // 1 rebuilds the adapter, which drops any pages appended earlier.
                if (code > 0) {
                    iPage = 1;
                    sProbeIssueList();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Uses iPage to choose which SmartRefreshLayout state to end, the same way the
                // list request does.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                HttpDialog.hideDialogin();
                HttpDialog.error(error, JsttGzXqActivity.this);
            }
        });
        queue.add(request);
    }

    public void smartRefresh() {
        // Pull-down resets to page 1, so its reply replaces the adapter instead of appending.
        srlControl.setOnRefreshListener((refreshLayout -> {
            srlControl.setEnableRefresh(true);
            iPage = 1;
            sProbeIssueList();
        }));
        srlControl.setOnLoadmoreListener(refreshLayout -> {
            srlControl.setEnableLoadmore(true);
            // The page is advanced before the request; an empty reply or a failed request steps
            // it back so the next pull asks for the same page again.
            iPage++;
            sProbeIssueList();
        });
    }

    /**
     * Requests page iPage for this user. A reply with a positive code updates the header and then
     * either installs a new adapter and layout manager for page 1 or appends to the current
     * adapter for later pages. The refresh indicator that gets closed depends on iPage when the
     * reply arrives.
     */
    private void sProbeIssueList() {
        HttpDialog.hideDialogin();
        HttpDialog.dialogin("", JsttGzXqActivity.this);

        String sUrl_ = Api.sUrl + Api.sProbeIssueList;

        Map<String, String> map = new HashMap<String, String>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        map.put("attention_id", sAttention_id);
        map.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(map);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl_, jsonObject, new Response.Listener<JSONObject>() {

            public void onResponse(JSONObject response) {
                // The spinner is ended before parsing, so it stops even when the code turns out
                // not to be positive.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                HttpDialog.hideDialogin();
                String json = response.toString();
                System.out.println(json);
                Gson gson = new Gson();
                probeIssueListBean = gson.fromJson(json, ProbeIssueListBean.class);
                int code = probeIssueListBean.getCode();
                // The data is read only for a positive code; otherwise the header and list keep
                // what the last successful reply showed.
                if (code > 0) {
                    Glide.with(JsttGzXqActivity.this)
                            .load(probeIssueListBean.getData().getUser().getHeadimgurl())
                            .asBitmap()
                            .placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(civJsttGzXqHeadimgurl);

                    tvJsttGzXqNickname.setText(probeIssueListBean.getData().getUser().getNickname());

                    tvJsttGzXqTime.setText(probeIssueListBean.getData().getUser().getTime());

                    // Uses the same "1" test as onViewClicked, so the label and the action of the
                    // next tap agree.
                    if (probeIssueListBean.getData().getUser().getIs_attention().equals("1")) {
                        tvJsttGzXqIsAttention.setText("取消关注");
                    } else {
                        tvJsttGzXqIsAttention.setText("关注");
                    }

                    // Page 1 replaces the whole adapter, which is how a pull-down or a follow
                    // toggle discards pages appended earlier.
                    if (iPage == 1) {
                        List<ProbeIssueListBean.DataBean.SkillBean> skillBeans = probeIssueListBean.getData().getSkill();
                        recycleAdapter = new RecycleAdapter(JsttGzXqActivity.this, skillBeans);
                        recycleAdapter.setHasStableIds(true);
                        rvJsttGzXq.setAdapter(recycleAdapter);
                        LinearLayoutManager manager = new LinearLayoutManager(JsttGzXqActivity.this);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        rvJsttGzXq.setLayoutManager(manager);
                    } else {
                        // An empty page steps iPage back so the next pull asks for the same number
                        // again. For example, with pages 1 to 3 loaded, an empty page 4 returns
                        // iPage to 3, and the next pull requests 4 again.
                        if (probeIssueListBean.getData().getSkill().size() == 0) {
                            iPage--;
                        }
                        List<ProbeIssueListBean.DataBean.SkillBean> skillBeans = probeIssueListBean.getData().getSkill();
                        // Appends into the list held by the adapter from the last page-1 reply, so
                        // a load-more can only extend a list that page 1 has already created.
                        recycleAdapter.arrlist.addAll(skillBeans);
                        recycleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;
                }
                HttpDialog.hideDialogin();
                HttpDialog.error(error, JsttGzXqActivity.this);
            }
        });
        queue.add(request);
    }

    /**
     * Shows the content and add time of each post; tapping a row opens JsttXqActivity with that
     * post's id and content.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {
        private Context context;
        private View inflater;
        /**
         * Holds the page-1 list itself rather than a copy; load-more grows it from the activity
         * before calling notifyDataSetChanged.
         */
        private List<ProbeIssueListBean.DataBean.SkillBean> arrlist;

        class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_jstt_gz_xq_item;
            TextView tv_jstt_gz_xq_item_content;
            TextView tv_jstt_gz_xq_item_add_time;

            public MyViewHolder(View view) {
                super(view);
                ll_jstt_gz_xq_item = (LinearLayout) view.findViewById(R.id.ll_jstt_gz_xq_item);
                tv_jstt_gz_xq_item_content = (TextView) view.findViewById(R.id.tv_jstt_gz_xq_item_content);
                tv_jstt_gz_xq_item_add_time = (TextView) view.findViewById(R.id.tv_jstt_gz_xq_item_add_time);
            }
        }

        public RecycleAdapter(Context context, List<ProbeIssueListBean.DataBean.SkillBean> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; the inflater
            // field only keeps the most recently inflated row.
            inflater = LayoutInflater.from(context).inflate(R.layout.jstt_gz_xq_item, parent, false);
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tv_jstt_gz_xq_item_content.setText(arrlist.get(position).getContent());
            holder.tv_jstt_gz_xq_item_add_time.setText(arrlist.get(position).getAdd_time());
            // Each bind replaces the row's listener, so a recycled holder opens the post it
            // currently shows.
            holder.ll_jstt_gz_xq_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(JsttGzXqActivity.this, JsttXqActivity.class);
                    intent.putExtra("id", arrlist.get(position).getId());
                    intent.putExtra("content", arrlist.get(position).getContent());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Includes appended items, because arrlist is the same list that load-more extends.
            return arrlist.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
