/*
 * Shows the current user's invitation data and the list of users they invited, and shares the
 * invitation as text. Both requests send appId and the user id from default preferences on one
 * queue, queued one after the other. Only the share-page request shows and hides the loading
 * dialog. Its reply stores the invitation and code strings in fields that the share taps read
 * later, so sharing does nothing until that reply has succeeded. The invite list goes into a new
 * adapter on a MyGridView.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.example.administrator.zgscsc.dialog.HttpDialog;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享: the user's avatar, nickname, invitation code and QR code (Api.sShouye, 分享二维码页), and the
 * users invited with it (Api.sYaoqin, 邀请列表); the share icon and the QR code share the invitation.
 */
public class FenxiangActivity extends AppCompatActivity {
    LinearLayout llFxBack;
    ImageView ivFx;
    ImageView ivFxHeadimgurl;
    TextView tvFxNickname;
    TextView tvFxInvitation;
    ImageView ivFxCode;
    MyGridView mgvFxYqjl;

    /**
     * sInvitation and sCode start empty, and the share handler treats an empty sInvitation as not
     * yet loaded. sCode holds the QR-code image address from the reply, which is also added to the
     * shared text.
     */
    private String sUser_id, sInvitation = "", sCode = "";
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white_c);
        }
        setContentView(R.layout.activity_fenxiang);
        ButterKnife.bind(this);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        sUser_id = pref.getString("user_id", "");
        // Created before either request is queued.
        queue = Volley.newRequestQueue(this);
        sShouye();
        // The two replies fill separate views, so they may arrive in either order.
        sYaoqin();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fx_back:
                finish();
                break;
            // The share icon and the QR image fall into one case, and both send a plain-text
            // ACTION_SEND through a chooser.
            case R.id.iv_fx:
            case R.id.iv_fx_code:
                // Until sShouye succeeds, sInvitation is empty and the tap does nothing. The text
                // is 我的邀请码： followed by the invitation, a space and the code address; invitation
                // A1 gives 我的邀请码：A1 and then the address.
                if (!sInvitation.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, "我的邀请码：" + sInvitation + " " + sCode);
                    startActivity(Intent.createChooser(intent, "分享"));
                }
                break;
        }
    }

    /**
     * 分享二维码页
     */
    private void sShouye() {
        HttpDialog.dialogin("", this);
        Map<String, String> map = new HashMap<>();
        map.put("appId", Api.sApp_Id);
        map.put("user_id", sUser_id);
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sShouye, new JSONObject(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        HttpDialog.hideDialogin();
                        try {
                            // The keys are read in order. If nickname is missing, sInvitation and
                            // sCode are already stored but no text or image is set.
                            if (response.getInt("code") > 0) {
                                JSONObject data = response.getJSONObject("data");
                                sInvitation = data.getString("invitation");
                                sCode = data.getString("code");
                                tvFxNickname.setText(data.getString("nickname"));
                                tvFxInvitation.setText("邀请码：" + sInvitation);
                                Glide.with(FenxiangActivity.this).load(data.getString("headimgurl")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivFxHeadimgurl);
                                // The same sCode string that goes into the share text is loaded
                                // here as the QR image.
                                Glide.with(FenxiangActivity.this).load(sCode).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(ivFxCode);
                            } else {
                                HttpDialog.Hint(FenxiangActivity.this, response.getString("msg"), 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.hideDialogin();
                HttpDialog.error(error, FenxiangActivity.this);
            }
        }));
    }

    /**
     * 邀请列表
     */
    private void sYaoqin() {
        // This request neither shows nor hides the loading dialog.
        Map<String, String> params = new HashMap<>();
        params.put("appId", Api.sApp_Id);
        params.put("user_id", sUser_id);
        queue.add(new JsonObjectRequest(Request.Method.POST, Api.sUrl + Api.sYaoqin, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A non-positive code is passed over silently, leaving the grid
                            // without rows, whereas sShouye shows msg.
                            if (response.getInt("code") > 0) {
                                ArrayList<HashMap<String, String>> list = new ArrayList<>();
                                JSONArray data = response.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("headimgurl", item.getString("headimgurl"));
                                    map.put("nickname", item.getString("nickname"));
                                    map.put("create_time", item.getString("create_time"));
                                    list.add(map);
                                }
                                // Each load builds a new adapter, which replaces any earlier one.
                                MyAdapter adapter = new MyAdapter(FenxiangActivity.this);
                                adapter.arrlist = list;
                                mgvFxYqjl.setAdapter(adapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                HttpDialog.error(error, FenxiangActivity.this);
            }
        }));
    }

    /**
     * Each row shows the avatar, nickname and create_time exactly as the server sent them. getItem
     * and getItemId return the position, and getView reuses convertView when one is given.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        ArrayList<HashMap<String, String>> arrlist;

        MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.fx_yqjl_item, null);
            }
            ImageView iv = (ImageView) view.findViewById(R.id.iv_fx_yqjl_item_headimgurl);
            Glide.with(FenxiangActivity.this).load(arrlist.get(i).get("headimgurl")).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(iv);
            ((TextView) view.findViewById(R.id.tv_fx_yqjl_item_nickname)).setText(arrlist.get(i).get("nickname"));
            ((TextView) view.findViewById(R.id.tv_fx_yqjl_item_create_time)).setText(arrlist.get(i).get("create_time"));
            return view;
        }
    }
}
