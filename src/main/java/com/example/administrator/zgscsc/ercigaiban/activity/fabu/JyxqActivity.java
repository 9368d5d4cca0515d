/*
 * Shows one shared post (author avatar, nickname, time, title, images and like state) together
 * with its paged comments, and lets the user like or unlike it and post a comment. onCreate reads
 * the user id and post id, then requests the detail and comment page 1; pull-to-refresh repeats
 * both from page 1, and load-more fetches the next page and appends it to lPingData, which the
 * comment adapter reads directly. A successful like reloads the detail, and a successful comment
 * reloads comments from page 1. Every request goes through one Volley queue, replaces the single
 * loadingDialog field and sends failures to error().
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.Jjcc;
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.FishingPoleInfoBean;
import com.example.administrator.zgscsc.bean.FishingPolePingBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.utilities.RongUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JyxqActivity extends AppCompatActivity {

    private final String TAG = JyxqActivity.class.getSimpleName();
    @BindView(R.id.ll_fxjy_jyxq_back)
    LinearLayout llFxjyJyxqBack;
    @BindView(R.id.civ_fxjy_jyxq_item)
    CircleImageView civFxjyJyxqItem;
    @BindView(R.id.tv_fxjy_jyxq_nickname)
    TextView tvFxjyJyxqNickname;
    @BindView(R.id.tv_fxjy_jyxq_item_create_time)
    TextView tvFxjyJyxqItemCreateTime;
    @BindView(R.id.tv_fxjy_jyxq_item_title)
    TextView tvFxjyJyxqItemTitle;
    @BindView(R.id.rv_fxjy_jyxq_item_img)
    RecyclerView rvFxjyJyxqItemImg;
    @BindView(R.id.iv_fxjy_jyxq_item_zan)
    ImageView ivFxjyJyxqItemZan;
    @BindView(R.id.tv_fxjy_jyxq_item_zan_num)
    TextView tvFxjyJyxqItemZanNum;
    @BindView(R.id.ll_fxjy_jyxq_item_zan)
    LinearLayout llFxjyJyxqItemZan;
    @BindView(R.id.tv_fxjy_jyxq_item_pinglun_num)
    TextView tvFxjyJyxqItemPinglunNum;
    @BindView(R.id.rv_fxjy_jyxq_item_pinglun)
    RecyclerView rvFxjyJyxqItemPinglun;
    @BindView(R.id.et_fxjy_jyxq_item)
    EditText etFxjyJyxqItem;
    @BindView(R.id.tv_fxjy_jyxq_item_fb)
    TextView tvFxjyJyxqItemFb;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Default SharedPreferences, read once in onCreate for the stored "user_id".
     */
    private SharedPreferences pref;
    /**
     * Holds only the most recently shown loading dialog, so any response's hideDialogin dismisses
     * that latest one, whichever request showed it.
     */
    LoadingDialog loadingDialog;
    /**
     * Last parsed detail response; it is kept even when its code is not positive, and the like tap
     * checks it before reading is_zan.
     */
    private FishingPoleInfoBean fishingPoleInfoBean;
    private RecycleAdapterPinglun recycleAdapterPinglun;
    /**
     * Comment rows shown by RecycleAdapterPinglun, which reads this field directly instead of
     * holding its own copy; page 1 replaces the list and later pages append to it.
     */
    private List<FishingPolePingBean.DataBean> lPingData;
    /**
     * Empty when no "user_id" is stored; the empty value is still sent with detail, like and
     * comment requests.
     */
    private String sUser_id = "";
    /**
     * Post id from the launching intent's "id" extra; sent as share_id, relation_id or sell_id
     * depending on the endpoint.
     */
    private String sShare_id = "";
    /**
     * Comment page to request next, starting at 1; refresh resets it, load-more raises it, and an
     * empty or failed later page lowers it again.
     */
    int iPage = 1;

    RequestQueue requestQueue;

    /**
     * Views must be bound and the queue and ids set before the three calls at the end, since the
     * requests and listeners read all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_jyxq);
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        requestQueue = Volley.newRequestQueue(this);
        sShare_id = getIntent().getStringExtra("id");

        // Detail and comment page 1 are requested together; since each request replaces
        // loadingDialog, the comment request's dialog is the one left showing.
        sFishingPoleInfo();
        sFishingPolePing();
        smartRefresh();
    }

    /**
     * Stopping the queue halts its dispatchers so queued requests are not processed after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    //隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press hides the keyboard; super still runs for every event so the touch
        // reaches the views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wires the refresh layout; both listeners share iPage with the comment request, so the page
     * number must be set before sFishingPolePing reads it.
     */
    public void smartRefresh() {
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                srlControl.setEnableRefresh(true);//是否启用下拉刷新功能
                // Page 1 makes the comment response replace the list rather than append, and
                // finish the refresh rather than the load-more.
                iPage = 1;
                sFishingPolePing();
                sFishingPoleInfo();
            }
        });
        //上拉加载
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                srlControl.setEnableLoadmore(true);//是否启用上拉加载功能
                // Example: after pages 1 and 2 have loaded, iPage is 2, so this asks for page 3;
                // if page 3 is empty or fails, the response handler sets iPage back to 2.
                iPage = iPage + 1;
                sFishingPolePing();
            }
        });
    }

    @OnClick({R.id.ll_fxjy_jyxq_back, R.id.ll_fxjy_jyxq_item_zan, R.id.tv_fxjy_jyxq_item_fb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fxjy_jyxq_back:
                finish();
                break;
            case R.id.ll_fxjy_jyxq_item_zan:
                // Tapping like sends "1" when the current state is "0" and "2" otherwise. Both
                // values come from the last detail response, so the tap does nothing until a
                // detail has arrived.
                if (fishingPoleInfoBean == null || fishingPoleInfoBean.getCode() <= 0) {
                    return;
                }
                if (fishingPoleInfoBean.getData().getIs_zan().equals("0")) {
                   sCollect("1");
                } else {
                   sCollect("2");
                }
                break;
            case R.id.tv_fxjy_jyxq_item_fb:
                // Only an exactly empty string is rejected here; text made only of spaces is sent.
                String sPinglunContent = etFxjyJyxqItem.getText().toString();
                if (sPinglunContent.equals("")) {
                    Hint("评论内容不能为空！", 2);
                } else {
                    sPinglun(sPinglunContent);
                }
                break;
        }
    }

    //点赞接口的请求
    private void sCollect(String is_zan) {
        hideDialogin();
        dialogin("");
        String urlPath = Api.sUrl + Api.sCollect;

        // 新建Json对象请求,使用Post方法
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("relation_id", sShare_id);
        params.put("type", "3");
        params.put("is_zan",is_zan);
        params.put("zan_shou", "2");

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject,
                // 访问成功要操作的内容
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        ChenggongBean chenggongBean = new Gson().fromJson(result, ChenggongBean.class);
                        // A non-positive code gives no message here; the icon simply stays as it
                        // was.
                        if (chenggongBean.getCode()>0) {
                            sFishingPoleInfo();
                        }
                    }
                },
                // 访问失败要操作的内容
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        //请求中产生了问题
                        error(error);
                    }
                });
        //执行访问
        requestQueue.add(jsonObjectRequest);
    }

    //详情接口的请求
    private void sFishingPoleInfo() {
        hideDialogin();
        dialogin("");
        String urlPath = Api.sUrl + Api.sFishingPoleInfo;

        // 新建Json对象请求,使用Post方法
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("share_id", sShare_id);
        params.put("user_id", sUser_id);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject,
                // 访问成功要操作的内容
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        // Stored before the code check, so a failed response still replaces the
                        // previous detail the like tap relies on.
                        fishingPoleInfoBean = new Gson().fromJson(result, FishingPoleInfoBean.class);
                        if (fishingPoleInfoBean.getCode() > 0) {
                            Glide.with(JyxqActivity.this)
                                    .load(fishingPoleInfoBean.getData().getHeadimgurl())
                                    .asBitmap()
                                    .placeholder(R.mipmap.error)
                                    .error(R.mipmap.error)
                                    .dontAnimate()
                                    .into(civFxjyJyxqItem);
                            tvFxjyJyxqNickname.setText(fishingPoleInfoBean.getData().getNickname());
                            tvFxjyJyxqItemCreateTime.setText(fishingPoleInfoBean.getData().getCreate_time());
                            tvFxjyJyxqItemTitle.setText(fishingPoleInfoBean.getData().getTitle());
                            tvFxjyJyxqItemZanNum.setText(fishingPoleInfoBean.getData().getIs_zan());

                            // A new layout manager and image adapter are built on every successful
                            // detail, so a refresh shows exactly the images in the latest
                            // response.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(JyxqActivity.this, LinearLayoutManager.VERTICAL, false);
                            List<String> arrlist = fishingPoleInfoBean.getData().getImg();
                            RecycleAdapterImg recycleAdapterImg = new RecycleAdapterImg(JyxqActivity.this, arrlist);
                            rvFxjyJyxqItemImg.setLayoutManager(linearLayoutManager);
                            rvFxjyJyxqItemImg.setAdapter(recycleAdapterImg);
                            // Is_zan "0" picks the fjmmxq_zan icon; any other value picks
                            // fjmmxq_zan1, matching the like tap, which treats every value but "0"
                            // as already liked.
                            if (fishingPoleInfoBean.getData().getIs_zan().equals("0")) {
                                Glide.with(JyxqActivity.this)
                                        .load(R.mipmap.fjmmxq_zan)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error)
                                        .error(R.mipmap.error)
                                        .dontAnimate()
                                        .into(ivFxjyJyxqItemZan);
                            } else {
                                Glide.with(JyxqActivity.this)
                                        .load(R.mipmap.fjmmxq_zan1)
                                        .asBitmap()
                                        .placeholder(R.mipmap.error)
                                        .error(R.mipmap.error)
                                        .dontAnimate()
                                        .into(ivFxjyJyxqItemZan);
                            }
                        }
                    }
                },
                // 访问失败要操作的内容
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        //请求中产生了问题
                        error(error);
                    }
                });
        //执行访问
        requestQueue.add(jsonObjectRequest);
    }

    //评论列表接口的请求
    private void sFishingPolePing() {
        hideDialogin();
        dialogin("");
        String urlPath = Api.sUrl + Api.sFishingPolePing;

        // 新建Json对象请求,使用Post方法
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("share_id", sShare_id);
        params.put("page", String.valueOf(iPage));

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject,
                // 访问成功要操作的内容
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        // The page number tells which gesture is waiting: page 1 came from
                        // onCreate, refresh or a posted comment, later pages from load-more.
                        if (iPage == 1) {
                            srlControl.finishRefresh();//完成刷新
                        } else {
                            srlControl.finishLoadmore();//完成加载
                        }
                        String result = response.toString();
                        System.out.println(result);
                        FishingPolePingBean fishingPolePingBean = new Gson().fromJson(result, FishingPolePingBean.class);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(JyxqActivity.this, LinearLayoutManager.VERTICAL, false);
                        // Page 1, or the first page that arrives when page 1 failed, starts the list.
                        if (iPage == 1 || lPingData == null) {
                            // The adapter is created without data and reads lPingData once it is
                            // assigned on the next line, so setting the adapter after assigning
                            // keeps the first layout pass on the new list.
                            recycleAdapterPinglun = new RecycleAdapterPinglun(JyxqActivity.this);
                            rvFxjyJyxqItemPinglun.setLayoutManager(linearLayoutManager);
                            lPingData = fishingPolePingBean.getData();
                            rvFxjyJyxqItemPinglun.setAdapter(recycleAdapterPinglun);
                            recycleAdapterPinglun.notifyDataSetChanged();
                        } else {
                            // An empty later page means no more comments; lowering iPage makes the
                            // next load-more ask for the same page again instead of skipping
                            // ahead.
                            if (fishingPolePingBean.getData().size() == 0) {
                                iPage = iPage - 1;
                            } else {
                                // Later pages are appended to the list the first page started.
                                lPingData.addAll(fishingPolePingBean.getData());
                                rvFxjyJyxqItemPinglun.setAdapter(recycleAdapterPinglun);
                                recycleAdapterPinglun.notifyDataSetChanged();
                            }
                        }
                        // Shows the number of loaded rows, not a server total; for example, two
                        // pages of 10 comments give "(共20条)".
                        tvFxjyJyxqItemPinglunNum.setText("(共"+lPingData.size()+"条)");
                    }
                },
                // 访问失败要操作的内容
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        // Page 1 failing leaves iPage at 1 so the next refresh retries it, while a
                        // failed later page is undone below.
                        if (iPage == 1) {
                            srlControl.finishRefresh();//完成刷新
                        } else {
                            srlControl.finishLoadmore();//完成加载
                            iPage--;  //上拉加载失败，页码减回去
                        }
                        //请求中产生了问题
                        error(error);
                    }
                });
        //执行访问
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists the post's image URLs, sizing each row's height from the downloaded bitmap.
     */
    public class RecycleAdapterImg extends RecyclerView.Adapter<RecycleAdapterImg.MyViewHolder> {
        private View inflater;
        private Context context;
        private List<String> arrlist;

        public RecycleAdapterImg(Context context, List<String> arrlist) {
            this.context = context;
            this.arrlist = arrlist;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_img_item;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_img_item = itemView.findViewById(R.id.iv_img_item);
            }
        }

        @Override
        public RecycleAdapterImg.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.img_item, parent, false);
            RecycleAdapterImg.MyViewHolder holder = new RecycleAdapterImg.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterImg.MyViewHolder holder, int position) {
            // Row width is taken as the screen width less 30, and the height follows the image's
            // aspect ratio.
            int screenwidth=RongUtils.getScreenWidth();
            // Held in a one-element final array so the anonymous Glide target can reach it and
            // change its height after the bitmap loads.
            final ViewGroup.LayoutParams[] layoutParams = {holder.iv_img_item.getLayoutParams()};
            Glide.with(JyxqActivity.this)
                    .load(arrlist.get(position))
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Bitmap> () {
                        @Override
                        public void onResourceReady( Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.iv_img_item.setImageBitmap(bitmap);
                            // 按图片宽高比计算显示高度
                            double douab=Jjcc.div(new Double(bitmap.getHeight()),new Double(bitmap.getWidth()));
                            double doudd=Jjcc.mul(Jjcc.sub((double)screenwidth,30.0),douab);
                            Double dou = new Double(doudd);
                            int i = dou.intValue();
                            layoutParams[0].height=i;
                            holder.iv_img_item.setLayoutParams(layoutParams[0]);
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return arrlist.size();
        }

        /**
         * Returning the position gives every row its own view type, so a holder is only rebound to
         * the same position and a height set from one image is not reused for another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Binds comment rows from the activity's lPingData, so its item count and contents always
     * follow that shared list.
     */
    public class RecycleAdapterPinglun extends RecyclerView.Adapter<RecycleAdapterPinglun.MyViewHolder> {
        private View inflater;
        private Context context;

        public RecycleAdapterPinglun(Context context) {
            this.context = context;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            CircleImageView civ_jstt_hd_item;
            TextView tv_jstt_hd_item_nickname;
            TextView tv_jstt_hd_item_create_time;
            TextView tv_jstt_hd_item_title;
            public MyViewHolder(View itemView) {
                super(itemView);
                civ_jstt_hd_item = itemView.findViewById(R.id.civ_jstt_hd_item);
                tv_jstt_hd_item_nickname = itemView.findViewById(R.id.tv_jstt_hd_item_nickname);
                tv_jstt_hd_item_create_time = itemView.findViewById(R.id.tv_jstt_hd_item_create_time);
                tv_jstt_hd_item_title = itemView.findViewById(R.id.tv_jstt_hd_item_title);
            }
        }

        @Override
        public RecycleAdapterPinglun.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(context).inflate(R.layout.jstt_hd_item, parent, false);
            RecycleAdapterPinglun.MyViewHolder holder = new RecycleAdapterPinglun.MyViewHolder(inflater);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecycleAdapterPinglun.MyViewHolder holder, int position) {
            // Each row shows the commenter's avatar from getUrl, with name, add time and the
            // comment text from getContnet.
            Glide.with(JyxqActivity.this)
                    .load(lPingData.get(position).getUrl())
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(holder.civ_jstt_hd_item);
            holder.tv_jstt_hd_item_nickname.setText(lPingData.get(position).getName());
            holder.tv_jstt_hd_item_create_time.setText(lPingData.get(position).getAdd_time());
            holder.tv_jstt_hd_item_title.setText(lPingData.get(position).getContnet());
        }

        @Override
        public int getItemCount() {
            return lPingData.size();
        }

        /**
         * As in the image adapter, one view type per position keeps holders tied to their own row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    //发表评论接口的请求
    private void sPinglun(String sPinglunContent) {
        dialogin("");
        String urlPath = Api.sUrl + Api.sPinglun;

        // 新建Json对象请求,使用Post方法
        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("sell_id", sShare_id);
        params.put("user_id", sUser_id);
        params.put("content", sPinglunContent);
        params.put("type", "3");

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlPath, jsonObject,
                // 访问成功要操作的内容
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        hideDialogin();
                        String result = response.toString();
                        System.out.println(result);
                        ChenggongBean chenggongBean = new Gson().fromJson(result, ChenggongBean.class);
                        if (chenggongBean.getCode()>0) {
                            // After a successful post the input box is cleared and the comment
                            // list is rebuilt from page 1, where the new comment shows.
                            etFxjyJyxqItem.setText("");
                            iPage = 1;
                            sFishingPolePing();
                        } else {
                            // A non-positive code shows the server's own message and keeps the
                            // typed text, so the user can try again.
                            Hint(chenggongBean.getMsg(),2);
                        }
                    }
                },
                // 访问失败要操作的内容
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogin();
                        //请求中产生了问题
                        error(error);
                    }
                });
        //执行访问
        requestQueue.add(jsonObjectRequest);
    }

    //    加载对话框
    private void dialogin(String message) {
        loadingDialog = new LoadingDialog(this, R.style.dialog, message, 3);
        loadingDialog.show();
    }

    /**
     * Guarded by NullTranslator.isNullEmpty because the field is null until the first dialogin;
     * only the dialog currently held in the field is dismissed.
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps a Volley failure to a user-facing hint; every request's error listener ends here after
     * its own cleanup.
     */
    private void error(VolleyError volleyError) {
        // The type checks below go from most specific to least, and anything not matched is shown
        // as the error's own toString.
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (volleyError instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (volleyError instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (volleyError instanceof ParseError) {
                Hint("数据格式错误",2);
            } else {
                Hint(volleyError.toString(),2);
            }
        }
    }
    //提示框
    protected void Hint(String sMassage,int iType) {
        new HintDialog(this,R.style.dialog,sMassage,iType,true).show();
    }
}
