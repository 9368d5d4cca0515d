/*
 * This screen shows the user's saved search keywords and starts a search. On creation it reads the
 * stored user id, posts it with the app id to the search-log endpoint and shows the returned
 * keywords as tappable tags. A search starts when the user taps a tag, or taps the search text
 * with non-empty input. Either way it opens Shouye_QueryDataActivity with the keyword as the
 * "keyword" extra and finishes this screen. The delete icon asks for confirmation, posts to the
 * delete endpoint and, on success, reloads the tags through sSearchlog. Both requests share one
 * Volley queue, which is stopped in onDestroy, and one loadingDialog field that each request
 * replaces before sending.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.ChenggongBean;
import com.example.administrator.zgscsc.bean.SearchlogBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.dialog.PromptDialog;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页   查询页面
 */
public class Shouye_QueryActivity extends AppCompatActivity {

    /**
     * Log tag that error passes to Log.e together with the Volley error.
     */
    private static final String TAG = Shouye_QueryActivity.class.getSimpleName();
    @BindView(R.id.iv_shouye_query_back)
    ImageView ivShouyeQueryBack;
    @BindView(R.id.et_shouye_query)
    EditText etShouyeQuery;
    @BindView(R.id.ll_shouye_query_query)
    LinearLayout llShouyeQueryQuery;
    @BindView(R.id.tv_shouye_query)
    TextView tvShouyeQuery;
    /**
     * Default shared preferences, read once in onCreate for the stored "user_id".
     */
    private SharedPreferences pref;
    /**
     * Empty string when no user id is stored; both requests send it as it stands.
     */
    private String sUser_Id;
    /**
     * Replaced in onCreate by the "activity" intent extra, which is null when the caller sets no
     * such extra.
     */
    private String sActivity = "";
    /**
     * Replaced in onCreate by the "id" intent extra, which is null when the caller sets none.
     */
    private String sShangjia_id = "";
    /**
     * Holds only the most recently created loading dialog; hideDialogin can dismiss no other.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate, used by sSearchlog and sSearchlogdelete, and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    @BindView(R.id.flowlayout_history)
    TagFlowLayout flowlayoutHistory;
    @BindView(R.id.iv_query_delete)
    ImageView ivQueryDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists from API 23 (M). The white status bar with dark icons
        // is therefore set only on M and later, and older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(Shouye_QueryActivity.this, R.color.white);
        }
        setContentView(R.layout.activity_shouye__query);
        // Must follow setContentView, because the bindings look views up in the inflated layout
        // and attach the click handlers for onViewClicked.
        ButterKnife.bind(this);
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_Id = pref.getString("user_id", "");
        sActivity = getIntent().getStringExtra("activity");

        sShangjia_id = getIntent().getStringExtra("id");
        // The queue has to exist before sSearchlog adds its request on the next line.
        requestQueue = Volley.newRequestQueue(this);
        sSearchlog();
    }

    /**
     * Each call installs a new adapter and a new click listener over the given list. Both read the
     * list by position, so the same list backs the tags on screen and the keyword sent on a tap.
     */
    private void initHistory(final List<SearchlogBean.DataBean.TuijianBean> readHistory) {
        flowlayoutHistory.setAdapter(new TagAdapter<SearchlogBean.DataBean.TuijianBean>(readHistory) {
            @Override
            public View getView(FlowLayout parent, int position, SearchlogBean.DataBean.TuijianBean s) {
                // Each tag is a fresh TextView inflated from R.layout.tv without a parent; the
                // flow layout adds it itself.
                TextView tv = (TextView) View.inflate(Shouye_QueryActivity.this, R.layout.tv, null);
                tv.setText(readHistory.get(position).getKeyword());
                return tv;
            }
        });


        flowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Copies the tapped keyword into the search box, then launches the results screen
                // with that same keyword.
                etShouyeQuery.setText(readHistory.get(position).getKeyword());
                Intent intent = new Intent(Shouye_QueryActivity.this, Shouye_QueryDataActivity.class);
                intent.putExtra("keyword", readHistory.get(position).getKeyword());
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so Back on the results
                // screen skips it.
                finish();
                // Returning true reports the tag click as handled.
                return true;
            }
        });
    }


    /**
     * Loads the search log. It shows a loading dialog, posts appId and user_id as JSON, and on a
     * reply rebuilds the tags and the delete icon. On failure it passes the error to error.
     */
    private void sSearchlog() {
        // Dismisses any loading dialog that is still showing before the field is overwritten, so
        // that dialog is not left open without a reference.
        hideDialogin();
        this.dialogin("");
        String url = Api.sUrl + Api.sSearchlog;
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_Id);
        // The map becomes the POST body. With no stored user it is, for example, {"appId":
        // <Api.sApp_Id>, "user_id": ""}.
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                String s = jsonObject.toString();
                System.out.println(s);
                // The reply is turned back into a string and mapped with Gson onto SearchlogBean.
                // The code then expects getData() and its tuijian list to be present whenever the
                // code is positive.
                SearchlogBean searchlogBean = new Gson().fromJson(s, SearchlogBean.class);
                // Tags and the delete icon are only updated on a positive code; on other codes the
                // old ones stay on screen.
                if (searchlogBean.getCode() > 0) {
                    initHistory(searchlogBean.getData().getTuijian());

                    // Example: after a successful delete the reload returns zero keywords, so the
                    // icon is hidden; one or more keywords show it again.
                    if (searchlogBean.getData().getTuijian().size() > 0) {
                        ivQueryDelete.setVisibility(View.VISIBLE);
                    } else {
                        ivQueryDelete.setVisibility(View.GONE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                // Volley delivers this on the main thread, so error can show a hint dialog
                // directly.
                error(volleyError);
            }
        });
        requestQueue.add(objectRequest);
    }


    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_shouye_query_back, R.id.tv_shouye_query, R.id.iv_query_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shouye_query_back:
                finish();
                break;
            case R.id.tv_shouye_query:
                // Only an empty box is skipped. Whitespace-only input such as " " is not equal to
                // "" and is sent as the keyword.
                if (!etShouyeQuery.getText().toString().equals("")) {
                    Intent intent = new Intent(Shouye_QueryActivity.this, Shouye_QueryDataActivity.class);
                    intent.putExtra("keyword", etShouyeQuery.getText().toString());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.iv_query_delete:
                showDialog();
                break;
        }
    }

    /**
     * 删除全部历史记录确认弹窗
     */
    protected void showDialog() {
        // Both callbacks act only when the dialog passes confirm as true; with false the prompt
        // stays open.
        PromptDialog promptDialog = new PromptDialog(Shouye_QueryActivity.this, R.style.dialog, "确定删除全部历史记录",
                new PromptDialog.OnClickListener() {
                    @Override
                    public void onCancelClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onConfimClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            List<String> list = new ArrayList<>();

                            dialog.dismiss();
                            // The delete request is sent only after the prompt has been confirmed
                            // and dismissed.
                            sSearchlogdelete();
                        }
                    }
                });
        promptDialog.setPositiveName("是");
        promptDialog.setNegativeName("否");
        promptDialog.show();
    }

    /**
     * Sends the same appId and user_id body as sSearchlog, to the delete endpoint.
     */
    private void sSearchlogdelete() {
        hideDialogin();
        this.dialogin("");
        String url = Api.sUrl + Api.sSearchlogdelete;
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_Id);
        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                hideDialogin();
                String s = jsonObject.toString();
                System.out.println(s);
                ChenggongBean chenggongBean = new Gson().fromJson(s, ChenggongBean.class);
                // A positive code shows the server message with style 3 and reloads the log, so
                // the tags and the delete icon follow the emptied history. Any other code shows
                // the message with style 2 and leaves the tags unchanged.
                if (chenggongBean.getCode() > 0) {
                    Hint(chenggongBean.getMsg(), 3);
                    sSearchlog();
                } else {
                    Hint(chenggongBean.getMsg(), 2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                hideDialogin();
                error(volleyError);
            }
        });
        requestQueue.add(objectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers when the screen is destroyed, so requests added earlier
        // are not processed afterwards.
        requestQueue.stop();
    }

    /**
     * 开启加载框
     */
    private void dialogin(String msg) {
        // A new dialog is created on each call and replaces the field. Callers run hideDialogin
        // first so the earlier dialog is closed.
        loadingDialog = new LoadingDialog(this, R.style.dialog, msg, 3);
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    private void hideDialogin() {
        if (!NullTranslator.isNullEmpty(loadingDialog)) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示框
     */
    protected void Hint(String strHint, int style) {
        // An exception thrown while creating or showing the hint is printed instead of propagating
        // into the Volley callback that called Hint.
        try {
            HintDialog hintDialog = new HintDialog(this, R.style.dialog, strHint, style, true);
            hintDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the Volley error type to a hint. NoConnectionError is a subclass of NetworkError, so it
     * gets the network hint. Types matching none of the four checks, such as AuthFailureError, are
     * only logged.
     */
    private void error(VolleyError error) {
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
            }
        }
    }

}
