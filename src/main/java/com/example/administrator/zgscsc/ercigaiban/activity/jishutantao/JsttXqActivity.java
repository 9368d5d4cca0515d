/*
 * Shows one discussion topic with its paged answers, and lets the user follow the poster and post
 * an answer. onCreate fills the topic text and picture from intent extras, reads user_id from
 * default SharedPreferences, wires pull-to-refresh and requests the poster header via
 * sProbeInfoList; onResume then resets iPage to 1 and loads answers via sProbeInfo. Every request
 * goes to the shared Volley queue mRequestQueue as a JSON body carrying appId, and each first
 * closes the previous loading dialog and opens a new one. iPage is shared by the refresh
 * listeners, sProbeInfo and the error handlers.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.example.administrator.zgscsc.KeyboardUtils;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.ProbeInfoListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 技术探讨详情页
 * */
public class JsttXqActivity extends AppCompatActivity {
    private static final String TAG = JsttXqActivity.class.getSimpleName();
    ImageView ivJsttXqBack;
    CircleImageView civJsttXqHeadimgurl;
    TextView tvJsttXqNickname;
    TextView tvJsttXqTime;
    TextView tvJsttXqIsAttention;
    TextView tvJsttXqContent;
    ImageView ivJsttXqImg;
    CardView cvJsttXqImg;
    TextView tvJsttXqAnswerNum;
    ListView lvJsttXqItem;
    SmartRefreshLayout srlControl;
    EditText etJsttXqContent;
    TextView tvJsttXqTj;

    LoadingDialog loadingDialog;

    /**
     * sId is sent as probe_id in every topic request; sUser_id comes from preferences and is ""
     * when no user_id was stored.
     */
    private String sId = "", sContent = "", sUrlImg = "", sUser_id = "";
    MyAdapterLb myAdapterLb;

    /**
     * Last parsed header response; it stays null until sProbeInfoList succeeds, which is why
     * onViewClicked checks it before following.
     */
    private ProbeInfoListBean probeInfoListBean;
    /**
     * 1-based answer page: on page 1 the list is replaced, on higher pages it is appended, and the
     * error handlers use it to pick finishRefresh or finishLoadmore.
     */
    private int iPage = 1;
    private SharedPreferences pref;
    RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so dark status-bar icons over
        // the white bar are set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //实现状态栏文字颜色为暗色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);//设置自定义颜色
        }
        setContentView(R.layout.activity_jstt_xq);
        // Must follow setContentView so the views exist; the view fields used right below are
        // filled by this binding.
        ButterKnife.bind(this);
        // Placeholder adapter so myAdapterLb is never null; the first page-1 response replaces it.
        myAdapterLb = new MyAdapterLb(this);
        mRequestQueue = Volley.newRequestQueue(JsttXqActivity.this);

        // getStringExtra returns null for an absent extra, which is why sUrlImg is checked for
        // both null and empty below.
        sId = getIntent().getStringExtra("id");
        sContent = getIntent().getStringExtra("content");
        sUrlImg = getIntent().getStringExtra("url");

        /*获取user_id*/
        pref = PreferenceManager.getDefaultSharedPreferences(JsttXqActivity.this);
        sUser_id = pref.getString("user_id", "");

        tvJsttXqContent.setText(sContent);
        // The picture is hidden for a null or empty url and loaded with Glide otherwise, using the
        // error image as placeholder and fallback.
        if (sUrlImg == null) {
            ivJsttXqImg.setVisibility(View.GONE);
        } else {
            if (sUrlImg.equals("")) {
                ivJsttXqImg.setVisibility(View.GONE);
            } else {
                ivJsttXqImg.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(sUrlImg)
                        .asBitmap()
                        .placeholder(R.mipmap.error)
                        .error(R.mipmap.error)
                        .dontAnimate()
                        .into(ivJsttXqImg);
            }
        }


        etJsttXqContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit label appears only while the box has text, so clearing the box after
                // a post also hides it again.
                if (s.length() > 0) {
                    tvJsttXqTj.setVisibility(View.VISIBLE);
                } else {
                    tvJsttXqTj.setVisibility(View.GONE);
                }
            }
        });


        // Refresh listeners are registered before the first request; answers themselves are loaded
        // by onResume, which runs after onCreate.
        smartRefresh();
        sProbeInfoList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the focused view is passed to KeyboardUtils.hideKeyboard; the event
        // is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardUtils.hideKeyboard(ev, v, JsttXqActivity.this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /*技术探讨列表详情*/
    private void sProbeInfoList() {
        //分发请求之前，关闭上次请求弹出框
        hideDialogin();
        //请求的时候，弹出dialog
        dialogin("");

        // Requests the topic header (poster avatar, nickname, time and follow state) for probe_id
        // sId as seen by sUser_id.
        String url = Api.sUrl + Api.sProbeInfoList;

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("probe_id", sId);
        params.put("user_id", sUser_id);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sJson = response.toString();
                System.out.println(sJson);
                Gson gson = new Gson();
                probeInfoListBean = gson.fromJson(sJson, ProbeInfoListBean.class);
                // A code above zero counts as success; otherwise the header views keep whatever
                // they showed before.
                if (probeInfoListBean.getCode() > 0) {
                    Glide.with(JsttXqActivity.this)
                            .load(probeInfoListBean.getData().getHeadimgurl())
                            .asBitmap()
                            .placeholder(R.mipmap.error)
                            .error(R.mipmap.error)
                            .dontAnimate()
                            .into(civJsttXqHeadimgurl);
                    tvJsttXqNickname.setText(probeInfoListBean.getData().getNickname());
                    tvJsttXqTime.setText(probeInfoListBean.getData().getAdd_time());
                    // is_guanzhu 1 means the user already follows the poster, so the label offers
                    // to cancel.
                    if (probeInfoListBean.getData().getIs_guanzhu() == 1) {
                        tvJsttXqIsAttention.setText("取消关注");
                    } else {
                        tvJsttXqIsAttention.setText("关注");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The spinner is stopped here too because onRefresh triggers this request
                // alongside sProbeInfo; iPage decides which spinner to finish.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                error(error);
            }
        });

        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Click handler for the back button, follow label and submit label, attached by
     * JsttXqActivity_ViewBinding and chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jstt_xq_back://返回
                finish();
                break;
            case R.id.tv_jstt_xq_is_attention://关注
                // 详情未加载成功时不处理
                if (probeInfoListBean == null || probeInfoListBean.getData() == null) {
                    return;
                }
                // Toggle: when following (1) it sends "2" to unfollow, otherwise "1" to follow;
                // the target is the poster's user_id from the header.
                if (probeInfoListBean.getData().getIs_guanzhu() == 1) {
                    sGuanzhu("2", probeInfoListBean.getData().getUser_id());
                } else {
                    sGuanzhu("1", probeInfoListBean.getData().getUser_id());
                }
                break;
            case R.id.tv_jstt_xq_tj://提交
                // The text is sent as typed.
                sSkillProbe(etJsttXqContent.getText().toString());
                break;
        }
    }

    /*关注（1 关注 2 取消关注）*/
    private void sGuanzhu(String sIs_guanzhu, String sGuanzhu_id) {
        //分发请求之前，关闭上次请求弹出框
        hideDialogin();
        //请求的时候，弹出dialog
        dialogin("");

        // Sends a follow change with a fixed type of "1".
        String url = Api.sUrl + Api.sGuanzhu;

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("type", "1");
        params.put("is_guanzhu", sIs_guanzhu);
        params.put("guanzhu_id", sGuanzhu_id);

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sJson = response.toString();
                System.out.println(sJson);
                Gson gson = new Gson();
                ChenggongBean chenggongBean = gson.fromJson(sJson, ChenggongBean.class);
                // On success the header is reloaded so the follow label shows the new state.
                if (chenggongBean.getCode() > 0) {
                    sProbeInfoList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                error(error);
            }
        });
        mRequestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, reloading answers from page 1.
        iPage = 1;
        sProbeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭：取消未返回的请求并停止队列
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        mRequestQueue.stop();
    }

    //刷新和加载
    public void smartRefresh() {
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                srlControl.setEnableRefresh(true);//允许刷新
                // A pull-down reloads both the header and page 1 of the answers.
                iPage = 1;
                sProbeInfo();
                sProbeInfoList();
            }
        });
        srlControl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                srlControl.setEnableLoadmore(true);//允许加载
                // iPage is raised before the request; sProbeInfo lowers it again on an empty page
                // or an error so the same page is asked for next time.
                iPage++;

                sProbeInfo();
            }
        });
    }

    private void sProbeInfo() {
        //分发请求之前，关闭上次请求弹出框
        hideDialogin();
        //请求的时候，弹出dialog
        dialogin("");

        // Loads one page of answers for probe_id sId, page iPage.
        String url = Api.sUrl + Api.sProbeInfo;

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("probe_id", sId);
        params.put("page", String.valueOf(iPage));

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is finished first so it stops even if parsing below fails.
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                }
                hideDialogin();
                String sJson = response.toString();
                System.out.println(sJson);

                ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(sJson);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // When code is not above zero arrlist stays empty, so a page-1 response then
                    // clears the list.
                    if (code > 0) {
                        String data = jsonObject.getString("data");

                        JSONObject jsonObject1 = new JSONObject(data);
                        // answer_num is shown as the total count, e.g. 12 gives "(共12条)".
                        String answer_num = jsonObject1.getString("answer_num");

                        tvJsttXqAnswerNum.setText("(共" + answer_num + "条)");


                        JSONArray jsonArray = jsonObject1.getJSONArray("answers");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each answer needs all six keys; getString throws JSONException on a
                            // missing one, which skips the list update below.
                            JSONObject data_obj = (JSONObject) jsonArray.opt(i);

                            String id = data_obj.getString("id");
                            String user_id = data_obj.getString("user_id");
                            String answer = data_obj.getString("answer");
                            String add_time = data_obj.getString("add_time");
                            String headimgurl = data_obj.getString("headimgurl");
                            String nickname = data_obj.getString("nickname");


                            HashMap<String, String> map = new HashMap<String, String>();

                            map.put("id", id);
                            map.put("user_id", user_id);
                            map.put("answer", answer);
                            map.put("add_time", add_time);
                            map.put("headimgurl", headimgurl);
                            map.put("nickname", nickname);
                            arrlist.add(map);


                        }

                    }
                    // Example: pages 1 and 2 are shown, load-more asks for 3 and gets nothing, so
                    // iPage drops back to 2 and the next load-more asks for 3 again.
                    if (iPage == 1) {
                        myAdapterLb = new MyAdapterLb(JsttXqActivity.this);
                        myAdapterLb.arrlist = arrlist;
                        lvJsttXqItem.setAdapter(myAdapterLb);
                    } else {
                        if (arrlist.size() == 0) {
                            iPage = iPage - 1;
                        }
                        myAdapterLb.arrlist.addAll(arrlist);
                        // setAdapter is called again so the appended rows are drawn.
                        lvJsttXqItem.setAdapter(myAdapterLb);
                    }

                    // The list height is fixed from its rows after every change, so it must be
                    // recomputed whenever the data changes.
                    setListViewHeightBasedOnChildren(lvJsttXqItem);

                } catch (JSONException e) {
                    hideDialogin();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (iPage == 1) {
                    srlControl.finishRefresh();
                } else {
                    srlControl.finishLoadmore();
                    // A failed load-more undoes the increment from onLoadmore.
                    iPage = iPage - 1;
                }
                hideDialogin();
                error(error);
            }
        });

        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * Sums every row's measured height and adds one divider per row plus one, then fixes that as
     * the ListView height so all rows show at once. Example: 3 rows of 120px with a 2px divider
     * give 360 + 2 × 4 = 368px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(getWindowManager()
                .getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A fresh row is inflated for each position (null convertView) and measured at most
            // screen width with an unspecified height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(desiredWidth, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() + 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Backs the answer list with arrlist, one map per answer with keys id, user_id, answer,
     * add_time, headimgurl and nickname.
     */
    private class MyAdapterLb extends BaseAdapter {

        private LayoutInflater inflater;
        private Context context;

        /**
         * Replaced on page 1 and appended on later pages by sProbeInfo.
         */
        ArrayList<HashMap<String, String>> arrlist;

        public MyAdapterLb(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            arrlist = new ArrayList<HashMap<String, String>>();
        }


        @Override
        public int getCount() {
            return arrlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the answer map.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, but its child views are looked up again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.jstt_xq_item, null);
            }

            /*回复人头像*/
            CircleImageView civJsttXqItemUrl = (CircleImageView) convertView.findViewById(R.id.civ_jstt_xq_item_url);
            Glide.with(JsttXqActivity.this)
                    .load(arrlist.get(position).get("headimgurl"))
                    .asBitmap()
                    .placeholder(R.mipmap.error)
                    .error(R.mipmap.error)
                    .dontAnimate()
                    .into(civJsttXqItemUrl);

            /*回复人昵称*/
            TextView tvJsttXqItemName = (TextView) convertView.findViewById(R.id.tv_jstt_xq_item_name);
            tvJsttXqItemName.setText(arrlist.get(position).get("nickname"));

            /*回复时间*/
            TextView tvJsttXqItemAddTime = (TextView) convertView.findViewById(R.id.tv_jstt_xq_item_add_time);
            tvJsttXqItemAddTime.setText(arrlist.get(position).get("add_time"));

            /*回复内容*/
            TextView tvJsttXqItemAnswer = (TextView) convertView.findViewById(R.id.tv_jstt_xq_item_answer);
            tvJsttXqItemAnswer.setText(arrlist.get(position).get("answer"));


            return convertView;
        }
    }

    /*提交回复*/
    private void sSkillProbe(String sContent) {
        //分发请求之前，关闭上次请求弹出框
        hideDialogin();
        //请求的时候，弹出dialog
        dialogin("");

        // Posts the typed answer for this topic with a fixed type of "2".
        String url = Api.sUrl + Api.sSkillProbe;

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        params.put("content", sContent);
        params.put("probe_id", sId);
        params.put("type", "2");

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideDialogin();
                String sJson = response.toString();
                System.out.println(sJson);

                ArrayList<HashMap<String, String>> arrlist = new ArrayList<HashMap<String, String>>();

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(sJson);
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("code");
                    // On success a type-3 hint shows the server message, the box is cleared and
                    // page 1 is reloaded; otherwise a type-2 hint shows the message.
                    if (code > 0) {
                        Hint(msg,3);
                        etJsttXqContent.setText("");
                        // Answers are reloaded from page 1, where the new answer is.
                        iPage = 1;
                        sProbeInfo();
                    } else {
                        Hint(msg,2);
                    }
                } catch (JSONException e) {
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

        mRequestQueue.add(jsonObjectRequest);
    }


    private void dialogin(String sMsg) {

        // A new dialog is created on each call and only the newest is kept in loadingDialog, so
        // every request calls hideDialogin before this.
        loadingDialog = new LoadingDialog(JsttXqActivity.this, R.style.dialog, sMsg,3);
        loadingDialog.show();
    }

    private void hideDialogin() {
        // Dismisses the newest loading dialog unless NullTranslator.isNullEmpty flags the field.
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    //成功与失败提示
    protected void Hint(String sMsg, int iType) {
        // iType is 2 for failure and 3 for success in this screen.
        HintDialog hintDialog = new HintDialog(JsttXqActivity.this, R.style.dialog, sMsg, iType,true);
        hintDialog.show();
    }

    private void error(VolleyError error) {
        Log.e(TAG, error.getMessage(), error);
        if (error != null) {
            // Each Volley error class maps to its own message; any other error shows its toString
            // text.
            if (error instanceof TimeoutError) {
                Hint("网络请求超时，请重试！",2);
            } else if (error instanceof ServerError) {
                Hint("服务器异常",2);
            } else if (error instanceof NetworkError) {
                Hint("请检查网络",2);
            } else if (error instanceof ParseError) {
                Hint("数据格式错误",2);
            } else {
                Hint(error.toString(),2);
            }
        }

    }
}
