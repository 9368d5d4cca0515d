/*
 * Shows the current user's published listings in two tabs, with paged loading, pull-to-refresh and
 * long-press deletion. onCreate builds the two-tab grid, reads user_id from the default
 * preferences and loads page 1. Refresh, load-more, tab clicks and a successful delete all set
 * iPage and sType, then call sPublishSupplyList, which posts them to the server. Its reply either
 * rebuilds the list adapter for page 1 or appends to it, and is dropped if its type no longer
 * matches the selected tab. sType and iPage are shared state, read both when a request is built
 * and when its reply arrives; the list rows also read sType to choose their labels.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import com.example.administrator.zgscsc.bean.PublishSupplyListBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.dialog.PromptDialog;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WdfbActivity extends AppCompatActivity {
  private final String TAG = WdfbActivity.class.getSimpleName();
  /**
   * Request type sent to the server: "2" for tab 0 and "1" for tab 1, set in the tab click
   * handler; list rows also read it when they are bound.
   */
  private String sType = "2";
  private String sUser_id = "";
  /**
   * Pages are 1-based; page 1 replaces the adapter, and any higher page appends to it (or starts
   * it when page 1 failed).
   */
  private int iPage = 1;
  /**
   * Index of the selected tab, compared with each grid item's ItemId to decide which tab is
   * highlighted.
   */
  private int iPosition = 0;
  private SharedPreferences pref;
  private MyAdapter myAdapter;
  /**
   * Tab labels in grid order; index 0 maps to sType "2" and index 1 to "1".
   */
  private String[] tab = {
          "发布采购","发布供应"
  };
  /**
   * Replaced on each dialogin call; hideDialogin dismisses whichever instance is current.
   */
  LoadingDialog loadingDialog;
  @BindView(R.id.ll_wdfb_back)
  LinearLayout llWdfbBack;
  @BindView(R.id.gv_wdfb)
  GridView gvWdfb;
  @BindView(R.id.rv_wdfb)
  RecyclerView rvWdfb;
  @BindView(R.id.sv_shouye)
  ObservableScrollView svShouye;
  @BindView(R.id.srl_control)
  SmartRefreshLayout srlControl;
  private RecycleAdapterDome recycleAdapterDome;

  /**
   * One queue for the activity's lifetime, stopped in onDestroy so its dispatchers halt with the
   * screen.
   */
  RequestQueue requestQueue;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wdfb);
    ButterKnife.bind(this);
    setGridView();
    pref = PreferenceManager.getDefaultSharedPreferences(this);
    // An empty default is still sent as user_id; nothing here checks it before requesting.
    sUser_id = pref.getString("user_id","");
    requestQueue = Volley.newRequestQueue(this);
    smartRefresh();
    // Set explicitly so the first load takes the page-1 path that creates the list adapter.
    iPage = 1;
    sPublishSupplyList();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    requestQueue.stop();
  }
  /**
   * 下拉刷新底层
   * */
  public void smartRefresh(){
    // Pull-to-refresh restarts at page 1, so the reply replaces the whole adapter.
    srlControl.setOnRefreshListener(refreshLayout -> {
      srlControl.setEnableRefresh(true);
      iPage = 1;
      sPublishSupplyList();
    });

    // Load-more asks for the next page in advance. The reply or error listener steps iPage back if
    // that page is empty or fails, so the next load-more retries the same number.
    srlControl.setOnLoadmoreListener(refreshLayout -> {
      srlControl.setEnableLoadmore(true);
      iPage++;
      sPublishSupplyList();
    });
  }
  @OnClick(R.id.ll_wdfb_back)
  public void onViewClicked() {
    finish();
  }
  private void setGridView(){
    myAdapter = new MyAdapter(this);
    // Each entry holds the label and its index as a string; getView parses the index back to
    // compare it with iPosition.
    ArrayList<HashMap<String,String>> arrlist = new ArrayList<>();
    for (int i=0;i<tab.length;i++){
      HashMap<String,String> map = new HashMap<>();
      map.put("ItemName",tab[i]);
      map.put("ItemId",String.valueOf(i));
      arrlist.add(map);
    }
    myAdapter.arrlist = arrlist;
    gvWdfb.setAdapter(myAdapter);
  }
  private void sPublishSupplyList(){
    // iPage and sType are read now and copied into the params map as strings, so later changes do
    // not alter this request.
    String sUrl = Api.sUrl+Api.sPublishSupplyList;
    Map<String,String> map = new HashMap<>();
    map.put("appId",Api.sApp_Id);
    map.put("type",sType);
    map.put("user_id",sUser_id);
    map.put("page",String.valueOf(iPage));
    JSONObject params = new JSONObject(map);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, params,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                // The indicator is closed and the loading dialog hidden before the type check
                // below, so even a reply that is then discarded ends the spinner; the branch uses
                // the current iPage, not the page this request sent.
                if (iPage==1){
                  srlControl.finishRefresh();
                }else {
                  srlControl.finishLoadmore();
                }
                hideDialogin();
                // 只用当前选中标签的回复
                if (!sType.equals(map.get("type"))) {
                  return;
                }
                String sString = response.toString();
                System.out.println(sString);
                // The whole reply is parsed into a PublishSupplyListBean; a code of zero or below
                // leaves the list untouched and shows no message.
                PublishSupplyListBean listBean = new Gson().fromJson(sString,PublishSupplyListBean.class);
                if (listBean.getCode()>0){
                  if (iPage == 1 || recycleAdapterDome == null){
                    // The adapter is created for page 1, or for the first page that arrives when
                    // page 1 failed, so the append below always has one.
                    recycleAdapterDome = new RecycleAdapterDome(WdfbActivity.this,listBean.getData());
                    recycleAdapterDome.setHasStableIds(true);
                    rvWdfb.setAdapter(recycleAdapterDome);
                    LinearLayoutManager manager = new LinearLayoutManager(WdfbActivity.this);
                    manager.setOrientation(OrientationHelper.VERTICAL);
                    rvWdfb.setLayoutManager(manager);
                  }else{
                    // An empty later page means no more data, so iPage steps back: if page 3
                    // returns nothing, iPage becomes 2 and the next load-more asks for 3 again.
                    if (listBean.getData().size()==0){
                      iPage--;
                    }
                    // Appends to the list the adapter was built with, then redraws every row.
                    recycleAdapterDome.arrlist.addAll(listBean.getData());
                    recycleAdapterDome.notifyDataSetChanged();
                  }
                }
              }
            }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // The current iPage decides which indicator to close; a failed page 1 leaves iPage at 1,
        // while a failed later page is stepped back.
        if (iPage==1){
          srlControl.finishRefresh();
        }else {
          srlControl.finishLoadmore();
          iPage--;  //上拉加载失败，页码减回去
        }
        hideDialogin();
        error(error);
      }
    });

    requestQueue.add(jsonObjectRequest);
  }
  /**
   * 长按删除
   * */
  private void onShowDialog(String sId) {
    // Both callbacks act only when confirm is true; the confirm path starts the delete and closes
    // the dialog.
    PromptDialog dialog = new PromptDialog(this, R.style.dialog, "是否删除当前信息?", new PromptDialog.OnClickListener() {
      @Override
      public void onCancelClick(Dialog dialog, boolean confirm) {
        if (confirm){
          dialog.dismiss();
        }
      }

      @Override
      public void onConfimClick(Dialog dialog, boolean confirm) {
        if (confirm){
          sPublishSupplydelete(sId);
          dialog.dismiss();
        }
      }
    });
    dialog.setPositiveName("是");
    dialog.setNegativeName("否");
    dialog.show();
  }
  private void sPublishSupplydelete(String sId){
    // Any earlier loading dialog is dismissed before a new one is created, so the field refers to
    // the one that is showing.
    hideDialogin();
    dialogin("");
    String sUrl = Api.sUrl+Api.sPublishSupplydelete;
    Map<String,String> map = new HashMap<>();
    map.put("appId",Api.sApp_Id);
    map.put("user_id",sUser_id);
    map.put("id",sId);
    JSONObject params = new JSONObject(map);
    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, sUrl, params,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                hideDialogin();
                String sString = response.toString();
                System.out.println(sString);
                try {
                  JSONObject jsonObject = new JSONObject(sString);
                  String sMsg = jsonObject.getString("msg");
                  // A positive code counts as success: the list reloads from page 1 and the
                  // server's msg is shown with hint type 3. Otherwise msg is shown with type 2 and
                  // the list is left as it is.
                  if (jsonObject.getInt("code")>0){
                    // Any page above 1 goes back to 1, so the reload below rebuilds the list.
                    if (iPage>1){
                      iPage = 1;
                    }
                    sPublishSupplyList();
                    Hint(sMsg,3);
                  }else{
                    Hint(sMsg,2);
                  }
                } catch (JSONException e) {
                  // Reached when the reply lacks msg or code; the dialog was already dismissed
                  // above, so this call repeats that.
                  hideDialogin();
                  e.printStackTrace();
                }
                Log.d(TAG, "response -> " + response.toString());
              }
            }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        hideDialogin();
        error(error);
      }
    });

    requestQueue.add(jsonObjectRequest);
  }
  private void dialogin(String sText) {
    loadingDialog = new LoadingDialog(this,R.style.dialog,sText,3);
    loadingDialog.show();
  }
  private void hideDialogin(){
    // Covers the case where no loading dialog has been created yet.
    if (!NullTranslator.isNullEmpty(loadingDialog)){
      loadingDialog.dismiss();
    }
  }
  private void error(VolleyError volleyError){
    Log.e(TAG, volleyError.getMessage(), volleyError);
    // Volley's error subclasses are checked in this order and each mapped to a fixed message; any
    // other type shows the error's own toString text.
    if (volleyError!=null){

      if (volleyError instanceof TimeoutError) {
        Hint("网络请求超时，请重试！",2);
      }else if (volleyError instanceof ServerError) {
        Hint("服务器异常",2);
      }else if (volleyError instanceof NetworkError) {
        Hint("请检查网络",2);
      }else if (volleyError instanceof ParseError) {
        Hint("数据格式错误",2);
      }else{
        Hint(volleyError.toString(), 2);
      }
    }
  }
  /**
   * itype is passed straight to HintDialog; this file uses 2 after failures and 3 after a
   * successful delete.
   */
  protected void Hint(String sText, int itype){
    HintDialog dialog = new HintDialog(this,R.style.dialog,sText,itype,true);
    dialog.show();
  }
  /**
   * List adapter for the downloaded listings. It reads the activity's sType at bind time, which is
   * why a tab switch detaches it until new data arrives.
   */
  public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {

    private Context context;
    private List<PublishSupplyListBean.DataBean> arrlist;
    /**
     * Holds the most recently inflated row; each holder is built around its own view, so this is
     * only used within onCreateViewHolder.
     */
    private View inflater;

    public RecycleAdapterDome(Context context, List<PublishSupplyListBean.DataBean> arrlist) {
      this.context = context;
      this.arrlist = arrlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      inflater = LayoutInflater.from(context).inflate(R.layout.wdfb_item, parent, false);
      MyViewHolder holder = new MyViewHolder(inflater);
      return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
      holder.tv_wdfb_title.setText(arrlist.get(position).getTitle());
      holder.tv_wdfb_type_name.setText(arrlist.get(position).getType_name());
      holder.tv_wdfb_address.setText(arrlist.get(position).getAddress());
      // Type "2" rows show the expected source address and the purchase field. Other types show
      // the supply time instead and set the purchase field to empty, so no earlier text remains.
      if (sType.equals("2")){
        holder.tv_type_name.setText("采购物品分类");
        holder.tv_address.setText("收货地");
        holder.tv_expect_address.setText("期望货源地");
        holder.tv_wdfb_expect_address.setText(arrlist.get(position).getExpect_address());
        holder.tv_wdfb_shop_num.setText(arrlist.get(position).getShop_num());
        holder.tv_wdfb_item_purchase.setText(arrlist.get(position).getPurchase());
      }else{
        holder.tv_type_name.setText("货品分类");
        holder.tv_address.setText("供货地址");
        holder.tv_expect_address.setText("供货时间");
        holder.tv_wdfb_expect_address.setText(arrlist.get(position).getSupplier_time());
        holder.tv_wdfb_shop_num.setText(arrlist.get(position).getShop_num());
        holder.tv_wdfb_item_purchase.setText("");
      }
     // The listener captures this position and looks up that row's id in arrlist when the row is
     // long-pressed.
     holder.ll_wdfb.setOnLongClickListener(new View.OnLongClickListener() {
       @Override
       public boolean onLongClick(View view) {
         //删掉
         onShowDialog(arrlist.get(position).getId());
         return false;
       }
     });
    }


    @Override
    public int getItemCount() {
      return arrlist.size();
    }

    /**
     * Returning the position gives every row its own view type, so no holder is ever reused for a
     * different position.
     */
    @Override
    public int getItemViewType(int position) {
      return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
      LinearLayout ll_wdfb;
      TextView tv_wdfb_title;
      TextView tv_type_name;
      TextView tv_wdfb_type_name;
      TextView tv_address;
      TextView tv_wdfb_address;
      TextView tv_expect_address;
      TextView tv_wdfb_expect_address;
      TextView tv_wdfb_shop_num;
      TextView tv_wdfb_item_purchase;

      public MyViewHolder(View itemView) {
        super(itemView);
        ll_wdfb = itemView.findViewById(R.id.ll_wdfb);
        tv_wdfb_title = itemView.findViewById(R.id.tv_wdfb_title);
        tv_type_name = itemView.findViewById(R.id.tv_type_name);
        tv_wdfb_type_name = itemView.findViewById(R.id.tv_wdfb_type_name);
        tv_address = itemView.findViewById(R.id.tv_address);
        tv_wdfb_address = itemView.findViewById(R.id.tv_wdfb_address);
        tv_expect_address = itemView.findViewById(R.id.tv_expect_address);
        tv_wdfb_expect_address = itemView.findViewById(R.id.tv_wdfb_expect_address);
        tv_wdfb_shop_num = itemView.findViewById(R.id.tv_wdfb_shop_num);
        tv_wdfb_item_purchase = itemView.findViewById(R.id.tv_wdfb_item_purchase);
      }

    }
  }
  /**
   * Grid adapter for the two tabs; its click handler changes the tab state and starts a new
   * request.
   */
  private class MyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    ArrayList<HashMap<String,String>> arrlist;
    public MyAdapter(Context context) {
      this.context = context;
      inflater = LayoutInflater.from(context);
      arrlist = new ArrayList<>();
    }


    @Override
    public int getCount() {
      return arrlist.size();
    }

    @Override
    public Object getItem(int position) {
      // Returns the position itself, not the map stored at that position.
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled cell is reused when one is given, but its child views are looked up again on
      // every call.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.zx_fl_item, null);
      }
      LinearLayout ll_fl_item = convertView.findViewById(R.id.ll_fl_item);
      TextView tv_fl_item_name = convertView.findViewById(R.id.zx_fl_item_name);
      TextView tv_fl_item = convertView.findViewById(R.id.zx_fl_item);
      tv_fl_item_name.setText(arrlist.get(position).get("ItemName"));
      // The selected tab gets theme-colored text and a theme-colored zx_fl_item background; the
      // other tab gets grey text and a transparent background.
      if (iPosition == Integer.valueOf(arrlist.get(position).get("ItemId"))){
        tv_fl_item_name.setTextColor(tv_fl_item_name.getResources().getColor(R.color.theme));
        tv_fl_item.setBackgroundColor(ContextCompat.getColor(WdfbActivity.this,R.color.theme));
      }else{
        tv_fl_item_name.setTextColor(tv_fl_item_name.getResources().getColor(R.color.hui999999));
        tv_fl_item.setBackgroundColor(ContextCompat.getColor(WdfbActivity.this,R.color.touming));
      }
      ll_fl_item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Switching tabs starts the new type from page 1.
          iPosition = position;
          iPage = 1;
          if (iPosition==0){
            sType = "2";
          }else{
            sType = "1";
          }
          // the rows on screen read sType, so they come off until the new list arrives
          recycleAdapterDome = null;
          rvWdfb.setAdapter(null);
          sPublishSupplyList();
          // Redraws the grid so the highlight moves to the tab that was clicked.
          notifyDataSetChanged();
        }
      });
      return convertView;
    }
  }
}
