/*
 * Attaches Shouye_QueryDataActivity's layout to the activity. It finds the views by id and stores
 * them in the activity's fields. Eight of them route clicks to the activity's onViewClicked: the
 * back icon, the query icon, the query row and the five "gengduo" rows. The remaining bindings are
 * the edit text, the "kong" layout, the SmartRefreshLayout, five RecyclerViews and five TextViews.
 * unbind clears every field and removes the eight listeners.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind; a null target means the bindings are already cleared.
 */
public class Shouye_QueryDataActivity_ViewBinding implements Unbinder {
  private Shouye_QueryDataActivity target;

  /**
   * The eight clickable views are kept here separately from the activity's fields, so unbind can
   * still remove their listeners after nulling those fields.
   */
  private View ivShouyeQueryDataBackView;
  private View ivShouyeQueryDataQueryView;
  private View llShouyeQueryDataQueryView;
  private View llShouyeQueryDataGoodListGengduoView;
  private View llShouyeQueryDataAquacultureListGengduoView;
  private View llShouyeQueryDataNearbyListGengduoView;
  private View llShouyeQueryDataAnglingListGengduoView;
  private View llShouyeQueryDataProbeListGengduoView;

  /**
   * Binds against the activity's decor view, so every id in the layout set by setContentView can
   * be found.
   */
  @UiThread
  public Shouye_QueryDataActivity_ViewBinding(Shouye_QueryDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source, so an incomplete layout fails here on
   * creation rather than later in the activity.
   */
  @UiThread
  public Shouye_QueryDataActivity_ViewBinding(final Shouye_QueryDataActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found first as plain views, then cast to the field's type. Finding and
    // casting are separate steps so the same reference can also be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_shouye_query_data_back, "field 'ivShouyeQueryDataBack' and method 'onViewClicked'");
    target.ivShouyeQueryDataBack = Utils.castView(view, R.id.iv_shouye_query_data_back, "field 'ivShouyeQueryDataBack'", ImageView.class);
    ivShouyeQueryDataBackView = view;
    // Every listener calls the same onViewClicked, so the activity has to tell the eight sources
    // apart by view id. The debouncing drops further clicks until the current one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The query icon and the query row on the next binding both lead to onViewClicked, with
    // different view ids.
    view = Utils.findRequiredView(source, R.id.iv_shouye_query_data_query, "field 'ivShouyeQueryDataQuery' and method 'onViewClicked'");
    target.ivShouyeQueryDataQuery = Utils.castView(view, R.id.iv_shouye_query_data_query, "field 'ivShouyeQueryDataQuery'", ImageView.class);
    ivShouyeQueryDataQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a LinearLayout; the cast fails if the layout uses another view type for this id.
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_query, "field 'llShouyeQueryDataQuery' and method 'onViewClicked'");
    target.llShouyeQueryDataQuery = Utils.castView(view, R.id.ll_shouye_query_data_query, "field 'llShouyeQueryDataQuery'", LinearLayout.class);
    llShouyeQueryDataQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, with no stored copy here.
    target.llShouyeQueryDataKong = Utils.findRequiredViewAsType(source, R.id.ll_shouye_query_data_kong, "field 'llShouyeQueryDataKong'", LinearLayout.class);
    // The SmartRefreshLayout is stored in srlControl; this class attaches no listener to it.
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    // The five RecyclerViews come from the rv_shouye_query_data_* ids (goodList, aquacultureList,
    // nearbyList, anglingList, probeList).
    target.rvShouyeQueryDataGoodList = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_goodList, "field 'rvShouyeQueryDataGoodList'", RecyclerView.class);
    target.rvShouyeQueryDataAquacultureList = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_aquacultureList, "field 'rvShouyeQueryDataAquacultureList'", RecyclerView.class);
    target.rvShouyeQueryDataNearbyList = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_nearbyList, "field 'rvShouyeQueryDataNearbyList'", RecyclerView.class);
    target.rvShouyeQueryDataAnglingList = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_anglingList, "field 'rvShouyeQueryDataAnglingList'", RecyclerView.class);
    target.rvShouyeQueryDataProbeList = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_probeList, "field 'rvShouyeQueryDataProbeList'", RecyclerView.class);
    // Each of the five lists has a TextView and a "gengduo" row. Both are bound right after each
    // other, in the same order as the lists above.
    target.tvShouyeQueryDataGoodList = Utils.findRequiredViewAsType(source, R.id.tv_shouye_query_data_goodList, "field 'tvShouyeQueryDataGoodList'", TextView.class);
    // The goodList "gengduo" row is the first of five rows that are bound and given listeners the
    // same way.
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_goodList_gengduo, "field 'llShouyeQueryDataGoodListGengduo' and method 'onViewClicked'");
    target.llShouyeQueryDataGoodListGengduo = Utils.castView(view, R.id.ll_shouye_query_data_goodList_gengduo, "field 'llShouyeQueryDataGoodListGengduo'", LinearLayout.class);
    llShouyeQueryDataGoodListGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The aquacultureList text and "gengduo" row follow the same pattern as goodList.
    target.tvShouyeQueryDataAquacultureList = Utils.findRequiredViewAsType(source, R.id.tv_shouye_query_data_aquacultureList, "field 'tvShouyeQueryDataAquacultureList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_aquacultureList_gengduo, "field 'llShouyeQueryDataAquacultureListGengduo' and method 'onViewClicked'");
    target.llShouyeQueryDataAquacultureListGengduo = Utils.castView(view, R.id.ll_shouye_query_data_aquacultureList_gengduo, "field 'llShouyeQueryDataAquacultureListGengduo'", LinearLayout.class);
    llShouyeQueryDataAquacultureListGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nearbyList text and "gengduo" row follow the same pattern.
    target.tvShouyeQueryDataNearbyList = Utils.findRequiredViewAsType(source, R.id.tv_shouye_query_data_nearbyList, "field 'tvShouyeQueryDataNearbyList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_nearbyList_gengduo, "field 'llShouyeQueryDataNearbyListGengduo' and method 'onViewClicked'");
    target.llShouyeQueryDataNearbyListGengduo = Utils.castView(view, R.id.ll_shouye_query_data_nearbyList_gengduo, "field 'llShouyeQueryDataNearbyListGengduo'", LinearLayout.class);
    llShouyeQueryDataNearbyListGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The anglingList text and "gengduo" row follow the same pattern.
    target.tvShouyeQueryDataAnglingList = Utils.findRequiredViewAsType(source, R.id.tv_shouye_query_data_anglingList, "field 'tvShouyeQueryDataAnglingList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_anglingList_gengduo, "field 'llShouyeQueryDataAnglingListGengduo' and method 'onViewClicked'");
    target.llShouyeQueryDataAnglingListGengduo = Utils.castView(view, R.id.ll_shouye_query_data_anglingList_gengduo, "field 'llShouyeQueryDataAnglingListGengduo'", LinearLayout.class);
    llShouyeQueryDataAnglingListGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The probeList text and "gengduo" row complete the five list sections.
    target.tvShouyeQueryDataProbeList = Utils.findRequiredViewAsType(source, R.id.tv_shouye_query_data_probeList, "field 'tvShouyeQueryDataProbeList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouye_query_data_probeList_gengduo, "field 'llShouyeQueryDataProbeListGengduo' and method 'onViewClicked'");
    target.llShouyeQueryDataProbeListGengduo = Utils.castView(view, R.id.ll_shouye_query_data_probeList_gengduo, "field 'llShouyeQueryDataProbeListGengduo'", LinearLayout.class);
    llShouyeQueryDataProbeListGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text is bound last and has no click handler here.
    target.etShouyeQueryData = Utils.findRequiredViewAsType(source, R.id.et_shouye_query_data, "field 'etShouyeQueryData'", EditText.class);
  }

  /**
   * Must be called at most once. It clears the activity's fields before the stored views, which
   * matches no ordering need but keeps each group together.
   */
  @Override
  @CallSuper
  public void unbind() {
    Shouye_QueryDataActivity target = this.target;
    // A second call throws IllegalStateException, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping its views alive through this binding
    // once unbind has been called.
    target.ivShouyeQueryDataBack = null;
    target.ivShouyeQueryDataQuery = null;
    target.llShouyeQueryDataQuery = null;
    target.llShouyeQueryDataKong = null;
    target.srlControl = null;
    target.rvShouyeQueryDataGoodList = null;
    target.rvShouyeQueryDataAquacultureList = null;
    target.rvShouyeQueryDataNearbyList = null;
    target.rvShouyeQueryDataAnglingList = null;
    target.rvShouyeQueryDataProbeList = null;
    target.tvShouyeQueryDataGoodList = null;
    target.llShouyeQueryDataGoodListGengduo = null;
    target.tvShouyeQueryDataAquacultureList = null;
    target.llShouyeQueryDataAquacultureListGengduo = null;
    target.tvShouyeQueryDataNearbyList = null;
    target.llShouyeQueryDataNearbyListGengduo = null;
    target.tvShouyeQueryDataAnglingList = null;
    target.llShouyeQueryDataAnglingListGengduo = null;
    target.tvShouyeQueryDataProbeList = null;
    target.llShouyeQueryDataProbeListGengduo = null;
    target.etShouyeQueryData = null;

    // Removing each listener drops that view's reference to target, which the anonymous listener
    // holds. The stored copy is then nulled as well.
    ivShouyeQueryDataBackView.setOnClickListener(null);
    ivShouyeQueryDataBackView = null;
    ivShouyeQueryDataQueryView.setOnClickListener(null);
    ivShouyeQueryDataQueryView = null;
    llShouyeQueryDataQueryView.setOnClickListener(null);
    llShouyeQueryDataQueryView = null;
    llShouyeQueryDataGoodListGengduoView.setOnClickListener(null);
    llShouyeQueryDataGoodListGengduoView = null;
    llShouyeQueryDataAquacultureListGengduoView.setOnClickListener(null);
    llShouyeQueryDataAquacultureListGengduoView = null;
    llShouyeQueryDataNearbyListGengduoView.setOnClickListener(null);
    llShouyeQueryDataNearbyListGengduoView = null;
    llShouyeQueryDataAnglingListGengduoView.setOnClickListener(null);
    llShouyeQueryDataAnglingListGengduoView = null;
    llShouyeQueryDataProbeListGengduoView.setOnClickListener(null);
    llShouyeQueryDataProbeListGengduoView = null;
  }
}
