/*
 * Shows a paged list of posts in one of three categories (purchase requests, supply offers or
 * shared experiences), chosen from a three-tab grid, under a publish button that unfolds three
 * shortcuts to the publishing screens. The mutable fields sType ("2" purchase, "1" supply, "3"
 * share) and iPage drive all of it: a tab tap, pull-to-refresh or load-more sets them and calls
 * sShareList or sPublishSupplyList. Those methods POST JSON through Volley, then replace or extend
 * mylist_data or arrlist and attach a RecycleAdapter. Every adapter call reads sType again to pick
 * its list and row layout. Views are bound in onCreateView, used from onViewCreated, and released
 * in onDestroyView after pending requests and menu animations are cancelled.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.example.administrator.zgscsc.bean.PublishSupplyListBean;
import com.example.administrator.zgscsc.bean.ShareListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FacaigouActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FafenxiangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.FagongjiActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.fabu.JyxqActivity;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FabugongyingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FabugongyingFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * The order of these labels gives each grid cell its index, which is compared with iPosition.
     * The label text itself is matched in the grid click handler to choose sType, so a label must
     * not change without changing that handler too.
     */
    private String[] tab = {"发采购", "发供应", "分享经验"};
    private static final String TAG = FabugongyingFragment.class.getSimpleName();
    private SharedPreferences pref;
    Unbinder unbinder;
    @BindView(R.id.rv_fbgy_item)
    RecyclerView rvFbgyItem;
    @BindView(R.id.sv_shouye)
    ObservableScrollView svShouye;
    @BindView(R.id.gv_fbgy_item)
    GridView gvFbgyItem;
    private MyAdapter myAdapter;
    /**
     * Static, so the highlighted tab index is shared by every instance of this fragment and
     * survives the view being rebuilt.
     */
    public static int iPosition = 0;//选择位置
    private String sUser_id = "";//用户id
    /**
     * Category sent to the server and read by the adapter. "2" goes with the purchase tab, "1"
     * with the supply tab and "3" with the share tab, whose list comes from a different endpoint.
     */
    private String sType = "2";
    /**
     * Page to request next. 1 means the reply replaces the list; a higher page appends to it. It
     * is decremented again when a load-more fails or returns no rows.
     */
    private int iPage = 1;
    LoadingDialog loadingDialog;
    /**
     * Rows shown while sType is "3". It is replaced on page 1 and extended on later pages.
     */
    private List<ShareListBean.DataBean> mylist_data;
    /**
     * Rows shown while sType is "1" or "2". It is replaced on page 1 and extended on later pages.
     */
    private List<PublishSupplyListBean.DataBean> arrlist;
    @BindView(R.id.iv_fabugongying_fabu)
    ImageView ivFabugongyingFabu;
    @BindView(R.id.tv_fabugongying_fcg)
    TextView tvFabugongyingFcg;
    @BindView(R.id.tv_fabugongying_fgy)
    TextView tvFabugongyingFgy;
    @BindView(R.id.tv_fabugongying_fxjy)
    TextView tvFabugongyingFxjy;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private RecycleAdapter recycleAdapter;
    /**
     * Created in onViewCreated; cancelled and stopped in onDestroyView.
     */
    RequestQueue queue;
    //菜单展开、收起的延时动作
    Handler handler = new Handler();

    public FabugongyingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FabugongyingFragment.
     */
    public static FabugongyingFragment newInstance(String param1, String param2) {
        // The values go through setArguments so they come back in onCreate even when the system
        // recreates the fragment through the empty constructor.
        FabugongyingFragment fragment = new FabugongyingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the constructor rather than
        // newInstance; the two params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fabugongying, container, false);
        // Until this runs, every @BindView field is null. The Unbinder is kept so onDestroyView
        // can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user id falls back to "" when none is stored. The adapter compares it with each
        // post's user id to hide the contact buttons on the user's own posts.
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_id = pref.getString("user_id", "");
        // A fresh queue is created for each view. That is why onDestroyView stops it instead of
        // keeping it for the next view.
        queue = Volley.newRequestQueue(getActivity());
        // This initial background is the one onViewClicked compares against to treat the menu as
        // closed; with any other drawable the first tap would run the closing branch.
        Drawable drawable = getResources().getDrawable(R.drawable.fb_jia);
        ivFabugongyingFabu.setBackground(drawable);
        // The tab grid is built before the first request; its highlight comes from iPosition,
        // which is reset just below.
        setGridView();
        // The fragment opens on the purchase list, type "2", which matches the tab selection
        // at index 0.
        iPosition = 0;
        sType = "2";
        // Requests page iPage of the purchase list. The reply's type check passes because sType
        // was just set to "2".
        sPublishSupplyList();
        //刷新事件
        smartRefresh();

    }

    /**
     * The publish button toggles the menu. Each of the three shortcut texts acts only while shown,
     * and folds the menu after starting its screen so it is closed when the user returns.
     */
    @OnClick(value = {R.id.iv_fabugongying_fabu, R.id.tv_fabugongying_fcg, R.id.tv_fabugongying_fgy, R.id.tv_fabugongying_fxjy})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_fabugongying_fabu:
                Drawable cureent = ivFabugongyingFabu.getBackground();
                Drawable constant = getResources().getDrawable(R.drawable.fb_jia);
                // The open or closed state of the menu lives only in the button's background, so
                // comparing constant states tells whether the plus icon is showing.
                if (cureent.getConstantState().equals(constant.getConstantState())) {
                    // Both the background and the image switch to the minus icon. The background
                    // is what the next tap compares to choose the closing branch.
                    Drawable drawable = getResources().getDrawable(R.drawable.fabu_jian);
                    ivFabugongyingFabu.setBackground(drawable);
                    ivFabugongyingFabu.setImageResource(R.drawable.fabu_jian);
                    // Reveal is staggered: share at 50 ms, supply at 100 ms and purchase at 150
                    // ms, each runnable posting the next one on the same handler, which
                    // onDestroyView clears.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvFabugongyingFxjy.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvFabugongyingFgy.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvFabugongyingFcg.setVisibility(View.VISIBLE);
                                        }
                                    }, 50);
                                }
                            }, 50);
                        }
                    }, 50);
                } else {
                    guanbi();
                }
                break;
            case R.id.tv_fabugongying_fxjy:


                // Opens the share editor with type "1", then folds the menu.
                if (tvFabugongyingFxjy.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(getActivity(), FafenxiangActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    guanbi();
                }
                break;
            case R.id.tv_fabugongying_fgy:
               
                if (tvFabugongyingFgy.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(getActivity(), FagongjiActivity.class));
                    guanbi();
                }
                break;
            case R.id.tv_fabugongying_fcg:
               
                if (tvFabugongyingFcg.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(getActivity(), FacaigouActivity.class));
                    guanbi();
                }
                break;

        }
    }

    /**
     * Folds the menu. It restores the plus icon at once, so the next tap opens the menu again,
     * then hides purchase, supply and share at 50, 100 and 150 ms, the reverse of the reveal
     * order. Refresh, load-more and tab switches call it too, so any list action closes the menu.
     */
    private void guanbi() {
        Drawable drawable = getResources().getDrawable(R.drawable.fb_jia);
        ivFabugongyingFabu.setBackground(drawable);
        ivFabugongyingFabu.setImageResource(R.drawable.fb_jia);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvFabugongyingFcg.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvFabugongyingFgy.setVisibility(View.INVISIBLE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvFabugongyingFxjy.setVisibility(View.INVISIBLE);
                            }
                        }, 50);
                    }
                }, 50);
            }
        }, 50);
    }

    /**
     * 刷新方法
     */
    public void smartRefresh() {
        // Pull-to-refresh always restarts at page 1 so the reply replaces the current list. sType
        // decides which endpoint is asked.
        srlControl.setOnRefreshListener(refreshlayout -> {//刷新
            srlControl.setEnableRefresh(true);
            guanbi();
            iPage = 1;
            if (sType.equals("3")) {
                sShareList();
            } else {
                sPublishSupplyList();
            }
        });
        srlControl.setOnLoadmoreListener(refreshlayout -> {//加载
            srlControl.setEnableLoadmore(true);
            guanbi();
            // The page is raised before the request is sent. For example, with page 2 shown, iPage
            // becomes 3; if page 3 fails or comes back empty, the handlers set it back to 2, so
            // the next pull asks for page 3 again.
            iPage++;
            if (sType.equals("3")) {
                sShareList();
            } else {
                sPublishSupplyList();
            }
        });
    }

    /**
     * 分享列表
     */
    private void sShareList() {
        // Fetches one page of shared-experience posts. Unlike the supply and purchase list, no
        // type field is sent.
        String url = Api.sUrl + Api.sShareList;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("page", String.valueOf(iPage));
        // The map holds only Strings, so the body carries the page as text, e.g. {"appId":…,
        // "page":"2"}.
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Whether to stop the refresh or the load-more indicator is decided from iPage as
                // it is when the reply arrives.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                // 只用当前选中标签的回复
                if (!sType.equals("3")) {
                    return;
                }
                // The raw reply is printed to standard output and then parsed by Gson into the
                // bean.
                String str = response.toString();
                System.out.println(str);
                ShareListBean shareListBean = new Gson().fromJson(str, ShareListBean.class);
                // Only a code above zero fills the list; any other code leaves the list as it was
                // and shows no message.
                if (shareListBean.getCode() > 0) {

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    // The first page replaces the backing list and gets a new adapter. Later pages
                    // append to the existing list; with no adapter on screen (the first page of
                    // this tab failed) the first page that arrives is shown.
                    if (iPage == 1 || rvFbgyItem.getAdapter() == null) {
                        // On page 1 a new adapter is created. mylist_data is assigned before
                        // setAdapter because attaching the adapter leads to getItemCount, which
                        // reads that list.
                        recycleAdapter = new RecycleAdapter(getActivity());
                        //设置布局
                        rvFbgyItem.setLayoutManager(linearLayoutManager);

                        mylist_data = shareListBean.getData();
                        //展示内容
                        rvFbgyItem.setAdapter(recycleAdapter);
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page means there is nothing further. The page number is
                        // stepped back so the next load-more asks for the same page again.
                        if (shareListBean.getData().size() == 0) {
                            iPage -= 1;
                        }
                        // New rows are appended to the same list object the attached adapter
                        // reads, so notifyDataSetChanged shows them.
                        mylist_data.addAll(shareListBean.getData());
                        rvFbgyItem.setAdapter(recycleAdapter);
                        recycleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the success path, the error path does not compare sType, so a failure
                // from a request sent under another tab still shows a hint.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;  //上拉加载失败，页码减回去
                }
                hideDialogin();
                // error() maps the Volley failure to a hint dialog.
                error(error);
            }
        });
        queue.add(request);
    }

    /**
     * 供应、采购列表
     */
    private void sPublishSupplyList() {
        // Fetches one page of supply or purchase posts. The type sent is sType at the time of
        // sending.
        String url = Api.sUrl + Api.sPublishSupplyList;
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        // The listener below reads this map again, so the type a request was sent with can be
        // compared with the tab selected when its reply arrives.
        map.put("type", sType);
        map.put("page", String.valueOf(iPage));
        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                // 只用当前选中标签的回复
                if (!sType.equals(map.get("type"))) {
                    return;
                }
                String str = response.toString();
                System.out.println(str);
                PublishSupplyListBean publishSupplyListBean = new Gson().fromJson(str, PublishSupplyListBean.class);
                if (publishSupplyListBean.getCode() > 0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    // Same rule as the share list: page 1, or no adapter attached after a tab
                    // switch, builds a new adapter over a replaced list.
                    if (iPage == 1 || rvFbgyItem.getAdapter() == null) {
                        recycleAdapter = new RecycleAdapter(getActivity());
                        //设置布局
                        rvFbgyItem.setLayoutManager(linearLayoutManager);

                        // arrlist must be set before setAdapter, because getItemCount reads it for
                        // these types.
                        arrlist = publishSupplyListBean.getData();
                        //展示内容
                        rvFbgyItem.setAdapter(recycleAdapter);
                        recycleAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page steps the page number back, so the next load-more
                        // repeats this page.
                        if (publishSupplyListBean.getData().size() == 0) {
                            iPage -= 1;
                        }
                        arrlist.addAll(publishSupplyListBean.getData());
                        rvFbgyItem.setAdapter(recycleAdapter);
                        recycleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    iPage--;  //上拉加载失败，页码减回去
                }
                hideDialogin();
                error(error);
            }
        });
        queue.add(request);
    }

    /**
     * One adapter class serves all three categories. Every method reads sType again instead of
     * keeping its own copy, so sType must not change while an adapter over the other list stays
     * attached. The tab handler detaches the adapter in the same click that changes sType.
     */
    public class RecycleAdapter
            extends RecyclerView.Adapter<RecycleAdapter.MyViewHolder> {

        private Context context;
        /**
         * Holds the row view most recently inflated in onCreateViewHolder, not a LayoutInflater.
         */
        private View inflater;

        public RecycleAdapter(Context context) {
            this.context = context;
        }

        /**
         * The row layout follows sType: fb_fx_item for shares and fb_gycg_item for supply and
         * purchase. The MyViewHolder constructor branches on the same test, so the two must stay
         * in step.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (sType.equals("3")) {
                inflater = LayoutInflater.from(context)
                        .inflate(R.layout.fb_fx_item, viewGroup, false);
            } else {
                inflater = LayoutInflater.from(context)
                        .inflate(R.layout.fb_gycg_item, viewGroup, false);
            }
            MyViewHolder holder = new MyViewHolder(inflater);
            return holder;
        }

        /**
         * Fills a row from mylist_data for shares or from arrlist otherwise. In the second case
         * the labels and visible parts depend on whether sType is "1" or "2".
         */
        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            if (sType.equals("3")) {
                //头像
                Glide.with(FabugongyingFragment.this.getActivity())
                        .load(mylist_data.get(i).getHeadimgurl())
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(myViewHolder.civ_fb_fx_item);
                //昵称
                myViewHolder.tv_fb_fx_item_nickname.setText(mylist_data.get(i).getNickname());
                //发布日期
                myViewHolder.tv_fb_fx_item_create_time.setText("发布日期：" + mylist_data.get(i).getCreate_time());
                //标题
                myViewHolder.tv_fb_fx_item_title.setText(mylist_data.get(i).getTitle());
                // The picture strip is hidden for posts without images; otherwise up to the first
                // three images are loaded. For example, a post with five images shows indices 0, 1
                // and 2.
                if (mylist_data.get(i).getImg().size() == 0) {
                    myViewHolder.ll_fb_fx_item_gy_tp.setVisibility(View.GONE);
                } else {
                    myViewHolder.ll_fb_fx_item_gy_tp.setVisibility(View.VISIBLE);
                }
                //图片
                if (mylist_data.get(i).getImg().size() >= 1) {
                    Glide.with(FabugongyingFragment.this.getActivity())
                            .load(mylist_data.get(i).getImg().get(0))
                            .asBitmap()
                            .placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(myViewHolder.iv_fb_gc_item_img1);
                }
                if (mylist_data.get(i).getImg().size() >= 2) {
                    Glide.with(FabugongyingFragment.this.getActivity())
                            .load(mylist_data.get(i).getImg().get(1))
                            .asBitmap()
                            .placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(myViewHolder.iv_fb_gc_item_img2);
                }
                if (mylist_data.get(i).getImg().size() >= 3) {
                    Glide.with(FabugongyingFragment.this.getActivity())
                            .load(mylist_data.get(i).getImg().get(2))
                            .asBitmap()
                            .placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(myViewHolder.iv_fb_gc_item_img3);
                }
                // Tapping the card opens the experience detail screen with this post's id, read
                // from the list at tap time.
                myViewHolder.cv_fb_fx_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), JyxqActivity.class);
                        intent.putExtra("id", mylist_data.get(i).getId());
                        startActivity(intent);
                    }
                });
                //点赞
                myViewHolder.tv_fb_fx_item_zan.setText(mylist_data.get(i).getZan_num());
                //阅读量
                myViewHolder.tv_fb_fx_item_liulan.setText(mylist_data.get(i).getRemark_num());
            } else {
                if (TextUtils.isEmpty(arrlist.get(i).getLogo())) {
                    myViewHolder.cv_fb_gc_item_gy_sp.setVisibility(View.GONE);
                } else {
                    myViewHolder.cv_fb_gc_item_gy_sp.setVisibility(View.VISIBLE);
                }
                // Supply ("1"): shows the gz1 contact button and the product image card, hides the
                // purchase row, labels the two address fields as supply address and supply time,
                // and shows shop_num in the unit field. Purchase ("2"): shows the gz contact
                // button and the purchase row, uses receiving place and expected source place, and
                // hides the unit field.
                if (sType.equals("1")) {
                    myViewHolder.tv_fb_gc_item_gz1.setVisibility(View.VISIBLE);
                    myViewHolder.tv_fb_gc_item_gz.setVisibility(View.GONE);
                    myViewHolder.ll_fb_gc_item_cg.setVisibility(View.GONE);
                    myViewHolder.cv_fb_gc_item_gy_sp.setVisibility(View.VISIBLE);
                    myViewHolder.ll_fb_gc_item_gy_tp.setVisibility(View.GONE);
                    //供货地址
                    myViewHolder.tv_shd.setText("供货地址");
                    myViewHolder.tv_qyd.setText("供货时间");
                    myViewHolder.tv_fb_gc_item_dz.setText(arrlist.get(i).getAddress());
                    myViewHolder.tv_fb_gc_item_address.setText(arrlist.get(i).getSupplier_time());
                    myViewHolder.tv_item_unit.setVisibility(View.VISIBLE);
                    myViewHolder.tv_item_unit.setText(arrlist.get(i).getShop_num());
                } else if (sType.equals("2")) {
                    myViewHolder.tv_fb_gc_item_gz1.setVisibility(View.GONE);
                    myViewHolder.tv_fb_gc_item_gz.setVisibility(View.VISIBLE);
                    myViewHolder.ll_fb_gc_item_cg.setVisibility(View.VISIBLE);
                    myViewHolder.cv_fb_gc_item_gy_sp.setVisibility(View.GONE);
                    myViewHolder.ll_fb_gc_item_gy_tp.setVisibility(View.GONE);
                    //收货地
                    myViewHolder.tv_shd.setText("收货地");
                    myViewHolder.tv_qyd.setText("期望货源地");
                    myViewHolder.tv_fb_gc_item_dz.setText(arrlist.get(i).getAddress());
                    myViewHolder.tv_fb_gc_item_address.setText(arrlist.get(i).getExpect_address());
                    myViewHolder.tv_item_unit.setVisibility(View.GONE);
                    myViewHolder.tv_item_unit.setText("");
                }
                // This runs after the type branch so that, on the user's own posts, it overrides
                // whichever contact button that branch made visible.
                if (arrlist.get(i).getUser_id().equals(sUser_id)) {
                    myViewHolder.tv_fb_gc_item_gz1.setVisibility(View.GONE);
                    myViewHolder.tv_fb_gc_item_gz.setVisibility(View.GONE);
                }
                //关注我，可直接打电话
                myViewHolder.tv_fb_gc_item_gz.setOnClickListener(new View.OnClickListener() {
                    // Both contact buttons open the dialer with the poster's phone. If the phone
                    // is empty, a hint with sign 1 says no contact is available.
                    @Override
                    public void onClick(View view) {
                        String phone = arrlist.get(i).getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            diallPhone(phone);
                        } else {
                            Hint("暂无联系方式", 1);
                        }

                    }
                });
                myViewHolder.tv_fb_gc_item_gz1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String phone = arrlist.get(i).getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            diallPhone(phone);
                        } else {
                            Hint("暂无联系方式", 1);
                        }

                    }
                });
                //供应时图片
                Glide.with(FabugongyingFragment.this.getActivity())
                        .load(arrlist.get(i).getLogo())
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(myViewHolder.iv_fb_gc_item_gy_sp);
                //头像
                Glide.with(FabugongyingFragment.this.getActivity())
                        .load(arrlist.get(i).getHeadimgurl())
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(myViewHolder.civ_fb_gc_item);
                //昵称
                myViewHolder.tv_fb_gc_item_nickname.setText(arrlist.get(i).getNickname());
                //发布日期
                myViewHolder.tv_fb_gc_item_create_time.setText("发布日期：" + arrlist.get(i).getCreate_time());
                //标题
                myViewHolder.tv_fb_gc_item_title.setText(arrlist.get(i).getTitle());
                //分类
                myViewHolder.tv_fb_gc_item_fenlei.setText(arrlist.get(i).getType_name());
                //数量
                myViewHolder.tv_fb_gc_item_shop_num.setText(arrlist.get(i).getShop_num());
                //价格
                myViewHolder.tv_fb_gc_item_purchase.setText(arrlist.get(i).getPurchase());
                //备注
                if (!TextUtils.isEmpty(arrlist.get(i).getContent()) && !"null".equals(arrlist.get(i).getContent())) {
                    // Text that is empty, or is the literal string "null", is shown as an empty
                    // note.
                    myViewHolder.tv_fb_gc_item_content.setText(arrlist.get(i).getContent());
                } else {
                    myViewHolder.tv_fb_gc_item_content.setText("");

                }
            }

        }

        /**
         * The count comes from the list that sType selects. That list must already be assigned,
         * which both request methods do before attaching an adapter.
         */
        @Override
        public int getItemCount() {
            if (sType.equals("3")) {
                return mylist_data.size();
            } else {
                return arrlist.size();
            }
        }

        /**
         * Returning the position as the view type gives every row its own type. RecyclerView then
         * reuses a holder only for the same position, and onCreateViewHolder runs at least once
         * per position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        //自定义样式
        class MyViewHolder
                extends RecyclerView.ViewHolder {

            /**
             * The first group of fields is for share rows. The group after the blank line is for
             * supply and purchase rows. Only the group matching sType when the holder is built is
             * filled in; the others stay null.
             */
            CardView cv_fb_fx_item;
            CircleImageView civ_fb_fx_item;
            TextView tv_fb_fx_item_nickname;
            TextView tv_fb_fx_item_create_time;
            TextView tv_fb_fx_item_title;
            ImageView iv_fb_gc_item_img1;
            ImageView iv_fb_gc_item_img2;
            ImageView iv_fb_gc_item_img3;
            TextView tv_fb_fx_item_zan;
            TextView tv_fb_fx_item_liulan;
            LinearLayout ll_fb_fx_item_gy_tp;

            CardView cv_fb_gc_item;
            CircleImageView civ_fb_gc_item;//头像
            TextView tv_fb_gc_item_nickname;//昵称
            TextView tv_fb_gc_item_create_time;//日期
            TextView tv_fb_gc_item_gz;//关注
            TextView tv_fb_gc_item_gz1;//关注
            TextView tv_fb_gc_item_title;//标题
            TextView tv_fb_gc_item_fenlei;//分类

            TextView tv_fb_gc_item_dz;//供货地址/收货地
            TextView tv_fb_gc_item_address;//供货时间/期望货源地
            TextView tv_fb_gc_item_content;//备注

            TextView tv_fb_gc_item_shop_num;//数量
            TextView tv_fb_gc_item_purchase;//价格
            TextView tv_item_unit;
            LinearLayout ll_fb_gc_item_cg;
            ImageView iv_fb_gc_item_gy_sp;
            CardView cv_fb_gc_item_gy_sp;
            LinearLayout ll_fb_gc_item_gy_tp;

            TextView tv_shd;
            TextView tv_qyd;

            /**
             * Looks up the views of whichever layout onCreateViewHolder inflated, so it relies on
             * sType not having changed between inflation and this constructor.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                if (sType.equals("3")) {
                    cv_fb_fx_item = (CardView) itemView.findViewById(R.id.cv_fb_fx_item);
                    civ_fb_fx_item = (CircleImageView) itemView.findViewById(R.id.civ_fb_fx_item);//头像
                    tv_fb_fx_item_nickname = (TextView) itemView.findViewById(R.id.tv_fb_fx_item_nickname);//昵称
                    tv_fb_fx_item_create_time = (TextView) itemView.findViewById(R.id.tv_fb_fx_item_create_time);//日期
                    tv_fb_fx_item_title = (TextView) itemView.findViewById(R.id.tv_fb_fx_item_title);//标题
                    iv_fb_gc_item_img1 = (ImageView) itemView.findViewById(R.id.iv_fb_gc_item_img1);
                    iv_fb_gc_item_img2 = (ImageView) itemView.findViewById(R.id.iv_fb_gc_item_img2);
                    iv_fb_gc_item_img3 = (ImageView) itemView.findViewById(R.id.iv_fb_gc_item_img3);
                    tv_fb_fx_item_zan = (TextView) itemView.findViewById(R.id.tv_fb_fx_item_zan);
                    tv_fb_fx_item_liulan = (TextView) itemView.findViewById(R.id.tv_fb_fx_item_liulan);
                    ll_fb_fx_item_gy_tp = (LinearLayout) itemView.findViewById(R.id.ll_fb_fx_item_gy_tp);
                } else {
                    cv_fb_gc_item = (CardView) itemView.findViewById(R.id.cv_fb_gc_item);
                    civ_fb_gc_item = (CircleImageView) itemView.findViewById(R.id.civ_fb_gc_item);//头像
                    tv_fb_gc_item_nickname = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_nickname);//昵称
                    tv_fb_gc_item_create_time = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_create_time);//日期
                    tv_fb_gc_item_gz = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_gz);//关注
                    tv_fb_gc_item_gz1 = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_gz1);//关注
                    tv_fb_gc_item_title = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_title);//标题
                    tv_fb_gc_item_fenlei = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_fenlei);//分类

                    tv_fb_gc_item_dz = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_dz);//供货地址/收货地
                    tv_fb_gc_item_address = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_address);//供货时间/期望货源地
                    tv_fb_gc_item_content = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_content);//备注

                    tv_fb_gc_item_shop_num = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_shop_num);
                    tv_fb_gc_item_purchase = (TextView) itemView.findViewById(R.id.tv_fb_gc_item_purchase);
                    tv_item_unit = (TextView) itemView.findViewById(R.id.tv_item_unit);
                    ll_fb_gc_item_cg = (LinearLayout) itemView.findViewById(R.id.ll_fb_gc_item_cg);
                    iv_fb_gc_item_gy_sp = (ImageView) itemView.findViewById(R.id.iv_fb_gc_item_gy_sp);
                    cv_fb_gc_item_gy_sp = (CardView) itemView.findViewById(R.id.cv_fb_gc_item_gy_sp);
                    ll_fb_gc_item_gy_tp = (LinearLayout) itemView.findViewById(R.id.ll_fb_gc_item_gy_tp);
                    tv_shd = (TextView) itemView.findViewById(R.id.tv_shd);
                    tv_qyd = (TextView) itemView.findViewById(R.id.tv_qyd);
                }
            }
        }
    }


    /**
     * Sets a ListView's height to the sum of its rows so that all of them are laid out at once.
     * Each row is measured at most screen width with no height limit. Then one divider per row
     * plus one is added. For example, three 100 px rows with 2 px dividers give 300 + 2 × 4 = 308.
     * The adapter must be a BaseAdapter, or the cast fails.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        WindowManager wm = this.getActivity().getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        // Zero is MeasureSpec.UNSPECIFIED with size 0, so each row takes its natural height.
        int heightMeasureSpec = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(widthMeasureSpec, heightMeasureSpec);
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds count + 1 dividers: for example, 2 px dividers over 3 rows add 8 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        listView.setLayoutParams(params);
    }

    /**
     * 设置菜单
     */
    private void setGridView() {

        // Builds one map per tab holding its label and its index as a string. The grid adapter
        // compares that index with iPosition to highlight the selected tab.
        ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();//实例化集合
        for (int i = 0; i < tab.length; i++) {//把菜单名称放到集合里
            HashMap<String, String> map = new HashMap<>();
            map.put("ItemName", tab[i]);
            map.put("ItemId", String.valueOf(i));
            arrlist.add(map);
        }
        myAdapter = new MyAdapter(getActivity());//实例化适配器
        // The list is assigned straight after construction; getCount reads this field, so the grid
        // must not be asked for its size before this.
        myAdapter.arrlist = arrlist;//把集合放到适配器里
        //把适配器放到grid
        gvFbgyItem.setAdapter(myAdapter);
    }

    /**
     * 适配器
     */
    private class MyAdapter
            extends BaseAdapter {
        /**
         * Filled by setGridView; one map per tab with keys "ItemName" and "ItemId".
         */
        ArrayList<HashMap<String, String>> arrlist;
        private LayoutInflater inflater;
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);//创建一个布局文件
            ArrayList<HashMap<String, String>> arrlist = new ArrayList<>();//菜单名称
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
        public View getView(final int postion, View convertView, ViewGroup viewGroup) {
            //打开item布局文件
            if (convertView == null) {
                // Rows are inflated with no parent, so the root element's layout_ attributes in
                // zx_fl_item are not applied.
                convertView = inflater.inflate(R.layout.zx_fl_item, null);
            }
            //事件
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_fl_item);

            TextView textView = (TextView) convertView.findViewById(R.id.zx_fl_item_name);//布局item显示大类名称
            TextView textView1 = (TextView) convertView.findViewById(R.id.zx_fl_item);//选中标识

            textView.setText(arrlist.get(postion).get("ItemName"));//放入item的textview里
            // Only the row whose ItemId equals iPosition gets theme-coloured text and a
            // theme-coloured marker; the others get grey text and a transparent marker. For
            // example, after tapping the third tab, iPosition is 2 and only that row is
            // highlighted.
            if (iPosition == Integer.valueOf(arrlist.get(postion).get("ItemId"))) {
                textView.setTextColor(textView.getResources().getColor(R.color.theme));
                textView1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.theme));

            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.hui999999));
                textView1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.touming));
            }
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight moves first and the grid redraws; the list itself changes only
                    // when the new request answers.
                    iPosition = postion;
                    notifyDataSetChanged();
                    // The tab's label text decides sType, so these literals must match the tab
                    // array.
                    if (arrlist.get(postion).get("ItemName").equals("发采购")) {
                        sType = "2";
                    } else if (arrlist.get(postion).get("ItemName").equals("发供应")) {
                        sType = "1";
                    } else if (arrlist.get(postion).get("ItemName").equals("分享经验")) {
                        sType = "3";
                    }
                    // 切换分类时从第一页重新加载
                    iPage = 1;
                    // the adapter on screen reads sType, so it comes off until the new list arrives
                    rvFbgyItem.setAdapter(null);
                    // A tab switch restarts at page 1 of the newly chosen category.
                    if (sType.equals("3")) {
                        sShareList();
                    } else {
                        sPublishSupplyList();
                    }
                    // Any tab switch also folds the publish menu.
                    guanbi();
                }
            });


            return convertView;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁时取消未返回的请求和菜单的延时动作，之后不会再碰已解绑的控件
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // This filter accepts every request, so all pending requests are cancelled and
                // none of their listeners run after the views are unbound.
                return true;
            }
        });
        // The queue is stopped, not kept, because onViewCreated builds a new one each time the
        // view is created.
        queue.stop();
        handler.removeCallbacksAndMessages(null);
        // Unbinds the ButterKnife views once the fragment's view is destroyed.
        unbinder.unbind();
    }

    /**
     * 打电话
     */
    public void diallPhone(String sPhone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sPhone));
        startActivity(intent);
    }

    /**
     * 显示dialog信息
     */
    private void dialogin(String str) {
        // The dialog is kept in loadingDialog so that hideDialogin, which both list requests call
        // on reply or failure, can dismiss it.
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, str, 3);
        loadingDialog.show();
    }

    /**
     * 取消dialog信息
     */
    private void hideDialogin() {
        // Dismisses the dialog last created by dialogin, unless NullTranslator reports it as null
        // or empty.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 弹窗提示
     */
    protected void Hint(String msg, int sign) {
        // Each call shows a new dialog. The sign value is passed through: 1 for a missing phone
        // and 2 for request failures.
        HintDialog hintDialog = new HintDialog(getActivity(), R.style.dialog, msg, sign, true);
        hintDialog.show();
    }

    /**
     * 错误信息
     */
    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Volley's error classes are checked in order. NoConnectionError is a NetworkError, so
            // it gets the "check the network" hint. Failures that match none of these show the
            // error's own toString.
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
