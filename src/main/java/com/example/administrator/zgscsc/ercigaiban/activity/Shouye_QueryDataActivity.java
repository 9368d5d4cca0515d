/*
 * Runs one keyword search and shows its results in five sections: shops with their goods,
 * aquaculture bases, nearby sell listings, angling posts and technical discussion posts. onCreate
 * reads the keyword from the launching intent and the user id from the default SharedPreferences,
 * then sIndexsearch posts both with the stored coordinates. When the reply has a positive code,
 * every section gets a new adapter and any section whose list is empty is hidden. The keyword
 * field, the search icon and pull-to-refresh all feed the shared sKeyword back into sIndexsearch,
 * and each section's "more" row opens a full list screen with that keyword. The inner adapters
 * bind rows and open detail screens, while one Volley queue and one loading dialog field serve
 * every request.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.example.administrator.zgscsc.Api;
import com.example.administrator.zgscsc.ParamsConfig;
import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.RatingBar;
import com.example.administrator.zgscsc.StatusBarUtil;
import com.example.administrator.zgscsc.bean.IndexsearchBean;
import com.example.administrator.zgscsc.dialog.HintDialog;
import com.example.administrator.zgscsc.dialog.LoadingDialog;
import com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang.ChuidiaochangActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.jishutantao.JsttXqActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdGdlbActivity;
import com.example.administrator.zgscsc.ercigaiban.activity.shuichanjidi.ScjdXqActivity;
import com.example.administrator.zgscsc.fjsc_activity.Fjsc_DpxqActivity;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc_activity.DpzyActivity;
import com.example.administrator.zgscsc.sc_activity.SpxqActivity;
import com.example.administrator.zgscsc.utils.NullTranslator;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Shouye_QueryDataActivity extends AppCompatActivity {
	/**
	 * Log tag used by error() when it logs a Volley failure.
	 */
	private static final String TAG = Shouye_QueryDataActivity.class.getSimpleName();
	//创建SharedPreferences对象
	private SharedPreferences pref;
	/**
	 * Read once in onCreate from the "user_id" preference, empty when absent, and sent with both
	 * the search request and the product detail request.
	 */
	private String sUser_Id = "";
	/**
	 * Decides which SmartRefreshLayout finish call the two request callbacks make; no code in this
	 * class changes it from 1, so they call finishRefresh.
	 */
	int iPage = 1;
	/**
	 * Current search text, shared by the text watcher, the search icon, the "more" intents and the
	 * search request; it starts as the intent's "keyword" extra, which getStringExtra returns as
	 * null when the extra is missing.
	 */
	private String sKeyword = "";
	/**
	 * Created in onCreate and stopped in onDestroy; both the search and the product detail
	 * requests are queued here.
	 */
	RequestQueue queue = null;
	/**
	 * Holds only the most recently created loading dialog; dialogin replaces it and hideDialogin
	 * dismisses whichever dialog it points to.
	 */
	LoadingDialog loadingDialog;

	@BindView(R.id.iv_shouye_query_data_back)
	ImageView ivShouyeQueryDataBack;
	@BindView(R.id.et_shouye_query_data)
	EditText etShouyeQueryData;
	@BindView(R.id.iv_shouye_query_data_query)
	ImageView ivShouyeQueryDataQuery;
	@BindView(R.id.ll_shouye_query_data_query)
	LinearLayout llShouyeQueryDataQuery;
	/**
	 * Pull-to-refresh container whose listener is set in smartRefresh; the request callbacks end
	 * its refresh animation.
	 */
	@BindView(R.id.srl_control)
	SmartRefreshLayout srlControl;
	@BindView(R.id.tv_shouye_query_data_goodList)
	TextView tvShouyeQueryDataGoodList;
	@BindView(R.id.rv_shouye_query_data_goodList)
	RecyclerView rvShouyeQueryDataGoodList;
	@BindView(R.id.ll_shouye_query_data_goodList_gengduo)
	LinearLayout llShouyeQueryDataGoodListGengduo;
	@BindView(R.id.tv_shouye_query_data_anglingList)
	TextView tvShouyeQueryDataAnglingList;
	@BindView(R.id.rv_shouye_query_data_anglingList)
	RecyclerView rvShouyeQueryDataAnglingList;
	@BindView(R.id.ll_shouye_query_data_anglingList_gengduo)
	LinearLayout llShouyeQueryDataAnglingListGengduo;
	@BindView(R.id.tv_shouye_query_data_probeList)
	TextView tvShouyeQueryDataProbeList;
	@BindView(R.id.rv_shouye_query_data_probeList)
	RecyclerView rvShouyeQueryDataProbeList;
	@BindView(R.id.ll_shouye_query_data_probeList_gengduo)
	LinearLayout llShouyeQueryDataProbeListGengduo;
	@BindView(R.id.tv_shouye_query_data_aquacultureList)
	TextView tvShouyeQueryDataAquacultureList;
	@BindView(R.id.rv_shouye_query_data_aquacultureList)
	RecyclerView rvShouyeQueryDataAquacultureList;
	@BindView(R.id.ll_shouye_query_data_aquacultureList_gengduo)
	LinearLayout llShouyeQueryDataAquacultureListGengduo;
	@BindView(R.id.tv_shouye_query_data_nearbyList)
	TextView tvShouyeQueryDataNearbyList;
	@BindView(R.id.rv_shouye_query_data_nearbyList)
	RecyclerView rvShouyeQueryDataNearbyList;
	@BindView(R.id.ll_shouye_query_data_nearbyList_gengduo)
	LinearLayout llShouyeQueryDataNearbyListGengduo;
	@BindView(R.id.ll_shouye_query_data_kong)
	LinearLayout llShouyeQueryDataKong;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The light status bar flag needs API 23, so the flags and colour are set only from there
		// up; LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LIGHT_STATUS_BAR
		// draws its icons dark against the white colour set next.
		if (Build.VERSION.SDK_INT >= 23) {
			View decorView = this.getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			//状态栏颜色变化
			StatusBarUtil.setStatusBarColor(this, R.color.white);
		}
		// setContentView has to come before ButterKnife.bind, which looks up every @BindView field
		// in this layout; binding first would leave the fields null.
		setContentView(R.layout.activity_shouye__query_data);
		// The queue must exist before sIndexsearch runs below, because the search request is added
		// to it.
		queue = Volley.newRequestQueue(Shouye_QueryDataActivity.this);
		ButterKnife.bind(this);
		//获取SharedPreferences对象
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		sUser_Id = pref.getString("user_id", "");
		// If the intent has no "keyword", setText(null) shows an empty field while sKeyword itself
		// stays null until the user edits the text.
		sKeyword = getIntent().getStringExtra("keyword");
		etShouyeQueryData.setText(sKeyword);
		// The watcher is attached after setText, so the initial keyword does not trigger
		// afterTextChanged; the query icon keeps its layout visibility until the first edit.
		etShouyeQueryData.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps sKeyword equal to the field on every edit, so the "more" rows pass the
				// typed text even before that text has been searched.
				sKeyword = etShouyeQueryData.getText().toString();
				// The search icon shows only while the field has text; deleting the last character
				// makes s.length() 0 and hides it.
				if (s.length() > 0) {
					ivShouyeQueryDataQuery.setVisibility(View.VISIBLE);
				}else {
					ivShouyeQueryDataQuery.setVisibility(View.GONE);
				}
			}
		});
		// The refresh listener is set first, and then the first search starts at once with the
		// intent's keyword.
		smartRefresh();
		//关键词搜索
		sIndexsearch();
		// These calls run right after the search request is queued, before any result arrives, and
		// send a cancel event to each of the five lists.
		forceStopRecyclerViewScroll(rvShouyeQueryDataGoodList);
		forceStopRecyclerViewScroll(rvShouyeQueryDataAquacultureList);
		forceStopRecyclerViewScroll(rvShouyeQueryDataNearbyList);
		forceStopRecyclerViewScroll(rvShouyeQueryDataAnglingList);
		forceStopRecyclerViewScroll(rvShouyeQueryDataProbeList);
	}

	/**
	 * Builds a MotionEvent with equal down and event times, action ACTION_CANCEL, position 0,0 and
	 * no meta state, then dispatches it to the RecyclerView so any touch gesture it is tracking
	 * ends.
	 */
	public static void forceStopRecyclerViewScroll(RecyclerView recyclerview) {
		long time = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0,0,0);
		recyclerview.dispatchTouchEvent(ev);
	}
	/**
	 * One handler serves the back icon, the search icon and the five "more" rows; each "more" row
	 * opens its section's list screen with the current sKeyword.
	 */
	@OnClick({R.id.iv_shouye_query_data_back
			, R.id.iv_shouye_query_data_query
			, R.id.ll_shouye_query_data_goodList_gengduo
			, R.id.ll_shouye_query_data_aquacultureList_gengduo
			, R.id.ll_shouye_query_data_nearbyList_gengduo
			, R.id.ll_shouye_query_data_probeList_gengduo
			, R.id.ll_shouye_query_data_anglingList_gengduo
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_shouye_query_data_back:
				finish();
				break;
			case R.id.iv_shouye_query_data_query:
				// Reads the field again before searching, so the request uses exactly the text on
				// screen.
				sKeyword = etShouyeQueryData.getText().toString();
				sIndexsearch();
				break;
			case R.id.ll_shouye_query_data_goodList_gengduo:
				Intent shop = new Intent(Shouye_QueryDataActivity.this, ShouyeQueryDataDianpuActivity.class);
				shop.putExtra("keyword", sKeyword);
				startActivity(shop);
				break;
			case R.id.ll_shouye_query_data_aquacultureList_gengduo:
				// Along with the keyword, this list screen receives a fixed "id" extra of "2239".
				Intent wnyx = new Intent(Shouye_QueryDataActivity.this, ScjdGdlbActivity.class);
				wnyx.putExtra("id","2239");
				wnyx.putExtra("keyword",sKeyword);
				startActivity(wnyx);
				break;
			case R.id.ll_shouye_query_data_nearbyList_gengduo:
				Intent fjmm = new Intent(Shouye_QueryDataActivity.this, FjmmActivity.class);
				fjmm.putExtra("keyword",sKeyword);
				startActivity(fjmm);
				break;
			case R.id.ll_shouye_query_data_anglingList_gengduo:
				Intent cdc = new Intent(Shouye_QueryDataActivity.this, ChuidiaochangActivity.class);
				cdc.putExtra("keyword",sKeyword);
				startActivity(cdc);
				break;
			case R.id.ll_shouye_query_data_probeList_gengduo:
				Intent jstt = new Intent(Shouye_QueryDataActivity.this, JsttActivity.class);
				jstt.putExtra("keyword",sKeyword);
				startActivity(jstt);
				break;
		}
	}
	/**
	 * Each pull reruns the search with the current keyword; the refresh indicator is stopped in
	 * the request's success or error callback.
	 */
	public void smartRefresh() {
		srlControl.setOnRefreshListener(refreshLayout -> {
			srlControl.setEnableRefresh(true);
			sIndexsearch();
		});
	}
	private void sIndexsearch() {
		// Dismisses any dialog still showing before dialogin overwrites loadingDialog; without
		// this, the earlier dialog would lose its only reference and stay on screen.
		hideDialogin();
		dialogin("");
		// The body is a JSON object built from the map, holding appId, user_id, longitude,
		// latitude and keyword, and it is posted to the search endpoint.
		String url = Api.sUrl + Api.sIndexsearch;
		Map<String, String> map = new HashMap<>();
		map.put("appId", Api.sApp_Id);
		map.put("user_id", sUser_Id);
		// Coordinates are those of the city last chosen in XzdwActivity, read at request time.
		map.put("longitude", ParamsConfig.slongitude);
		map.put("latitude", ParamsConfig.slatitude);
		map.put("keyword", sKeyword);
		JSONObject jsonObject = new JSONObject(map);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				url,
				jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// With iPage at 1 this ends the refresh animation that a pull started; on
						// the first search no pull is active.
						if (iPage == 1) {
							srlControl.finishRefresh();
						}else {
							srlControl.finishLoadmore();
						}
						hideDialogin();
						// The response object is turned back into a string and printed, and then
						// Gson maps that string onto IndexsearchBean.
						String json = jsonObject.toString();
						System.out.println(json);
						Gson gson = new Gson();
						IndexsearchBean indexsearchBean = gson.fromJson(json, IndexsearchBean.class);
						// Only a positive code updates the sections; with zero or a negative code
						// the screen keeps the previous results and no message is shown.
						if (indexsearchBean.getCode() > 0) {
							//店铺
							if (indexsearchBean.getData().getGoodList().size()>0) {
								rvShouyeQueryDataGoodList.setVisibility(View.VISIBLE);
								tvShouyeQueryDataGoodList.setVisibility(View.VISIBLE);
								llShouyeQueryDataGoodListGengduo.setVisibility(View.VISIBLE);
							}else {
								rvShouyeQueryDataGoodList.setVisibility(View.GONE);
								tvShouyeQueryDataGoodList.setVisibility(View.GONE);
								llShouyeQueryDataGoodListGengduo.setVisibility(View.GONE);
							}
							List<IndexsearchBean.DataBean.GoodListBean> goodListBean = indexsearchBean.getData()
									.getGoodList();
							// Each shop row holds its own nested product grid, which is built in
							// RecycleAdapter_GoodList.onBindViewHolder.
							RecycleAdapter_GoodList goodList = new RecycleAdapter_GoodList(Shouye_QueryDataActivity.this, goodListBean);
							goodList.setHasStableIds(true);
							rvShouyeQueryDataGoodList.setAdapter(goodList);
							LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Shouye_QueryDataActivity.this);
							linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
							rvShouyeQueryDataGoodList.setLayoutManager(linearLayoutManager);
							//万能养鲜
							if (indexsearchBean.getData().getAquacultureList().size()>0) {
								rvShouyeQueryDataAquacultureList.setVisibility(View.VISIBLE);
								tvShouyeQueryDataAquacultureList.setVisibility(View.VISIBLE);
								llShouyeQueryDataAquacultureListGengduo.setVisibility(View.VISIBLE);
							}else {
								rvShouyeQueryDataAquacultureList.setVisibility(View.GONE);
								tvShouyeQueryDataAquacultureList.setVisibility(View.GONE);
								llShouyeQueryDataAquacultureListGengduo.setVisibility(View.GONE);
							}
							List<IndexsearchBean.DataBean.AquacultureListBean> aquacultureListBean = indexsearchBean.getData()
									.getAquacultureList();
							RecycleAdapter_AquacultureList aquacultureList = new RecycleAdapter_AquacultureList(Shouye_QueryDataActivity.this, aquacultureListBean);
							aquacultureList.setHasStableIds(true);
							rvShouyeQueryDataAquacultureList.setAdapter(aquacultureList);
							LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Shouye_QueryDataActivity.this);
							linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
							rvShouyeQueryDataAquacultureList.setLayoutManager(linearLayoutManager1);
							//附近
							if (indexsearchBean.getData().getNearbyList().size()>0) {
								rvShouyeQueryDataNearbyList.setVisibility(View.VISIBLE);
								tvShouyeQueryDataNearbyList.setVisibility(View.VISIBLE);
								llShouyeQueryDataNearbyListGengduo.setVisibility(View.VISIBLE);
							}else {
								rvShouyeQueryDataNearbyList.setVisibility(View.GONE);
								tvShouyeQueryDataNearbyList.setVisibility(View.GONE);
								llShouyeQueryDataNearbyListGengduo.setVisibility(View.GONE);
							}
							List<IndexsearchBean.DataBean.NearbyListBean> nearbyListBean = indexsearchBean.getData()
									.getNearbyList();
							RecycleAdapter_NearbyList nearbyList = new RecycleAdapter_NearbyList(Shouye_QueryDataActivity.this, nearbyListBean);
							nearbyList.setHasStableIds(true);
							rvShouyeQueryDataNearbyList.setAdapter(nearbyList);
							// Nearby listings use a two-column staggered grid; the other four
							// sections are single-column vertical lists.
							StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
							rvShouyeQueryDataNearbyList.setLayoutManager(staggeredGridLayoutManager2);
							//垂钓场
							if (indexsearchBean.getData().getAnglingList().size()>0) {
								rvShouyeQueryDataAnglingList.setVisibility(View.VISIBLE);
								tvShouyeQueryDataAnglingList.setVisibility(View.VISIBLE);
								llShouyeQueryDataAnglingListGengduo.setVisibility(View.VISIBLE);
							}else {
								rvShouyeQueryDataAnglingList.setVisibility(View.GONE);
								tvShouyeQueryDataAnglingList.setVisibility(View.GONE);
								llShouyeQueryDataAnglingListGengduo.setVisibility(View.GONE);
							}
							List<IndexsearchBean.DataBean.AnglingListBean> anglingListBean = indexsearchBean.getData()
									.getAnglingList();
							RecycleAdapter_AnglingList anglingList = new RecycleAdapter_AnglingList(Shouye_QueryDataActivity.this, anglingListBean);
							anglingList.setHasStableIds(true);
							rvShouyeQueryDataAnglingList.setAdapter(anglingList);
							LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(Shouye_QueryDataActivity.this);
							linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
							rvShouyeQueryDataAnglingList.setLayoutManager(linearLayoutManager3);
							//技术探讨
							if (indexsearchBean.getData().getProbeList().size()>0) {
								rvShouyeQueryDataProbeList.setVisibility(View.VISIBLE);
								tvShouyeQueryDataProbeList.setVisibility(View.VISIBLE);
								llShouyeQueryDataProbeListGengduo.setVisibility(View.VISIBLE);
							}else {
								rvShouyeQueryDataProbeList.setVisibility(View.GONE);
								tvShouyeQueryDataProbeList.setVisibility(View.GONE);
								llShouyeQueryDataProbeListGengduo.setVisibility(View.GONE);
							}
							List<IndexsearchBean.DataBean.ProbeListBean> probeListBean = indexsearchBean.getData()
									.getProbeList();
							RecycleAdapter_ProbeList probeList = new RecycleAdapter_ProbeList(Shouye_QueryDataActivity.this, probeListBean);
							probeList.setHasStableIds(true);
							rvShouyeQueryDataProbeList.setAdapter(probeList);
							LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(Shouye_QueryDataActivity.this);
							linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
							rvShouyeQueryDataProbeList.setLayoutManager(linearLayoutManager2);

						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// The error path mirrors the success path: it stops the refresh, dismisses
						// the loading dialog, and then error() picks a message for the failure
						// type.
						if (iPage == 1) {
							srlControl.finishRefresh();
						}else {
							srlControl.finishLoadmore();
						}
						hideDialogin();
						error(volleyError);
					}
				}
		);
		// Volley delivers both callbacks on the main thread, which is why they can update views
		// directly.
		queue.add(jsonObjectRequest);
	}
	/**
	 * 店铺
	 */
	public class RecycleAdapter_GoodList extends RecyclerView.Adapter<RecycleAdapter_GoodList.MyViewHolder> {
		/**
		 * Shop rows from goodList, held by reference; each row binds a logo, name, score text,
		 * star bar and a nested grid of that shop's goods.
		 */
		private List<IndexsearchBean.DataBean.GoodListBean> arrlist; // 集合
		private Context context;
		private View inflater;

		public RecycleAdapter_GoodList(Context context,  List<IndexsearchBean.DataBean.GoodListBean>  arrlist) {
			this.arrlist = arrlist;
			this.context = context;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The viewType argument is ignored here, and because getItemViewType returns the
			// position, a holder is only reused for the same position.
			inflater = LayoutInflater.from(context).inflate(R.layout.shouye_query_dianpu_item, parent, false);
			return new RecycleAdapter_GoodList.MyViewHolder(inflater);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// The listener captures the position being bound. An is_o2o of "0" opens DpzyActivity
			// with the shop id as "id", and any other value opens Fjsc_DpxqActivity with it as
			// "shangjia_id".
			holder.ll_shouye_dianpu_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (arrlist.get(position).getIs_o2o().equals("0")) {
						Intent intent = new Intent(Shouye_QueryDataActivity.this, DpzyActivity.class);
						intent.putExtra("id",arrlist.get(position).getId());
						startActivity(intent);
					}else {
						Intent intent = new Intent(Shouye_QueryDataActivity.this, Fjsc_DpxqActivity.class);
						intent.putExtra("shangjia_id",arrlist.get(position).getId());
						startActivity(intent);
					}
				}
			});
			// Loads the logo as a bitmap, shows the error image both as the placeholder and on
			// failure, and skips the fade animation; the other adapters load their images the same
			// way.
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_shouye_dianpu_item_logo);
			holder.tv_shouye_dianpu_item_shangjianame.setText(arrlist.get(position).getShangjianame());
			// The score text is shown exactly as received, while the star count below parses the
			// same text as a double.
			holder.tv_shouye_dianpu_item_shangjia_fen.setText(arrlist.get(position).getShangjia_fen());
			// Rounds the score up to whole stars: "3.5" fails <= 3 and passes <= 4, giving 4
			// stars. "0" or a negative score gives 0 stars. A score above 5 matches no branch, so
			// setStar is not called. Text that is not a number makes parseDouble throw
			// NumberFormatException.
			if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 0){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(0);
			} else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 1){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(1);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 2){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(2);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 3){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(3);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 4){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(4);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 5){
				holder.rb_shouye_dianpu_item_shangjia_fen.setStar(5);
			}
			// Each shop row gets a new three-column staggered grid of its goods, and the shop's
			// is_o2o value is passed along so the goods adapter can decide what a tap does.
			List<IndexsearchBean.DataBean.GoodListBean.GoodlistBean>  goodlist = arrlist.get(position).getGoodlist();
			String is_o2o = arrlist.get(position).getIs_o2o();
			// 将我们自定义的Adapter 设置主 RecyclerView 中
			RecycleAdapter_GoodList_Goodlist adapterGoodlist = new RecycleAdapter_GoodList_Goodlist(Shouye_QueryDataActivity.this, goodlist, is_o2o);
			adapterGoodlist.setHasStableIds(true);
			// RecyclerView 使用方法
			StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
			holder.rv_shouye_dianpu_item.setLayoutManager(staggeredGridLayoutManager);
			holder.rv_shouye_dianpu_item.setAdapter(adapterGoodlist);
		}
		@Override
		public int getItemCount() {
			// An empty list renders no rows; sIndexsearch has already hidden the section in that
			// case.
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			// Returning the position gives every row its own view type, so RecyclerView never
			// hands one row's holder to a different position.
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_shouye_dianpu_item;
			ImageView iv_shouye_dianpu_item_logo;
			TextView tv_shouye_dianpu_item_shangjianame;
			RatingBar rb_shouye_dianpu_item_shangjia_fen;
			TextView tv_shouye_dianpu_item_shangjia_fen;
			RecyclerView rv_shouye_dianpu_item;
			public MyViewHolder(View itemView) {
				super(itemView);

				ll_shouye_dianpu_item = itemView.findViewById(R.id.ll_shouye_dianpu_item);
				iv_shouye_dianpu_item_logo = itemView.findViewById(R.id.iv_shouye_dianpu_item_logo);
				tv_shouye_dianpu_item_shangjianame = itemView.findViewById(R.id.tv_shouye_dianpu_item_shangjianame);
				rb_shouye_dianpu_item_shangjia_fen = itemView.findViewById(R.id.rb_shouye_dianpu_item_shangjia_fen);
				tv_shouye_dianpu_item_shangjia_fen = itemView.findViewById(R.id.tv_shouye_dianpu_item_shangjia_fen);
				rv_shouye_dianpu_item = itemView.findViewById(R.id.rv_shouye_dianpu_item);
			}
		}
	}
	/**
	 * 店铺商品
	 */
	public class RecycleAdapter_GoodList_Goodlist extends RecyclerView.Adapter<RecycleAdapter_GoodList_Goodlist.MyViewHolder> {
		/**
		 * Goods of one shop, shown in that shop's nested grid; sIs_o2o is the owning shop's is_o2o
		 * value.
		 */
		private List<IndexsearchBean.DataBean.GoodListBean.GoodlistBean> arrlist; // 集合
		private Context context;
		private View inflater;
		private String sIs_o2o;
		public RecycleAdapter_GoodList_Goodlist(Context context,  List<IndexsearchBean.DataBean.GoodListBean.GoodlistBean>  arrlist, String sIs_o2o) {
			this.arrlist = arrlist;
			this.context = context;
			this.sIs_o2o = sIs_o2o;
		}

		@Override
		public RecycleAdapter_GoodList_Goodlist.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			inflater = LayoutInflater.from(context).inflate(R.layout.shouye_query_dianpu_shangpin_item, parent, false);
			return new RecycleAdapter_GoodList_Goodlist.MyViewHolder(inflater);
		}

		@Override
		public void onBindViewHolder(RecycleAdapter_GoodList_Goodlist.MyViewHolder holder, int position) {
			holder.ll_shouye_dianpu_shangpin_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only goods of shops whose is_o2o is "0" react to a tap, by loading product
					// details through jianjei; for any other shop the tap does nothing.
					if (sIs_o2o.equals("0")) {
						jianjei(arrlist.get(position).getId());
					}
				}
			});
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_shouye_dianpu_shangpin_item_logo);
			holder.tv_shouye_dianpu_shangpin_item_name.setText(arrlist.get(position).getName());
			// The price is shown with a leading yuan sign, so "12.5" displays as "￥12.5".
			holder.tv_shouye_dianpu_shangpin_item_price.setText("￥" + arrlist.get(position).getPrice());

		}
		@Override
		public int getItemCount() {
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_shouye_dianpu_shangpin_item;
			ImageView iv_shouye_dianpu_shangpin_item_logo;
			TextView tv_shouye_dianpu_shangpin_item_name;
			TextView tv_shouye_dianpu_shangpin_item_price;
			public MyViewHolder(View itemView) {
				super(itemView);

				ll_shouye_dianpu_shangpin_item = itemView.findViewById(R.id.ll_shouye_dianpu_shangpin_item);
				iv_shouye_dianpu_shangpin_item_logo = itemView.findViewById(R.id.iv_shouye_dianpu_shangpin_item_logo);
				tv_shouye_dianpu_shangpin_item_name = itemView.findViewById(R.id.tv_shouye_dianpu_shangpin_item_name);
				tv_shouye_dianpu_shangpin_item_price = itemView.findViewById(R.id.tv_shouye_dianpu_shangpin_item_price);
			}
		}
	}
	/**
	 * 商品详情
	 */
	private void jianjei(String pid) {
		// Uses the same dismiss-then-show order as sIndexsearch, so only one loading dialog is on
		// screen.
		hideDialogin();
		dialogin("");
		// The GET URL carries appId, good_id and user_id as path segments after the gooddetail
		// route.
		String Url = Api.sUrl+ "Api/Good/gooddetail/appId/" + Api.sApp_Id + "/good_id/" + pid + "/user_id/" + sUser_Id;
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.GET,
				Url,
				null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						String s = response.toString();
						System.out.println(s);
						try {
							// The response string is parsed again here. msg is read before code,
							// so a reply without "msg" throws JSONException and only dismisses the
							// dialog, even when its code is positive.
							JSONObject jsonObject = new JSONObject(s);
							String msg = jsonObject.getString("msg");
							int code = jsonObject.getInt("code");
							// On a positive code, SpxqActivity receives the product id, the full
							// response JSON as "data" and an "activty" extra of "main", so the
							// detail screen starts with the loaded data; otherwise the server's
							// msg is shown in a hint dialog.
							if (code > 0) {
								Intent aa = new Intent(Shouye_QueryDataActivity.this, SpxqActivity.class);
								aa.putExtra("goods_id", pid);
								aa.putExtra("data", s);
								aa.putExtra("activty", "main");
								startActivity(aa);
							} else {
								Hint(msg, 2);
							}
							hideDialogin();
						} catch (JSONException e) {
							hideDialogin();
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Unlike the search request, a failure here only dismisses the dialog and
						// prints the error; no hint is shown.
						hideDialogin();
						System.out.println(error);
					}
				});
		queue.add(jsonObjectRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatcher threads once the activity is destroyed, so no further
		// queued requests are processed.
		queue.stop();
	}

	/**
	 * 附近
	 */
	public class RecycleAdapter_NearbyList extends RecyclerView.Adapter<RecycleAdapter_NearbyList.MyViewHolder> {
		/**
		 * Nearby sell listings; each row shows a name, price, unit, the seller's nickname and
		 * avatar, the distance and a picture.
		 */
		private List<IndexsearchBean.DataBean.NearbyListBean> arrlist; // 集合
		private Context context;
		private View inflater;

		public RecycleAdapter_NearbyList(Context context,  List<IndexsearchBean.DataBean.NearbyListBean>  arrlist) {
			this.arrlist = arrlist;
			this.context = context;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			inflater = LayoutInflater.from(context).inflate(R.layout.fjmm_item, parent, false);
			return new RecycleAdapter_NearbyList.MyViewHolder(inflater);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			holder.ll_fjmm_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens FjmmXqActivity with type "2" and the listing id as "sell_id"; the
					// angling adapter opens the same screen with type "1".
					Intent intent = new Intent(Shouye_QueryDataActivity.this, FjmmXqActivity.class);
					intent.putExtra("type","2");
					intent.putExtra("sell_id",arrlist.get(position).getId());
					startActivity(intent);
				}
			});
			holder.tv_fjmm_item_name.setText(arrlist.get(position).getName());
			holder.tv_fjmm_item_peice.setText(arrlist.get(position).getPrice());
			holder.tv_fjmm_item_nickname.setText(arrlist.get(position).getNickname());
			holder.tv_fjmm_item_distance.setText(arrlist.get(position).getDistance());
			// The unit is shown after a slash, so a unit of "kg" displays as "/kg".
			holder.tv_fjmm_item_unit.setText("/" + arrlist.get(position).getUnit());
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getUser_url()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.civ_fjmm_item_user_url);
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_fjmm_item_img);
		}
		@Override
		public int getItemCount() {
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_fjmm_item;
			ImageView iv_fjmm_item_img;
			TextView tv_fjmm_item_name;
			TextView tv_fjmm_item_peice;
			CircleImageView civ_fjmm_item_user_url;
			TextView tv_fjmm_item_nickname;
			TextView tv_fjmm_item_distance;
			TextView tv_fjmm_item_unit;

			public MyViewHolder(View itemView) {
				super(itemView);
				ll_fjmm_item = itemView.findViewById(R.id.ll_fjmm_item);
				iv_fjmm_item_img = itemView.findViewById(R.id.iv_fjmm_item_img);
				tv_fjmm_item_name = itemView.findViewById(R.id.tv_fjmm_item_name);
				tv_fjmm_item_peice = itemView.findViewById(R.id.tv_fjmm_item_peice);
				civ_fjmm_item_user_url = itemView.findViewById(R.id.civ_fjmm_item_user_url);
				tv_fjmm_item_nickname = itemView.findViewById(R.id.tv_fjmm_item_nickname);
				tv_fjmm_item_distance = itemView.findViewById(R.id.tv_fjmm_item_distance);
				tv_fjmm_item_unit = itemView.findViewById(R.id.tv_fjmm_item_unit);
			}
		}
	}
	/**
	 * 万能养鲜
	 */
	public class RecycleAdapter_AquacultureList extends RecyclerView.Adapter<RecycleAdapter_AquacultureList.MyViewHolder> {
		/**
		 * Aquaculture base rows showing a logo, a star bar, the score, the name, the address and
		 * the distance.
		 */
		private List<IndexsearchBean.DataBean.AquacultureListBean> arrlist; // 集合
		private Context context;
		private View inflater;

		public RecycleAdapter_AquacultureList(Context context,  List<IndexsearchBean.DataBean.AquacultureListBean>  arrlist) {
			this.arrlist = arrlist;
			this.context = context;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			inflater = LayoutInflater.from(context).inflate(R.layout.scjd_wnyx_item, parent, false);
			return new RecycleAdapter_AquacultureList.MyViewHolder(inflater);
		}
		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// Marks the star bar as not clickable before it is bound.
			holder.rb_scjd_wnyx_item_pj.setClickable(false);
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getLogo()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_scjd_wnyx_item);
			// Uses the same round-up rule as the shop list: "4.2" gives 5 stars and "1" gives 1,
			// while a score above 5 leaves the bar unset.
			if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 0){
				holder.rb_scjd_wnyx_item_pj.setStar(0);
			} else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 1){
				holder.rb_scjd_wnyx_item_pj.setStar(1);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 2){
				holder.rb_scjd_wnyx_item_pj.setStar(2);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 3){
				holder.rb_scjd_wnyx_item_pj.setStar(3);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 4){
				holder.rb_scjd_wnyx_item_pj.setStar(4);
			}else if (Double.parseDouble(arrlist.get(position).getShangjia_fen()) <= 5){
				holder.rb_scjd_wnyx_item_pj.setStar(5);
			}
			// The score is shown with "分" appended, so "4.5" displays as "4.5分".
			holder.tv_scjd_wnyx_item_shangjia_fen.setText(arrlist.get(position).getShangjia_fen() + "分");
			holder.tv_scjd_wnyx_item_shangjianame.setText(arrlist.get(position).getShangjianame());
			holder.tv_scjd_wnyx_item_address.setText(arrlist.get(position).getAddress());
			holder.tv_scjd_wnyx_item_distance.setText(arrlist.get(position).getDistance());
			holder.ll_scjd_wnyx_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens ScjdXqActivity with the base's id.
					Intent intent = new Intent(Shouye_QueryDataActivity.this, ScjdXqActivity.class);
					intent.putExtra("id",arrlist.get(position).getId());
					startActivity(intent);
				}
			});

		}
		@Override
		public int getItemCount() {
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_scjd_wnyx_item;
			ImageView iv_scjd_wnyx_item;
			TextView tv_scjd_wnyx_item_shangjianame;
			RatingBar rb_scjd_wnyx_item_pj;
			TextView tv_scjd_wnyx_item_shangjia_fen;
			TextView tv_scjd_wnyx_item_address;
			TextView tv_scjd_wnyx_item_distance;

			public MyViewHolder(View itemView) {
				super(itemView);
				ll_scjd_wnyx_item = itemView.findViewById(R.id.ll_scjd_wnyx_item);
				iv_scjd_wnyx_item = itemView.findViewById(R.id.iv_scjd_wnyx_item);
				tv_scjd_wnyx_item_shangjianame = itemView.findViewById(R.id.tv_scjd_wnyx_item_shangjianame);
				rb_scjd_wnyx_item_pj = itemView.findViewById(R.id.rb_scjd_wnyx_item_pj);
				tv_scjd_wnyx_item_shangjia_fen = itemView.findViewById(R.id.tv_scjd_wnyx_item_shangjia_fen);
				tv_scjd_wnyx_item_address = itemView.findViewById(R.id.tv_scjd_wnyx_item_address);
				tv_scjd_wnyx_item_distance = itemView.findViewById(R.id.tv_scjd_wnyx_item_distance);
			}
		}
	}
	/**
	 * 垂钓场
	 */
	public class RecycleAdapter_AnglingList extends RecyclerView.Adapter<RecycleAdapter_AnglingList.MyViewHolder> {
		/**
		 * Angling post rows showing the author's avatar and nickname, the publish time, the title,
		 * up to three pictures, the like, view and comment counts, and a follow label.
		 */
		private List<IndexsearchBean.DataBean.AnglingListBean> arrlist; // 集合
		private Context context;
		private View inflater;

		public RecycleAdapter_AnglingList(Context context,  List<IndexsearchBean.DataBean.AnglingListBean>  arrlist) {
			this.arrlist = arrlist;
			this.context = context;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			inflater = LayoutInflater.from(context).inflate(R.layout.cdc_item, parent, false);
			return new RecycleAdapter_AnglingList.MyViewHolder(inflater);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getHeadimgurl()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.civ_cdc_item);
			holder.tv_cdc_item_nickname.setText(arrlist.get(position).getNickname());
			holder.tv_cdc_item_create_time.setText("发布日期："+ arrlist.get(position).getCreate_time());
			holder.tv_cdc_item_title.setText(arrlist.get(position).getTitle());
			// An empty url list hides the whole picture row. Otherwise the pictures fill the image
			// views in order, so two urls fill img1 and img2 and leave img3 as it was.
			if (arrlist.get(position).getUrl().size() == 0) {
				holder.ll_cdc_item_gy_tp.setVisibility(View.GONE);
			}else {
				holder.ll_cdc_item_gy_tp.setVisibility(View.VISIBLE);
			}
			if (arrlist.get(position).getUrl().size() >= 1) {
				Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getUrl().get(0)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_cdc_item_img1);
			}
			if (arrlist.get(position).getUrl().size() >= 2) {
				Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getUrl().get(1)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_cdc_item_img2);
			}
			if (arrlist.get(position).getUrl().size() >= 3) {
				Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getUrl().get(2)).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_cdc_item_img3);
			}
			holder.tv_cdc_item_zan_num.setText(arrlist.get(position).getZan_num());
			holder.tv_cdc_item_view_num.setText(arrlist.get(position).getView_num());
			holder.tv_cdc_item_pinglun_num.setText(arrlist.get(position).getPinglun_num());
			// An is_guanzhu of 0 shows "关注" (follow) in white on bj_lan12; any other value shows
			// "已关注" (followed) in the theme colour on bk_dfdfdf_12. No click listener is set on
			// this label here.
			if (arrlist.get(position).getIs_guanzhu() == 0) {
				holder.tv_cdc_item_gz.setText("关注");
				holder.tv_cdc_item_gz.setTextColor(holder.tv_cdc_item_gz.getResources().getColor(R.color.white));
				holder.tv_cdc_item_gz.setBackgroundResource(R.drawable.bj_lan12);
			}else {
				holder.tv_cdc_item_gz.setText("已关注");
				holder.tv_cdc_item_gz.setTextColor(holder.tv_cdc_item_gz.getResources().getColor(R.color.theme));
				holder.tv_cdc_item_gz.setBackgroundResource(R.drawable.bk_dfdfdf_12);
			}
			holder.ll_cdc_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens FjmmXqActivity with type "1" and the post id as "sell_id".
					Intent intent = new Intent(Shouye_QueryDataActivity.this, FjmmXqActivity.class);
					intent.putExtra("type","1");
					intent.putExtra("sell_id",arrlist.get(position).getId());
					startActivity(intent);
				}
			});

		}
		@Override
		public int getItemCount() {
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_cdc_item;
			CircleImageView civ_cdc_item;
			TextView tv_cdc_item_nickname;
			TextView tv_cdc_item_create_time;
			TextView tv_cdc_item_title;
			ImageView iv_cdc_item_img1;
			ImageView iv_cdc_item_img2;
			ImageView iv_cdc_item_img3;
			LinearLayout ll_cdc_item_gy_tp;
			TextView tv_cdc_item_zan_num;
			TextView tv_cdc_item_view_num;
			TextView tv_cdc_item_pinglun_num;
			TextView tv_cdc_item_gz;
			public MyViewHolder(View itemView) {
				super(itemView);
				ll_cdc_item = itemView.findViewById(R.id.ll_cdc_item);
				civ_cdc_item = itemView.findViewById(R.id.civ_cdc_item);
				tv_cdc_item_nickname = itemView.findViewById(R.id.tv_cdc_item_nickname);
				tv_cdc_item_create_time = itemView.findViewById(R.id.tv_cdc_item_create_time);
				tv_cdc_item_title = itemView.findViewById(R.id.tv_cdc_item_title);
				iv_cdc_item_img1 = itemView.findViewById(R.id.iv_cdc_item_img1);
				iv_cdc_item_img2 = itemView.findViewById(R.id.iv_cdc_item_img2);
				iv_cdc_item_img3 = itemView.findViewById(R.id.iv_cdc_item_img3);
				ll_cdc_item_gy_tp = itemView.findViewById(R.id.ll_cdc_item_gy_tp);
				tv_cdc_item_zan_num = itemView.findViewById(R.id.tv_cdc_item_zan_num);
				tv_cdc_item_view_num = itemView.findViewById(R.id.tv_cdc_item_view_num);
				tv_cdc_item_pinglun_num = itemView.findViewById(R.id.tv_cdc_item_pinglun_num);
				tv_cdc_item_gz = itemView.findViewById(R.id.tv_cdc_item_gz);
			}
		}
	}
	/**
	 * 技术探讨
	 */
	public class RecycleAdapter_ProbeList extends RecyclerView.Adapter<RecycleAdapter_ProbeList.MyViewHolder> {
		/**
		 * Discussion posts showing the content, a follow label, the author, the comment count, the
		 * time and an optional picture.
		 */
		private List<IndexsearchBean.DataBean.ProbeListBean> arrlist; // 集合
		private Context context;
		private View inflater;

		public RecycleAdapter_ProbeList(Context context,  List<IndexsearchBean.DataBean.ProbeListBean>  arrlist) {
			this.arrlist = arrlist;
			this.context = context;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			inflater = LayoutInflater.from(context).inflate(R.layout.jstt_gz_tj_item, parent, false);
			return new RecycleAdapter_ProbeList.MyViewHolder(inflater);
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			holder.tv_jstt_gz_tj_item_content.setText(arrlist.get(position).getContent());
			// An is_guanzhu of 1 shows "取消关注" (unfollow); any other value shows "关注" (follow).
			if (arrlist.get(position).getIs_guanzhu() == 1) {
				holder.tv_jstt_gz_tj_item_is_guanzhu.setText("取消关注");
			}else {
				holder.tv_jstt_gz_tj_item_is_guanzhu.setText("关注");
			}
			holder.tv_jstt_gz_tj_item_nickname.setText(arrlist.get(position).getNickname());
			// The comment count is followed by "评论", so 12 displays as "12评论".
			holder.tv_jstt_gz_tj_item_answer_num.setText(arrlist.get(position).getAnswer_num() + "评论");
			holder.tv_jstt_gz_tj_item_add_time.setText(arrlist.get(position).getAdd_time());
			// An empty url hides the picture card; the Glide call below still loads the url into
			// the image view whether or not the card is shown.
			if (arrlist.get(position).getUrl().equals("")) {
				holder.cv_jstt_gz_tj_item_img.setVisibility(View.GONE);
			}else {
				holder.cv_jstt_gz_tj_item_img.setVisibility(View.VISIBLE);
			}
			Glide.with(Shouye_QueryDataActivity.this).load(arrlist.get(position).getUrl()).asBitmap().placeholder(R.mipmap.error).error(R.mipmap.error).dontAnimate().into(holder.iv_jstt_gz_tj_item_img);
			holder.ll_jstt_gz_tj_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the id, content and url, so the detail screen starts with the post's
					// text and picture.
					Intent intent = new Intent(Shouye_QueryDataActivity.this, JsttXqActivity.class);
					intent.putExtra("id",arrlist.get(position).getId());
					intent.putExtra("content",arrlist.get(position).getContent());
					intent.putExtra("url",arrlist.get(position).getUrl());
					startActivity(intent);
				}
			});

		}
		@Override
		public int getItemCount() {
			return arrlist.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		// 自定义ViewHolder
		class MyViewHolder extends RecyclerView.ViewHolder {
			LinearLayout ll_jstt_gz_tj_item;
			TextView tv_jstt_gz_tj_item_content;
			TextView tv_jstt_gz_tj_item_is_guanzhu;
			CardView cv_jstt_gz_tj_item_img;
			ImageView iv_jstt_gz_tj_item_img;
			TextView tv_jstt_gz_tj_item_nickname;
			TextView tv_jstt_gz_tj_item_answer_num;
			TextView tv_jstt_gz_tj_item_add_time;
			public MyViewHolder(View itemView) {
				super(itemView);

				ll_jstt_gz_tj_item = itemView.findViewById(R.id.ll_jstt_gz_tj_item);
				tv_jstt_gz_tj_item_content = itemView.findViewById(R.id.tv_jstt_gz_tj_item_content);
				tv_jstt_gz_tj_item_is_guanzhu = itemView.findViewById(R.id.tv_jstt_gz_tj_item_is_guanzhu);
				cv_jstt_gz_tj_item_img = itemView.findViewById(R.id.cv_jstt_gz_tj_item_img);
				iv_jstt_gz_tj_item_img = itemView.findViewById(R.id.iv_jstt_gz_tj_item_img);
				tv_jstt_gz_tj_item_nickname = itemView.findViewById(R.id.tv_jstt_gz_tj_item_nickname);
				tv_jstt_gz_tj_item_answer_num = itemView.findViewById(R.id.tv_jstt_gz_tj_item_answer_num);
				tv_jstt_gz_tj_item_add_time = itemView.findViewById(R.id.tv_jstt_gz_tj_item_add_time);
			}
		}
	}
	/**
	 * Dialog展示
	 */
	private void dialogin(String s) {
		// Creates a new dialog on every call from the dialog style, the message s (empty at every
		// call site here) and the number 3, then shows it.
		loadingDialog = new LoadingDialog(Shouye_QueryDataActivity.this,R.style.dialog, s,3);
		loadingDialog.show();
	}
	/**
	 * Dialog隐藏
	 */
	private void hideDialogin() {
		// Dismisses the dialog last created by dialogin; the check covers the field, which stays
		// null until dialogin first runs.
		if (!NullTranslator.isNullEmpty(loadingDialog)) {
			loadingDialog.dismiss();
		}
	}
	//弹出提示框
	protected void Hint(String s, int yijian) {
		//弹出提示框
		new HintDialog(this,R.style.dialog,s,yijian,true).show();
	}
	/**
	 * Volley网络请求失败调用
	 */
	private void error(VolleyError error) {
		// Logs the error's message and stack trace under TAG before a hint is chosen.
		Log.e(TAG, error.getMessage(), error);
		if (error != null) {
			// Chooses the hint by Volley error type: TimeoutError asks the user to retry,
			// ServerError reports a server fault, NetworkError (which NoConnectionError extends)
			// asks the user to check the network, ParseError reports a bad data format, and any
			// other type, such as AuthFailureError, shows its toString text.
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
