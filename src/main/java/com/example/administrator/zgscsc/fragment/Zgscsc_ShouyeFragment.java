/*
 * Builds an Android home screen that fills a banner, several category and media grids, a news list
 * and a flash-sale block from Volley JSON requests, and keeps a flash-sale countdown running.
 * onViewCreated finds the views, wires the links to other screens, then fires every loader.
 * Pull-to-refresh reruns the loaders, and load-more fetches the next news page by raising iPage.
 * Each reply is parsed with Gson or org.json, and a positive code hands the data to a private
 * BaseAdapter subclass set on a MyGridView. The flash-sale reply starts tiem, which drives a
 * one-second Handler tick that redraws the clock and a Timer that reloads the flash sale when the
 * period runs out; the two share totalSec and both stop in onDestroyView.
 */
package com.example.administrator.zgscsc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.Jjcc;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.activity.ShouyeActivity;
import com.example.administrator.zgscsc.activity.ZhiboActivityShouye;
import com.example.administrator.zgscsc.bean.BroadcastBean;
import com.example.administrator.zgscsc.bean.GoodTypelistBean;
import com.example.administrator.zgscsc.bean.RemenZixunBean;
import com.example.administrator.zgscsc.bean.ShopindesAppBean;
import com.example.administrator.zgscsc.data.ImageListArray;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.Erci_SplbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.FjmmActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.Shouye_QueryActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang.ChuidiaochangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ShuichanjidiActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu.ShuihuoyunshuActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu.WycyLbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.yididaiban.YddbActivity;
import com.example.administrator.zgscsc.ercigaiban.fenlei.Erci_FenleiActivity;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_FenleiActivity;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_ShouyeActivity;
import com.example.administrator.zgscsc.sc_activity.GuanggaoActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.example.administrator.zgscsc.zb_activity.ZhiboActivity;
import com.google.gson.Gson;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Zgscsc_ShouyeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Zgscsc_ShouyeFragment extends Fragment {

    private static final String TAG = Zgscsc_ShouyeFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private MyGridView gv_shangcheng;
    private MyGridView gv_shangcheng_mx;
    private LinearLayout ll_shangcheng_item_mx;
    private MyGridView mgv_fjsc_shouye_fenlei;
    private MyGridView mgv_tu;
    private MyAdapterMx myAdapterMx;
    /**
     * Parallel to the banner list: index i holds the id and link of the i-th entry of the last
     * banner reply, so a banner click at position i reads its link from here.
     */
    List<String> catList1_ad_id = new ArrayList<>();
    List<String> catList1_ad_link = new ArrayList<>();
    /**
     * Created in onViewCreated, so every loader must run after that point; onDestroyView cancels
     * and stops it.
     */
    RequestQueue queue = null;
    /**
     * Stays null until dialogin runs for a flash-sale item click; hideDialogin, which every
     * listener in this class calls, dismisses it.
     */
    LoadingDialog loadingDialog;
    private SharedPreferences pref;
    /**
     * Read once from the default SharedPreferences under user_id in onViewCreated, with an empty
     * default; appended to news links and put into the goods-detail URL.
     */
    private String sUser_id = "";
    /**
     * 0 until the first successful flash-sale reply, then 1; it decides whether tiem runs alone or
     * only after the previous countdown is stopped.
     */
    int itime = 0;
    /**
     * Remaining flash-sale time as H:M:S text from the last reply; tiem splits it on colons into
     * three integers, so any other shape throws there.
     */
    private String resultLinetime = "";
    /**
     * Written by tiem and lowered by runnable once a second. Both run on the main thread, because
     * Volley delivers replies there and runnable is posted to handler.
     */
    private long totalSec = 0;//倒计时总秒数
    private TextView tv_shangcheng_mx_time_s;//秒杀-小时
    private TextView tv_shangcheng_mx_time_f;//秒杀-分钟
    private TextView tv_shangcheng_mx_time_m;//秒杀-秒
    private RecyclerViewBanner rv_banner;
    SmartRefreshLayout srlControl;
    private MyGridView mgv_shouye_zixun;
    /**
     * News page number built into the query_zx URL; reset to 1 on refresh, raised by load-more,
     * and lowered back when a later page comes back empty so the next load-more asks for that page
     * again.
     */
    int iPage=1;
    MyAdapterZixun myAdapterZixun;
    private TextView tv_shouye_two_count;
    private TextView tv_shouyq_qgsc_ckgd;
    private TextView tv_shouyq_fjsc_ckgd;
    private TextView tv_shouyq_zb_ckgd;
    private CardView cv_shouye_banner;
    private ImageView iv_shouye_query;
    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that creates the fragment. The TimerTask runs on the Timer's own thread and posts
     * what 1 here, so the reload and its view updates run on the handler's thread instead.
     */
    final Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 comes only from the TimerTasks and means the flash-sale period has run
                // out; other values are ignored.
                case 1:
                    update();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        void update() {
            //刷新msg的内容
            sMiaoshaindex();
        }
    };

    /**
     * One tick of the on-screen countdown: takes a second off totalSec, formats it and writes the
     * three boxes. Example: 8340 becomes 8339, formats as 2:18:59 and shows as 02, 18, 59. It
     * posts itself again one second later only while totalSec stays above zero, so the chain ends
     * once the clock reads zero, and sMiaoshaindex removes it early when a reload restarts the
     * countdown.
     */
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            totalSec=totalSec-1;
            String abc =formatLongToTimeStr(totalSec);

            String[] split1 = abc.split(":");//  2:18:59 分离 为  时 分 秒
            for (int part = 0; part < split1.length; part++) {

                if (part == 0) {//时
                    String s = split1[0];
                    int i = Integer.valueOf(split1[0]).intValue();
                    // Single-digit fields get a leading zero so each box shows two digits; values
                    // of 10 and up are shown as they come.
                    if (i<10){
                        s= "0"+split1[0];
                    }
                    tv_shangcheng_mx_time_s.setText(s);
                }
                if (part==1){//分
                    String s = split1[1];
                    int i = Integer.valueOf(split1[1]).intValue();
                    if (i<10){
                        s= "0"+split1[1];
                    }
                    tv_shangcheng_mx_time_f.setText(s);
                }
                if (part==2){//秒
                    String s = split1[2];
                    int i = Integer.valueOf(split1[2]).intValue();
                    if (i<10){
                        s= "0"+split1[2];
                    }
                    tv_shangcheng_mx_time_m.setText(s);
                }
            }
            if(totalSec>0){
                handler.postDelayed(this, 1000);
            }

        }
    };
    /**
     * Initial pair only: tiem cancels both and builds a new Timer and TimerTask each time, because
     * a cancelled java.util.Timer accepts no new tasks and a TimerTask can be scheduled only once.
     */
    Timer timer=new Timer();
    TimerTask task =new TimerTask(){
        @Override
        public void run() {
            Message message =new Message();
            message.what=1;
            handler.sendMessage(message);
        }
    };
    /**
     * Name and mipmap pairs filled by addingData.
     */
    private List<ImageListArray> onePieceList_qgsc = new ArrayList<>();
    private List<ImageListArray> onePieceList_fjsc = new ArrayList<>();

    public Zgscsc_ShouyeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Zgscsc_ShouyeFragment.
     */
    public static Zgscsc_ShouyeFragment newInstance(String param1, String param2) {
        Zgscsc_ShouyeFragment fragment = new Zgscsc_ShouyeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_zgscsc__shouye, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new request queue per view, stopped in onDestroyView; every loader adds to it, so none
        // may run before this line.
        queue = Volley.newRequestQueue(getActivity());
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_id = pref.getString("user_id", "");

        srlControl = (SmartRefreshLayout)view. findViewById(R.id.srl_control);
        rv_banner = (RecyclerViewBanner)view. findViewById(R.id.rv_banner);
        mgv_shouye_zixun = (MyGridView)view. findViewById(R.id.mgv_shouye_zixun);
        mgv_shouye_zixun.setSelector(new ColorDrawable(0));//去点击阴影



        gv_shangcheng = (MyGridView)view. findViewById(R.id.gv_shangcheng);
        mgv_fjsc_shouye_fenlei = (MyGridView)view. findViewById(R.id.mgv_fjsc_shouye_fenlei);
        tv_shangcheng_mx_time_s = (TextView)view. findViewById(R.id.tv_shangcheng_mx_time_s);
        tv_shangcheng_mx_time_f = (TextView)view. findViewById(R.id.tv_shangcheng_mx_time_f);
        tv_shangcheng_mx_time_m = (TextView)view. findViewById(R.id.tv_shangcheng_mx_time_m);
        ll_shangcheng_item_mx = (LinearLayout)view. findViewById(R.id.ll_shangcheng_item_mx);
        gv_shangcheng_mx = (MyGridView)view. findViewById(R.id.gv_shangcheng_mx);
        cv_shouye_banner = (CardView)view. findViewById(R.id.cv_shouye_banner);
        tv_shouyq_qgsc_ckgd = (TextView)view. findViewById(R.id.tv_shouyq_qgsc_ckgd);
        tv_shouye_two_count = (TextView)view. findViewById(R.id.tv_shouye_two_count);
        iv_shouye_query= (ImageView)view . findViewById(R.id.iv_shouye_query);

        iv_shouye_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), Shouye_QueryActivity.class);
                startActivity(intent);
            }
        });

        // Created before any reply arrives so gv_zixun1 always has an adapter with a non-null list
        // to append to, even if page 1 never loaded.
        myAdapterZixun=new MyAdapterZixun(getActivity());
        tv_shouyq_qgsc_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ShouyeActivity.class);
                startActivity(intent);
            }
        });


        tv_shouyq_fjsc_ckgd = (TextView)view. findViewById(R.id.tv_shouyq_fjsc_ckgd);

        tv_shouyq_fjsc_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), Fjsc_ShouyeActivity.class);
                startActivity(intent);
            }
        });
        tv_shouyq_zb_ckgd = (TextView)view. findViewById(R.id.tv_shouyq_zb_ckgd);

        tv_shouyq_zb_ckgd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), ZhiboActivityShouye.class);
                startActivity(intent);
            }
        });

        mgv_tu = (MyGridView)view. findViewById(R.id.mgv_tu);
        iPage=1;

        // The flash-sale adapter is set once here with an empty list; later replies swap its list
        // through setNotifyDataList instead of setting a new adapter.
        myAdapterMx=new MyAdapterMx(getActivity());
        gv_shangcheng_mx.setAdapter(myAdapterMx);
        addingData();

        // All loaders fire together and their replies may arrive in any order; each one dismisses
        // the loading dialog when it lands.
        shangcheng();
        smartRefresh();
        query_zhibo();
        query_zx();
        sGoodTypelist();
        sShopindexApp();
        sMiaoshaindex();
    }
    /**
     * Stops the flash-sale timer, the countdown tick and the page's request queue with the view,
     * and drops the replies still pending, so no request, reply or tick outlives the page.
     */
    @Override
    public void onDestroyView() {
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        queue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        queue.stop();
        super.onDestroyView();
    }

    /**
     * Registers the pull and load-more listeners. A pull reloads every section and resets iPage to
     * 1 before query_zx, because the URL reads iPage at the moment of the call. Only shangcheng's
     * listeners end the pull animation, so it stops when the banner reply or its error arrives. A
     * load-more raises iPage by one and fetches that news page; query_zx's listeners end the load
     * animation.
     */
    public void smartRefresh( ){
        srlControl.setOnRefreshListener(refreshLayout-> {
                srlControl.setEnableRefresh(true);
            shangcheng();
            sMiaoshaindex();
            query_zhibo();
            iPage=1;
            query_zx();
            sGoodTypelist();
            sShopindexApp();
            });

            srlControl.setOnLoadmoreListener(refreshLayout -> {
               srlControl.setEnableLoadmore(true);
                iPage+=1;
                query_zx();
            });

    }

    /**
     * Loads the nearby-mall category list and builds its 4-column grid. A non-positive code shows
     * the server message instead.
     */
    private void sShopindexApp() {
        String url= Api.sUrl+ Api.sShopindexApp;

        Map map = new HashMap();
        map.put("appId", Api.sApp_Id);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String json = response.toString();
                // Gson fills the bean from the whole reply text; the grid gets a new adapter each
                // time, so a refresh replaces the old categories rather than adding to them.
                ShopindesAppBean appShouyeBean = new Gson().fromJson(json, ShopindesAppBean.class);
                if (appShouyeBean.getCode()>0){
                    List<ShopindesAppBean.DataBean.TypelistBean> typelist = appShouyeBean.getData().getTypelist();
                    fjsc_gridviewdata(typelist);
                }else {
                    Hint(appShouyeBean.getMsg(),2);
                }
                Log.d(TAG, "response -> " + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                // Transport failures here go through error, which picks a dialog message by the
                // Volley failure type.
                error(volleyError);
            }
        });


        queue.add(jsonObjectRequest);
    }

    /**
     * POSTs the appId as a JSON body. A positive code rebuilds the gv_shangcheng category grid
     * through qgsc_gridviewdata, a non-positive code shows the server message, and a transport
     * failure goes to error.
     */
    private void sGoodTypelist() {
        String url= Api.sUrl+ Api.sGoodTypelist;

        Map map = new HashMap();
        map.put("appId", Api.sApp_Id);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String json = response.toString();
                System.out.println(json);
                GoodTypelistBean goodTypelistBean = new Gson().fromJson(json, GoodTypelistBean.class);
                if (goodTypelistBean.getCode()>0){
                    List<GoodTypelistBean.DataBean> data1 = goodTypelistBean.getData();
                    qgsc_gridviewdata(data1);
                }else {
                    Hint(goodTypelistBean.getMsg(),2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });

        queue.add(jsonObjectRequest);
    }

    /**
     * Loads the flash-sale block and restarts its countdown. The reply must carry code, msg and
     * data, where data holds linetime and goodlsit. A positive code shows the block, hands
     * linetime to tiem and lists at most three goods, while a non-positive code changes nothing
     * and shows no message. A missing key throws JSONException, which ends the rest of the parse.
     * The Timer calls this again through handler when the period ends, so each reload restarts the
     * countdown from the new linetime.
     */
    private void sMiaoshaindex() {
        String url= Api.sUrl+ Api.sMiaoshaindex;

        Map map = new HashMap();
        map.put("appId", Api.sApp_Id);

        JSONObject jsonObject = new JSONObject(map);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                // 页面已关闭，不再重新开始倒计时
                if (getView() == null) {
                    return;
                }

                String json = response.toString();
                System.out.println(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    int i = jsonObject.getInt("code");
                    if (i>0){
                        ll_shangcheng_item_mx.setVisibility(View.VISIBLE);
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);

                        ArrayList<HashMap<String, Object>> arrmylist=new ArrayList<>();
                        resultLinetime=jsonObject1.getString("linetime");
                        // The first reply only starts tiem; later ones first remove the pending
                        // tick and cancel the running Timer so that only one countdown chain and
                        // one reload timer are ever live.
                        if (itime==0){
                            itime=1;
                            tiem();
                        }else {
                            handler.removeCallbacks(runnable);
                            timer.cancel();
                            tiem();
                        }
                        JSONArray jsonArray = jsonObject1.getJSONArray("goodlsit");
                        // Keeps at most three goods: 2 items give 2, 5 items give 3, and 0 hides
                        // the whole block below.
                        int svalue=0;
                        if (jsonArray.length() <= 3) {
                            svalue = jsonArray.length();
                        }else {
                            svalue = 3;
                        }
                        for (int a = 0; a < svalue; a++) {
                            // getString throws for any missing field, and the catch then skips the
                            // remaining rows and the adapter update.
                            JSONObject jsonObject2 = jsonArray.getJSONObject(a);
                            String id = jsonObject2.getString("id");
                            String name = jsonObject2.getString("name");
                            String logo = jsonObject2.getString("logo");
                            String price = jsonObject2.getString("price");
                            String mktprice = jsonObject2.getString("mktprice");
                            String stock = jsonObject2.getString("stock");
                            String buy_count = jsonObject2.getString("buy_count");

                            // Each goods row becomes a map of strings under fixed keys, which
                            // MyAdapterMx reads back by the same keys.
                            HashMap<String, Object> hashMap = new HashMap<String, Object>();
                            hashMap.put("id", id);
                            hashMap.put("name", name);
                            hashMap.put("logo", logo);
                            hashMap.put("price", price);
                            hashMap.put("mktprice", mktprice);
                            hashMap.put("stock", stock);
                            hashMap.put("buy_count", buy_count);
                            arrmylist.add(hashMap);
                        }

                        if (svalue==0){
                            ll_shangcheng_item_mx.setVisibility(View.GONE);
                        }else {
                            ll_shangcheng_item_mx.setVisibility(View.VISIBLE);
                            myAdapterMx.setNotifyDataList(arrmylist);
                        }

                    }
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });

        queue.add(jsonObjectRequest);

    }
    //把秒数转换成时分秒
    public String formatLongToTimeStr(Long l) {
        int ihour = 0;
        int minute = 0;
        int second = 0;
        second = l.intValue();

        if (second >= 60) {

            minute = second / 60;//取整
            second = second % 60;//取余
        }
        if (minute >= 60) {

            ihour = minute / 60;
            minute = minute % 60;

        }

        return ihour + ":" + minute + ":" + second;
    }

    /**
     * Turns resultLinetime into seconds and starts both timers. Example: 01:30:00 gives 1*3600 +
     * 30*60 + 0 = 5400, so the TimerTask first fires after 5,400,000 ms and then every 5400 s,
     * while the one-second tick counts down from 5400. The period is fixed when scheduled, so if a
     * reload fails the Timer fires again after the same span.
     */
    private void tiem() {
        timer.cancel();
        task.cancel();
        timer=new Timer();
        task =new TimerTask(){
            @Override
            public void run() {
                Message message =new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        };

        final String date = resultLinetime;
        // The text must split into at least three integer fields; otherwise parseInt or the array
        // index throws, outside the caller's JSONException catch.
        String a[] = date.split(":");

        totalSec = Integer.parseInt(a[0])* 60*60 + Integer.parseInt(a[1]) * 60 + Integer.parseInt(a[2]);
        // A zero linetime becomes 15 seconds; without it Timer.schedule would reject the zero
        // period and the tick would never start.
        if(totalSec==0){
            totalSec=15;
        }
        // 倒计时结束时重新请求秒杀数据
        timer.schedule(task, totalSec*1000, totalSec*1000);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * GETs the detail of one goods item, with the appId, goods id and user id as URL path
     * segments. On a positive code it opens SpxqActivity with the id under goods_id, the raw reply
     * text under data and main under activty; otherwise it shows the server message. Both branches
     * and the error path dismiss the loading dialog started by the item click; a transport failure
     * is only printed.
     */
    private void jianjei(String pid) {

        String url= Api.sUrl+"Api/Good/gooddetail/appId/"+ Api.sApp_Id+"/good_id/"+pid+"/user_id/"+sUser_id;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String json = response.toString();
                System.out.println(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.getString("msg");
                    int i = jsonObject.getInt("code");
                    if (i>0){
                        Intent intent=new Intent(getActivity(), SpxqActivity.class);
                        intent.putExtra("goods_id",pid);
                        intent.putExtra("data",json);
                        intent.putExtra("activty","main");
                        startActivity(intent);
                    }else {
                        Hint(msg,2);
                    }
                    hideDialogin();
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                System.out.println(volleyError);

            }
        });
        queue.add(jsonObjectRequest);
    }

    /**
     * Shrinks the text by 2 px at a time until its measured width fits in 60 dp, so long prices
     * stay on one line.
     */
    private void zsy(TextView tv) {

        int max_length = dip2px(getActivity(), 60);
        String charSequence = tv.getText().toString();
        float v_length = tv.getPaint().measureText(charSequence);

        // Each pass cuts the size by 2 px, truncating to whole pixels, and measures again.
        // Example: at density 3 the limit is 180 px, so text measuring 200 px at a 45 px size goes
        // to 43, then 41, and so on until it fits.
        while (v_length > max_length) {
            float textSize = tv.getTextSize();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize - 2);
            charSequence = tv.getText().toString();
            v_length = tv.getPaint().measureText(charSequence);
        }

    }

    /**
     * Converts dp to pixels with the screen density and rounds to nearest by adding 0.5 before the
     * int cast. Example: 7 dp at density 1.5 is 10.5, plus 0.5 gives 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Wraps the server list in a new adapter and sets the grid to five columns; the adapter holds
     * the caller's list object itself.
     */
    private void qgsc_gridviewdata(List< GoodTypelistBean.DataBean> arrayList) {
        MyAdapter_qgsc_fl myAdapter_qgsc_fl = new MyAdapter_qgsc_fl(getActivity());
        myAdapter_qgsc_fl.arrayList=arrayList;
        gv_shangcheng.setNumColumns(5);
        gv_shangcheng.setAdapter(myAdapter_qgsc_fl);
    }

    private void fjsc_gridviewdata(List<ShopindesAppBean.DataBean.TypelistBean>  arrayList) {

        MyAdapter_fjsc_fl myAdapter_fjsc_fl=new MyAdapter_fjsc_fl(getActivity());
        myAdapter_fjsc_fl.arrayList=arrayList;
        mgv_fjsc_shouye_fenlei.setNumColumns(4);
        mgv_fjsc_shouye_fenlei.setAdapter(myAdapter_fjsc_fl);
    }

    /**
     * Fills the two local lists with fixed name and mipmap pairs: ten in onePieceList_qgsc and
     * eight in onePieceList_fjsc.
     */
    private void addingData() {
        //添加全国商城
        ImageListArray imageListArray1 = new ImageListArray("sczm", R.mipmap.sczm);
        onePieceList_qgsc.add(imageListArray1);
        ImageListArray imageListArray2 = new ImageListArray("jycp", R.mipmap.jycp);
        onePieceList_qgsc.add(imageListArray2);
        ImageListArray imageListArray3 = new ImageListArray("scsb", R.mipmap.scsb);
        onePieceList_qgsc.add(imageListArray3);
        ImageListArray imageListArray4 = new ImageListArray("qgsc_scjd", R.mipmap.qgsc_scjd);
        onePieceList_qgsc.add(imageListArray4);
        ImageListArray imageListArray5 = new ImageListArray("qgsc_scys", R.mipmap.qgsc_scys);
        onePieceList_qgsc.add(imageListArray5);
        ImageListArray imageListArray6 = new ImageListArray("qgsc_ghbl", R.mipmap.qgsc_ghbl);
        onePieceList_qgsc.add(imageListArray6);
        ImageListArray imageListArray7 = new ImageListArray("qgsc_gsyl", R.mipmap.qgsc_gsyl);
        onePieceList_qgsc.add(imageListArray7);
        ImageListArray imageListArray8 = new ImageListArray("qgsc_yysl", R.mipmap.qgsc_yysl);
        onePieceList_qgsc.add(imageListArray8);
        ImageListArray imageListArray9 = new ImageListArray("qgsc_zcpf", R.mipmap.qgsc_zcpf);
        onePieceList_qgsc.add(imageListArray9);
        ImageListArray imageListArray10 = new ImageListArray("qgsc_ysbx", R.mipmap.qgsc_ysbx);
        onePieceList_qgsc.add(imageListArray10);

        //添加附近商城
        ImageListArray imageListArray11 = new ImageListArray("fjsc_wycy", R.mipmap.fjsc_wycy);
        onePieceList_fjsc.add(imageListArray11);
        ImageListArray imageListArray12 = new ImageListArray("fjsc_dsps", R.mipmap.fjsc_dsps);
        onePieceList_fjsc.add(imageListArray12);
        ImageListArray imageListArray13 = new ImageListArray("fjsc_jstt", R.mipmap.fjsc_jstt);
        onePieceList_fjsc.add(imageListArray13);
        ImageListArray imageListArray14 = new ImageListArray("fjsc_fjmm", R.mipmap.fjsc_fjmm);
        onePieceList_fjsc.add(imageListArray14);
        ImageListArray imageListArray15 = new ImageListArray("fjsc_hxct", R.mipmap.fjsc_hxct);
        onePieceList_fjsc.add(imageListArray15);
        ImageListArray imageListArray16 = new ImageListArray("fjsc_cdc", R.mipmap.fjsc_cdc);
        onePieceList_fjsc.add(imageListArray16);
        ImageListArray imageListArray17 = new ImageListArray("fjsc_yddb", R.mipmap.fjsc_yddb);
        onePieceList_fjsc.add(imageListArray17);
        ImageListArray imageListArray18 = new ImageListArray("fjsc_yjzm", R.mipmap.fjsc_yjzm);
        onePieceList_fjsc.add(imageListArray18);

    }

    /**
     * Loads the banner list by GET with the appId in the path and rebuilds the banner. The reply
     * must hold data.lun, an array whose entries each carry link, id and url. The link and id
     * lists are cleared and refilled in the same order as the banners, so position i maps to
     * catList1_ad_link at i; no entries hide the banner card. Volley's cache is off for this
     * request, so each pull goes to the network.
     */
    private void shangcheng() {

        String url=Api.sUrl+"Api/Good/shopindexApp/appId/"+ Api.sApp_Id;
        JsonObjectRequest jsonObjectRequeest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Both listeners end the pull animation, so a pull finishes when this reply or its
                // error arrives, whatever the other loaders are doing.
                srlControl.finishRefresh();
                hideDialogin();
                String json = jsonObject.toString();
                System.out.println(json);
                try {
                    JSONObject jsonObject1 = new JSONObject(json);
                    String msg = jsonObject1.getString("msg");
                    int i = jsonObject1.getInt("code");
                    if (i>0){
                        JSONArray jsonArray = new JSONObject(json.toString()).getJSONObject("data").getJSONArray("lun");
                        List<Banner>  banners=new ArrayList<>();
                        catList1_ad_link.clear();
                        catList1_ad_id.clear();
                        for (int a = 0; a <jsonArray.length() ; a++) {
                            JSONObject banner= (JSONObject)jsonArray.opt(a);
                            catList1_ad_link.add( banner.getString("link"));
                            catList1_ad_id.add( banner.getString("id"));
                            banners.add(new Banner( banner.getString("url")) );
                        }
                        if (catList1_ad_link.size()==0){
                             cv_shouye_banner.setVisibility(View.GONE);
                        }else {
                             cv_shouye_banner.setVisibility(View.VISIBLE);
                        }
                        rv_banner.setRvBannerData(banners);
                        rv_banner.setOnSwitchRvBannerListener(new RecyclerViewBanner.OnSwitchRvBannerListener() {
                            @Override
                            public void switchBanner(final int i, final AppCompatImageView currentShowIv) {
                                final int screenwidth = RongUtils.getScreenWidth();
                                final ViewGroup.LayoutParams layoutParams = rv_banner.getLayoutParams();
                                Glide.with (currentShowIv.getContext())
                                        .load(banners.get(i).getUrl())
                                        .asBitmap()
                                        .placeholder(R.mipmap.error)
                                        .error(R.mipmap.error)
                                        .skipMemoryCache(true)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                int width = resource.getWidth();
                                                int height = resource.getHeight();
                                                currentShowIv.setImageBitmap(resource);

                                                //获取bitmap对象，然后获取高度
                                                double chushu = Jjcc.div(Double.valueOf(height),Double.valueOf(width));
                                                // The new height comes from the bitmap's height and
                                                // width and the screen width through Jjcc.div and
                                                // Jjcc.mul, cut to an int, and is set on the whole
                                                // banner view rather than the single image.
                                                double wa= Jjcc.mul(Double.valueOf(screenwidth),chushu);
                                                Double s=new Double(wa);
                                                int i = s.intValue();
                                                layoutParams.height=i;
                                                rv_banner.setLayoutParams(layoutParams);

                                            }
                                        });
                            }
                        });
                        rv_banner.setOnRvBannerClickListener(new RecyclerViewBanner.OnRvBannerClickListener() {
                            @Override
                            public void onClick(int i) {
                                // Only links that are neither empty nor the literal 无 open
                                // GuanggaoActivity; any other tap does nothing.
                                if (!catList1_ad_link.get(i).equals("")&&!catList1_ad_link.get(i).equals("无")){
                                Intent intent = new Intent(getActivity(), GuanggaoActivity.class);
                                intent.putExtra("link",catList1_ad_link.get(i));
                                startActivity(intent);
                                }
                            }
                        });

                    }else {
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                srlControl.finishRefresh();
                hideDialogin();
                System.out.println(volleyError);
            }
        });
        jsonObjectRequeest.setShouldCache(false);
        queue.add(jsonObjectRequeest);
    }



    /**
     * Shows a new loading dialog with the given text and keeps it in loadingDialog so the next
     * reply's hideDialogin can dismiss it; the flash-sale item click calls this just before
     * jianjei.
     */
    private void dialogin(String msg) {
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog, msg,3);
        loadingDialog.show();
    }

    // 隐藏dialog
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Holds one banner image address so switchBanner can load it by index.
     */
    private class Banner {
        String url;
        public Banner(String url) {
            this.url=url;
        }
        public String getUrl(){
            return url;
        }
    }

    /**
     * Shows a new HintDialog on each call, passing the type code and flag through unchanged.
     */
    protected void Hint(String sHint,int iType) {
        HintDialog stip_Dialog=new HintDialog(getActivity(), R.style.dialog, sHint,iType,true);
        stip_Dialog.show();
        return;
    }

    /**
     * Picks the dialog text by Volley failure subclass: timeout, server error, network error
     * (which in Volley also covers NoConnectionError) and parse error each get fixed Chinese text,
     * and anything else shows the error's toString. Only sShopindexApp, sGoodTypelist and
     * sMiaoshaindex send failures here; the other loaders just print them.
     */
    private void error(VolleyError volleyError) {
        Log.e(TAG, volleyError.getMessage(), volleyError);
        if (volleyError != null) {
            if (volleyError instanceof TimeoutError) {//当网络是乱连的时候  请求超时
                Hint("网络请求超时，请重试！", 2);
            } else if (volleyError instanceof ServerError) {//服务器错误
                Hint("服务器异常", 2);
            } else if (volleyError instanceof NetworkError) {//当突然断网的时候
                Hint("请检查网络",2);
            } else if (volleyError instanceof ParseError) {//解析错误
                Hint("数据格式错误",2);
            } else {
                Hint(volleyError.toString(), 2);
            }
        }
    }


    /**
     * GETs the live-video list with the appId in the path. A positive code replaces the mgv_tu
     * adapter with one built on data.video, a non-positive code shows the server message, and a
     * transport failure is only printed.
     */
    private void  query_zhibo(){
        String url=Api.sUrl+"Broadcast/Api/index/appId/"+ Api.sApp_Id;
        JsonObjectRequest jsonObjectRequeest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String json = response.toString();
                System.out.println(json);
                BroadcastBean zhiboShouyeBean = new Gson().fromJson(json, BroadcastBean.class);
                if (zhiboShouyeBean.getCode()>0){
                    List<BroadcastBean.DataBean.VideoBean> video = zhiboShouyeBean.getData().getVideo();
                    setGridViewzhibo(video);
                }else {
                    Hint(zhiboShouyeBean.getMsg(),2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                System.out.println(volleyError);
            }
        });
        queue.add(jsonObjectRequeest);

    }

    private void setGridViewzhibo(List<BroadcastBean.DataBean.VideoBean> arrlist) {
        MyAdapter_zhibo  myAdapter_zhibo=new MyAdapter_zhibo(getActivity());
        myAdapter_zhibo.arrlist=arrlist;
        mgv_tu.setAdapter(myAdapter_zhibo);
    }


    /**
     * GETs one news page for the current iPage and updates the count badge. Page 1 replaces the
     * list; a later page appends, and an empty later page lowers iPage back. Example: at page 3,
     * load-more asks for page 4; if it comes back empty iPage returns to 3, so the next load-more
     * asks for page 4 again. A non-positive code shows the server message and then applies the
     * same page rule to the returned list.
     */
    private void query_zx(){
        String url=Api.sUrl+"Api/Index/zixun/appId/"+ Api.sApp_Id+"/page/"+iPage;
        JsonObjectRequest jsonObjectRequeest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                srlControl.finishLoadmore();
                hideDialogin();
                String json = response.toString();
                System.out.println(json);
                RemenZixunBean remenZixunBean = new Gson().fromJson(json, RemenZixunBean.class);
                if (remenZixunBean.getCode()>0){
                    // The count arrives as text and must parse as an integer, or Integer.valueOf
                    // throws; above 99 the badge shows 99+, otherwise the text as sent.
                    if (Integer.valueOf(remenZixunBean.getData().getCount()).intValue()>99){
                        tv_shouye_two_count.setText("99+");
                    }else {
                        tv_shouye_two_count.setText(remenZixunBean.getData().getCount());
                    }


                        if (iPage==1){
                            gv_zixun(remenZixunBean.getData().getZixun());
                        }else {
                            if (remenZixunBean.getData().getZixun().size()>0){
                                gv_zixun1(remenZixunBean.getData().getZixun());
                            }else {
                                iPage-=1;

                            }
                        }

                }else {
                    Hint(remenZixunBean.getMsg(),2);

                    if (iPage==1){
                        gv_zixun(remenZixunBean.getData().getZixun());
                    }else {
                        if (remenZixunBean.getData().getZixun().size()>0){
                            gv_zixun1(remenZixunBean.getData().getZixun());
                        }else {
                            iPage-=1;

                        }
                    }

                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                srlControl.finishLoadmore();
                hideDialogin();
                System.out.println(volleyError);

            }
        });
        jsonObjectRequeest.setShouldCache(false);
        queue.add(jsonObjectRequeest);
    }

    /**
     * Page 1: a new adapter takes the reply's list object itself, so later pages append into that
     * same list.
     */
    private void gv_zixun(List<RemenZixunBean.DataBean.ZixunBean> arrlist) {
        myAdapterZixun=new MyAdapterZixun(getActivity());
        myAdapterZixun.arrlist=arrlist;
        mgv_shouye_zixun.setAdapter(myAdapterZixun);
    }
    /**
     * Appends to the current adapter's list and sets the adapter again so the grid redraws with
     * the extra rows.
     */
    private void gv_zixun1(List<RemenZixunBean.DataBean.ZixunBean> list) {
        myAdapterZixun.arrlist.addAll(list);
        mgv_shouye_zixun.setAdapter(myAdapterZixun);
    }

    /**
     * Grid adapter over news items; getItem returns the position, not the item. Each bind reuses
     * the given row view, looks up its children, attaches a click listener bound to that position
     * and fills text, image and the like icon.
     */
    private class MyAdapterZixun extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        List<RemenZixunBean.DataBean.ZixunBean> arrlist;

        public MyAdapterZixun(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrlist=new ArrayList<>();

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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.shouye_zixun_item, null);
            }
            TextView tv_shouye_zixun_name = (TextView) view.findViewById(R.id.tv_shouye_zixun_name);
            LinearLayout ll_shouye_zixun_dz = (LinearLayout) view.findViewById(R.id.ll_shouye_zixun_dz);
            final ImageView iv_shouye_zixun_dz = (ImageView) view.findViewById(R.id.iv_shouye_zixun_dz);
            LinearLayout ll_shouye_zixun = (LinearLayout) view.findViewById(R.id.ll_shouye_zixun);
            TextView tv_shouye_zixun_dianzhan = (TextView) view.findViewById(R.id.tv_shouye_zixun_dianzhan);
            TextView tv_shouye_zixun_liulan = (TextView) view.findViewById(R.id.tv_shouye_zixun_liulan);
            TextView tv_shouye_zixun_pinglun = (TextView) view.findViewById(R.id.tv_shouye_zixun_pinglun);
            ImageView iv_shouye_zixun_item = (ImageView) view.findViewById(R.id.iv_shouye_zixun_item);

            final TextView tv_shouye_zixun_time = (TextView) view.findViewById(R.id.tv_shouye_zixun_time);


            // Opens the item's url with sUser_id appended directly onto it, inside
            // GuanggaoActivity.
            ll_shouye_zixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GuanggaoActivity.class);
                    intent.putExtra("link",arrlist.get(position).getUrl()+sUser_id);
                    startActivity(intent);

                }
            });


            Glide.with (getActivity()).load(arrlist.get(position).getImg()).asBitmap().placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(iv_shouye_zixun_item);
            tv_shouye_zixun_name.setText(arrlist.get(position).getTitle());

            tv_shouye_zixun_time.setText(arrlist.get(position).getTime());

            tv_shouye_zixun_dianzhan.setText(arrlist.get(position).getZan());
            tv_shouye_zixun_liulan.setText(arrlist.get(position).getView());
            tv_shouye_zixun_pinglun.setText(arrlist.get(position).getPinglun_num());
            // zan must parse as an integer; zero shows the unliked icon and any other value the
            // liked one.
            int  zan = Integer.valueOf(arrlist.get(position).getZan()).intValue();
            if (zan==0){
                iv_shouye_zixun_dz.setImageResource(R.drawable.public_btn_like_moren_3x);
            }else {
                iv_shouye_zixun_dz.setImageResource(R.drawable.public_btn_like_current_3x);
            }

            return view;
        }
    }



    /**
     * Grid adapter over live videos; getItem returns the position. Each bind reuses the given
     * view, fills image, title and counters, and binds a click that opens ZhiboActivity with that
     * video's id under id.
     */
    private class MyAdapter_zhibo extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        List<BroadcastBean.DataBean.VideoBean> arrlist;
        public MyAdapter_zhibo(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrlist=new ArrayList<>();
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
        public View getView(final int position, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = inflater.inflate(R.layout.shouye_zhibo_item, null);
            }
            TextView tv_shoye_zhibo_item_name = (TextView) view.findViewById(R.id.tv_shoye_zhibo_item_name);
            TextView tv_shoye_zhibo_item_play_cont = (TextView) view.findViewById(R.id.tv_shoye_zhibo_item_play_cont);
            ImageView iv_shoye_zhibo_item = (ImageView) view.findViewById(R.id.iv_shoye_zhibo_item);
            LinearLayout ll_shouye_zhibo = (LinearLayout) view.findViewById(R.id.ll_shouye_zhibo);

            Glide.with (getActivity()).load(arrlist.get(position).getVideo_img()).asBitmap().placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(iv_shoye_zhibo_item);
            tv_shoye_zhibo_item_name.setText(arrlist.get(position).getTitle());
            tv_shoye_zhibo_item_play_cont.setText(arrlist.get(position).getPlay_cont());

            TextView tv_zhibo_comment_num = (TextView) view.findViewById(R.id.tv_zhibo_comment_num);
            TextView tv_zhibo_share_num = (TextView) view.findViewById(R.id.tv_zhibo_share_num);

            tv_zhibo_comment_num.setText(arrlist.get(position).getComment_num());
            tv_zhibo_share_num.setText(arrlist.get(position).getShare_num());

            ll_shouye_zhibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), ZhiboActivity.class);
                    intent.putExtra("id",arrlist.get(position).getId());
                    startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Adapter for the mgv_fjsc_shouye_fenlei category grid: shows each category's logo and name,
     * and a tap opens the screen chosen by that name.
     */
    private class MyAdapter_fjsc_fl  extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        List<ShopindesAppBean.DataBean.TypelistBean> arrayList;

        public MyAdapter_fjsc_fl(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrayList=new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrayList.size();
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
            if (view == null) {
                view = inflater.inflate(R.layout.gridview_shangcheng_item, null);
            }
            ImageView iv_sc_item = (ImageView) view.findViewById(R.id.iv_sc_item);
            TextView tv_neibu_miaoshu = (TextView) view.findViewById(R.id.tv_sc_miaoshu);
            Glide.with (getActivity())
                    .load(arrayList.get(i).getLogo())
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(iv_sc_item);
            tv_neibu_miaoshu.setText(arrayList.get(i).getName());
            LinearLayout ll_sc_item = (LinearLayout) view.findViewById(R.id.ll_sc_item);
            ll_sc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The server-sent name must match one of these literal strings exactly; a name
                    // that matches none does nothing on tap. Some branches pass the category id,
                    // and the two that share Fjsc_FenleiActivity tell it apart by the type extra.
                    if (arrayList.get(i).getName().equals("技术探讨")){
                        Intent intent=new Intent(getActivity(), JsttActivity.class);
                        startActivity(intent);
                    }else if (arrayList.get(i).getName().equals("异地代办")){
                        Intent intent=new Intent(getActivity(), YddbActivity.class);
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("点杀配送")){
                        Intent intent=new Intent(getActivity(), Fjsc_ShouyeActivity.class);
                                intent.putExtra("id",arrayList.get(i).getId());
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("渔具专卖")){
                        Intent intent=new Intent(getActivity(), Fjsc_FenleiActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                        intent.putExtra("type","渔具专卖");
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("我要吃鱼")){
                        Intent intent=new Intent(getActivity(), WycyLbActivity.class);
                                intent.putExtra("id",arrayList.get(i).getId());
                                intent.putExtra("activity","我要吃鱼");
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("海鲜餐厅")){
                        Intent intent=new Intent(getActivity(), Fjsc_FenleiActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                        intent.putExtra("type","海鲜餐厅");
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("附近买卖")){
                        Intent intent=new Intent(getActivity(), FjmmActivity.class);
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("垂钓场")){
                      Intent intent=new Intent(getActivity(), ChuidiaochangActivity.class);
                     startActivity(intent);
                    }


                  }
            });
            return view;
        }
    }

    /**
     * Adapter for the gv_shangcheng category grid: shows each category's logo and name and routes
     * a tap by name.
     */
    private class MyAdapter_qgsc_fl  extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        List<GoodTypelistBean.DataBean> arrayList;

        public MyAdapter_qgsc_fl(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            arrayList=new ArrayList<>();
        }

        @Override
        public int getCount() {
            return arrayList.size();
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
            if (view == null) {
                view = inflater.inflate(R.layout.gridview_shangcheng_item, null);
            }
            LinearLayout ll_sc_item = (LinearLayout) view.findViewById(R.id.ll_sc_item);
            ImageView iv_sc_item = (ImageView) view.findViewById(R.id.iv_sc_item);
            TextView tv_neibu_miaoshu = (TextView) view.findViewById(R.id.tv_sc_miaoshu);
            tv_neibu_miaoshu.setText(arrayList.get(i).getName());
            Glide.with (getActivity())
                    .load(arrayList.get(i).getLogo())
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(iv_sc_item);

            ll_sc_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Four names get their own screens, two of which share Erci_SplbActivity with
                    // the id; any other name falls through to Erci_FenleiActivity with its id and
                    // with its name under hint, so every category opens a screen.
                    if (arrayList.get(i).getName().equals("水产基地")){
                        Intent intent = new Intent(getActivity(), ShuichanjidiActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("水产运输")){
                        Intent intent = new Intent(getActivity(), ShuihuoyunshuActivity.class);
                        startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("赶海捕捞")){
                        Intent intent = new Intent(getActivity(), Erci_SplbActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                            startActivity(intent);
                    }
                    else if (arrayList.get(i).getName().equals("运输保险")){
                        Intent intent = new Intent(getActivity(), Erci_SplbActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(getActivity(), Erci_FenleiActivity.class);
                        intent.putExtra("id",arrayList.get(i).getId());
                        intent.putExtra("hint",arrayList.get(i).getName());
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }

    // 秒杀商品
    private class MyAdapterMx extends BaseAdapter {
        private Context mContext;
        private LayoutInflater inflater;
        /**
         * Rows built by sMiaoshaindex, each a map of String values under fixed keys.
         */
        private ArrayList<HashMap<String, Object>> arrmylist;

        public MyAdapterMx(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);
            arrmylist = new ArrayList<>();

        }

        /**
         * Keeps the caller's list object itself and asks the grid to redraw; the adapter set in
         * onViewCreated stays in place.
         */
        public void setNotifyDataList(ArrayList<HashMap<String, Object>> arrmylist) {
            this.arrmylist = arrmylist;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return arrmylist.size();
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
            if (convertView == null)
                convertView = inflater.inflate(R.layout.shangcheng_ms_item, null);
            LinearLayout ll_shangcheng_mx_item = (LinearLayout) convertView.findViewById(R.id.ll_shangcheng_mx_item);

            ImageView iv_shangcheng_mx_img = (ImageView) convertView.findViewById(R.id.iv_shangcheng_mx_img);
            TextView tv_shangcheng_mx_name = (TextView) convertView.findViewById(R.id.tv_shangcheng_mx_name);
            TextView tv_shangcheng_mx_shop_price = (TextView) convertView.findViewById(R.id.tv_shangcheng_mx_shop_price);
            TextView tv_shangcheng_mx_sales_sum = (TextView) convertView.findViewById(R.id.tv_shangcheng_mx_sales_sum);

            tv_shangcheng_mx_name.setText(arrmylist.get(position).get("name").toString());
            tv_shangcheng_mx_sales_sum.setText("已抢"+arrmylist.get(position).get("buy_count").toString()+"件");
            tv_shangcheng_mx_shop_price.setText(arrmylist.get(position).get("price").toString());

            // Runs after the price is set, because zsy measures the text already in the view; it
            // shrinks the size until the price fits 60 dp.
            zsy(tv_shangcheng_mx_shop_price);


            Glide.with (getActivity())
                    .load(arrmylist.get(position).get("logo"))
                    .asBitmap()
                    .dontAnimate()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .into(iv_shangcheng_mx_img);
            // Shows a loading dialog, then fetches the item detail; jianjei's listeners dismiss
            // the dialog and, on a positive code, open the detail screen.
            ll_shangcheng_mx_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogin("");
                    jianjei(arrmylist.get(position).get("id").toString());
                }
            });
            return convertView;
        }
    }
}
