/*
 * Shows a page with four entries, each with a status label, and opens the matching form activity
 * when an entry is tapped. Each time the page resumes, it posts the stored user id to the server
 * and sets each label from a 0/1/2 code in the reply. The view binding fills the label and entry
 * fields in onCreateView and sends taps to onViewClicked. onViewCreated then reads the user id and
 * creates the request queue that onResume uses. onDestroyView cancels and stops that queue before
 * clearing the bound fields.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Ptsj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Qysj_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Siji_TjrzzlActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.ruzhu.Xjsj_TjrzzlActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RuzhuFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private SharedPreferences pref;
    private String sUser_id = "";
    Unbinder unbinder;
    RequestQueue requestQueue;
    TextView tvRuzhuPtsjState;
    LinearLayout llRuzhuPtsj;
    TextView tvRuzhuQyState;
    LinearLayout llRuzhuQy;
    TextView tvRuzhuXjsjState;
    LinearLayout llRuzhuXjsj;
    CardView cvShouyeBanner;
    TextView tvRuzhuSjrzState;
    LinearLayout llRuzhuSjrz;

    /**
     * Passes both strings through the argument Bundle, which the framework keeps when it
     * re-creates the fragment, so onCreate can read them back.
     */
    public static RuzhuFragment newInstance(String param1, String param2) {
        RuzhuFragment fragment = new RuzhuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built with its public constructor,
        // both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ruzhu, container, false);
        // The returned Unbinder is kept for onDestroyView; until bind returns, the label and entry
        // fields are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is sent from onResume, after the views are bound, so that the states are
        // asked again whenever the page comes back. With no stored user id, an empty string is
        // sent.
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sUser_id = pref.getString("user_id", "");
        // There is one queue per view lifetime: it is created here and stopped in onDestroyView,
        // so a re-created view gets a new one.
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次回到本页都刷新认证状态
        sGreetEnter();
    }

    /**
     * Reached through the debounced listeners set by the binding. Each of the four entry IDs opens
     * its own activity, and any other ID does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ruzhu_ptsj:
                startActivity(new Intent(getActivity(), Ptsj_TjrzzlActivity.class));
                break;
            case R.id.ll_ruzhu_qy:
                startActivity(new Intent(getActivity(), Qysj_TjrzzlActivity.class));
                break;
            case R.id.ll_ruzhu_sjrz:
                startActivity(new Intent(getActivity(), Siji_TjrzzlActivity.class));
                break;
            case R.id.ll_ruzhu_xjsj:
                startActivity(new Intent(getActivity(), Xjsj_TjrzzlActivity.class));
                break;
        }
    }

    /**
     * Asks the server for the four state values and writes them to the state labels, through the
     * page's one request queue.
     */
    private void sGreetEnter() {
        String sUrl = Api.sUrl + Api.sGreetEnter;

        Map<String, String> params = new HashMap<String, String>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        // The map becomes a flat JSON object with the two keys, sent as the POST body.
        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, sUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String strResponse = response.toString();
                System.out.println(strResponse);
                JSONObject jsonObject = null;
                String msg = "";
                int code = 0;
                String data, geren, qiye, xingyao, siji;
                try {
                    // The reply is printed and then parsed again from its text. A missing msg, or
                    // a missing or non-numeric code, throws and skips to the catch, leaving all
                    // labels as they were.
                    jsonObject = new JSONObject(strResponse);
                    msg = jsonObject.getString("msg");
                    code = jsonObject.getInt("code");
                    // Only a positive code updates the labels; a code of zero or below leaves them
                    // unchanged.
                    if (code > 0) {
                        // All four values are read before any label is set, so if one key is
                        // missing, none of the labels changes.
                        data = jsonObject.getString("data");
                        jsonObject = new JSONObject(data);
                        geren = jsonObject.getString("geren");
                        qiye = jsonObject.getString("qiye");
                        xingyao = jsonObject.getString("xingyao");
                        siji = jsonObject.getString("siji");
                        // Each value maps 0, 1 and 2 to the three status texts; any other value,
                        // for example 3, leaves that label showing its previous text.
                        if (geren.equals("0")) {
                            tvRuzhuPtsjState.setText("未认证");
                        } else if (geren.equals("1")) {
                            tvRuzhuPtsjState.setText("认证成功");
                        } else if (geren.equals("2")) {
                            tvRuzhuPtsjState.setText("认证中");
                        }
                        if (qiye.equals("0")) {
                            tvRuzhuQyState.setText("未认证");
                        } else if (qiye.equals("1")) {
                            tvRuzhuQyState.setText("认证成功");
                        } else if (qiye.equals("2")) {
                            tvRuzhuQyState.setText("认证中");
                        }
                        if (xingyao.equals("0")) {
                            tvRuzhuXjsjState.setText("未认证");
                        } else if (xingyao.equals("1")) {
                            tvRuzhuXjsjState.setText("认证成功");
                        } else if (xingyao.equals("2")) {
                            tvRuzhuXjsjState.setText("认证中");
                        }
                        if (siji.equals("0")) {
                            tvRuzhuSjrzState.setText("未认证");
                        } else if (siji.equals("1")) {
                            tvRuzhuSjrzState.setText("认证成功");
                        } else if (siji.equals("2")) {
                            tvRuzhuSjrzState.setText("认证中");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Volley delivers the listener calls on the main thread, so the labels are set there.
        requestQueue.add(request);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 页面视图销毁时取消未返回的请求，之后不会再写入已解绑的控件
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // stop halts the queue's worker threads; because onViewCreated creates a new queue, this
        // one is not reused.
        requestQueue.stop();
        // Unbinding runs last, once no more responses can arrive, and nulls the bound fields.
        unbinder.unbind();
    }
}
