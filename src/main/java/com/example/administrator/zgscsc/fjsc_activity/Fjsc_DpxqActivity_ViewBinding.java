/*
 * Binds the views of Fjsc_DpxqActivity from a layout root and wires its clickable views, then
 * releases them on request. The constructor looks up each view by resource id, stores it in a
 * field of the activity and, for seven views, installs a debounced listener that forwards the
 * click to the activity's single onViewClicked(View). References to those seven views are also
 * kept here so unbind() can detach their listeners. Lookups run in the constructor only, so the
 * layout must already be inflated. unbind() may run once; it clears the activity's 33 view fields
 * and the listeners.
 */
package com.example.administrator.zgscsc.fjsc_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class Fjsc_DpxqActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads it as the already-cleared flag, so
   * it must stay null afterwards.
   */
  private Fjsc_DpxqActivity target;

  /**
   * Kept apart from the target's fields because unbind() nulls those fields before it removes the
   * listeners and still needs these views to do so.
   */
  private View spClick;
  private View pjClick;
  private View sjClick;
  private View aqdaClick;
  private View backClick;
  private View gwcClick;
  private View uptosendClick;

  /**
   * Uses the window's decor view as the search root, so every id anywhere in the activity's window
   * can be found. The activity must have called setContentView first, or the required lookups
   * fail.
   */
  public Fjsc_DpxqActivity_ViewBinding(Fjsc_DpxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup here is required: a missing id or a view of the wrong class throws at once. The
   * quoted field text only feeds that error message, so the screen never runs with a null view
   * field.
   */
  public Fjsc_DpxqActivity_ViewBinding(final Fjsc_DpxqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class in one step. It is used for views
    // that need no listener.
    target.tvFjscDpxqShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_shangjianame, "field 'tvFjscDpxqShangjianame'", TextView.class);
    target.tvFjscDpxqDuration = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_duration, "field 'tvFjscDpxqDuration'", TextView.class);
    target.shangjiaService = Utils.findRequiredViewAsType(source, R.id.shangjiaService, "field 'shangjiaService'", RecyclerView.class);
    target.tvFjscDpxqNotice = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_notice, "field 'tvFjscDpxqNotice'", TextView.class);
    target.ivFjscDpxqLogo = Utils.findRequiredViewAsType(source, R.id.iv_fjsc_dpxq_logo, "field 'ivFjscDpxqLogo'", ImageView.class);
    target.tvFjscDpxqTop = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_top, "field 'tvFjscDpxqTop'", TextView.class);
    // Clickable views take two steps. They are first found as a plain View so one object can
    // receive the listener, be cast into the typed field and be remembered for unbind().
    view = Utils.findRequiredView(source, R.id.tv_fjsc_dpxq_sp, "field 'tvFjscDpxqSp' and method 'onViewClicked'");
    target.tvFjscDpxqSp = Utils.castView(view, R.id.tv_fjsc_dpxq_sp, "field 'tvFjscDpxqSp'", TextView.class);
    spClick = view;
    // Every clickable view on this screen goes to the same onViewClicked, so that method must
    // branch on p0.getId(). The debouncing base class ignores a click that arrives while an
    // earlier debounced click is still being handled, so a double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFjscDpxqSp = Utils.findRequiredViewAsType(source, R.id.iv_fjsc_dpxq_sp, "field 'ivFjscDpxqSp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fjsc_dpxq_pj, "field 'tvFjscDpxqPj' and method 'onViewClicked'");
    target.tvFjscDpxqPj = Utils.castView(view, R.id.tv_fjsc_dpxq_pj, "field 'tvFjscDpxqPj'", TextView.class);
    pjClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFjscDpxqPj = Utils.findRequiredViewAsType(source, R.id.iv_fjsc_dpxq_pj, "field 'ivFjscDpxqPj'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fjsc_dpxq_sj, "field 'tvFjscDpxqSj' and method 'onViewClicked'");
    target.tvFjscDpxqSj = Utils.castView(view, R.id.tv_fjsc_dpxq_sj, "field 'tvFjscDpxqSj'", TextView.class);
    sjClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFjscDpxqSj = Utils.findRequiredViewAsType(source, R.id.iv_fjsc_dpxq_sj, "field 'ivFjscDpxqSj'", ImageView.class);
    // The remaining lookups through llFjscDpxqSjfw only fill fields. How these containers and
    // grids are shown or filled is decided in the activity.
    target.llPjKong = Utils.findRequiredViewAsType(source, R.id.ll_pj_kong, "field 'llPjKong'", LinearLayout.class);
    target.pullRefreshGridXpsqPj = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid_xpsq_pj, "field 'pullRefreshGridXpsqPj'", PullToRefreshGridView.class);
    target.llFjscDpxqPj = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_dpxq_pj, "field 'llFjscDpxqPj'", LinearLayout.class);
    target.mgvFjscDpxqFjxx = Utils.findRequiredViewAsType(source, R.id.mgv_fjsc_dpxq_fjxx, "field 'mgvFjscDpxqFjxx'", MyGridView.class);
    target.tvFjscDpxqFjShangjianame = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_fj_shangjianame, "field 'tvFjscDpxqFjShangjianame'", TextView.class);
    target.tvFjscDpxqFjTypeName = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_fj_type_name, "field 'tvFjscDpxqFjTypeName'", TextView.class);
    target.tvFjscDpxqFjAddress = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_fj_address, "field 'tvFjscDpxqFjAddress'", TextView.class);
    target.tvFjscDpxqFjLianxiphone = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_fj_lianxiphone, "field 'tvFjscDpxqFjLianxiphone'", TextView.class);
    target.tvFjscDpxqFjBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpxq_fj_business_hours, "field 'tvFjscDpxqFjBusinessHours'", TextView.class);
    target.llFjscDpxqSjfw = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_dpxq_sjfw, "field 'llFjscDpxqSjfw'", LinearLayout.class);
    // This container is bound as a LinearLayout, and a tap anywhere inside it reaches
    // onViewClicked with the container as p0.
    view = Utils.findRequiredView(source, R.id.ll_fjsc_dpxq_aqda, "field 'llFjscDpxqAqda' and method 'onViewClicked'");
    target.llFjscDpxqAqda = Utils.castView(view, R.id.ll_fjsc_dpxq_aqda, "field 'llFjscDpxqAqda'", LinearLayout.class);
    aqdaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svFjscSj = Utils.findRequiredViewAsType(source, R.id.sv_fjsc_sj, "field 'svFjscSj'", ScrollView.class);
    target.llFjscDpxqSp = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_dpxq_sp, "field 'llFjscDpxqSp'", LinearLayout.class);
    target.recLeft = Utils.findRequiredViewAsType(source, R.id.rec_left, "field 'recLeft'", RecyclerView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
    // The back container follows the same pattern. Any navigation on tap happens in onViewClicked,
    // not here.
    view = Utils.findRequiredView(source, R.id.ll_fjsc_dpxq_back, "field 'llFjscDpxqBack' and method 'onViewClicked'");
    target.llFjscDpxqBack = Utils.castView(view, R.id.ll_fjsc_dpxq_back, "field 'llFjscDpxqBack'", LinearLayout.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFjscDpspGwcPrice = Utils.findRequiredViewAsType(source, R.id.tv_fjsc_dpsp_gwc_price, "field 'tvFjscDpspGwcPrice'", TextView.class);
    // Two similar ids are bound: ll_fjsc_dpsp_gwc is clickable, while ll_fjsc_dpxq_gwc below is
    // only stored. Keep the ids apart when editing the layout.
    view = Utils.findRequiredView(source, R.id.ll_fjsc_dpsp_gwc, "field 'llFjscDpspGwc' and method 'onViewClicked'");
    target.llFjscDpspGwc = Utils.castView(view, R.id.ll_fjsc_dpsp_gwc, "field 'llFjscDpspGwc'", LinearLayout.class);
    gwcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fjsc_dpxp_uptosend, "field 'tvFjscDpxpUptosend' and method 'onViewClicked'");
    target.tvFjscDpxpUptosend = Utils.castView(view, R.id.tv_fjsc_dpxp_uptosend, "field 'tvFjscDpxpUptosend'", TextView.class);
    uptosendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFjscDpxqGwc = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_dpxq_gwc, "field 'llFjscDpxqGwc'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field first, so a second call hits the null
    // check and throws IllegalStateException instead of clearing twice.
    Fjsc_DpxqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views once the binding ends. Code
    // in the activity that runs after unbind() must not use these fields.
    target.tvFjscDpxqShangjianame = null;
    target.tvFjscDpxqDuration = null;
    target.shangjiaService = null;
    target.tvFjscDpxqNotice = null;
    target.ivFjscDpxqLogo = null;
    target.tvFjscDpxqTop = null;
    target.tvFjscDpxqSp = null;
    target.ivFjscDpxqSp = null;
    target.tvFjscDpxqPj = null;
    target.ivFjscDpxqPj = null;
    target.tvFjscDpxqSj = null;
    target.ivFjscDpxqSj = null;
    target.llPjKong = null;
    target.pullRefreshGridXpsqPj = null;
    target.llFjscDpxqPj = null;
    target.mgvFjscDpxqFjxx = null;
    target.tvFjscDpxqFjShangjianame = null;
    target.tvFjscDpxqFjTypeName = null;
    target.tvFjscDpxqFjAddress = null;
    target.tvFjscDpxqFjLianxiphone = null;
    target.tvFjscDpxqFjBusinessHours = null;
    target.llFjscDpxqSjfw = null;
    target.llFjscDpxqAqda = null;
    target.svFjscSj = null;
    target.llFjscDpxqSp = null;
    target.recLeft = null;
    target.recRight = null;
    target.rightTitle = null;
    target.llFjscDpxqBack = null;
    target.tvFjscDpspGwcPrice = null;
    target.llFjscDpspGwc = null;
    target.tvFjscDpxpUptosend = null;
    target.llFjscDpxqGwc = null;

    // Removing each listener matters because the anonymous listeners capture target. A view that
    // outlives the activity would otherwise keep it reachable. These seven fields are always set
    // by the constructor, so they are non-null here on the first call.
    spClick.setOnClickListener(null);
    spClick = null;
    pjClick.setOnClickListener(null);
    pjClick = null;
    sjClick.setOnClickListener(null);
    sjClick = null;
    aqdaClick.setOnClickListener(null);
    aqdaClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    gwcClick.setOnClickListener(null);
    gwcClick = null;
    uptosendClick.setOnClickListener(null);
    uptosendClick = null;
  }
}
