/*
 * Binds the views of Fjsc_FenleiActivity and routes its clickable views to the activity's
 * onViewClicked(View). The constructor resolves 26 view fields by id from a root view. Eleven of
 * them also get a debounced click listener, and their views are kept in this object. unbind() then
 * clears the activity's fields, detaches those eleven listeners and drops the references. Every
 * lookup is required, so a layout lacking any of these ids fails when the binding is built, not
 * later at first use.
 */
package com.example.administrator.zgscsc.fjsc_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.loonggg.rvbanner.lib.RecyclerViewBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fjsc_FenleiActivity_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and nulled on the first unbind(). Its null state is what makes a
   * repeated unbind() throw.
   */
  private Fjsc_FenleiActivity target;

  /**
   * The eleven views given listeners, held so unbind() can still reach them after the activity's
   * own fields are nulled.
   */
  private View shouyeBackClick;
  private View hineClick;
  private View queryClick;
  private View zhClick;
  private View xlClick;
  private View jlClick;
  private View sxClick;
  private View gwcClick;
  private View sxCzClick;
  private View sxWcClick;
  private View sxyyClick;

  /**
   * Searches the whole window from its decor view, so the content view must be set before this
   * constructor runs.
   */
  public Fjsc_FenleiActivity_ViewBinding(Fjsc_FenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Fjsc_FenleiActivity_ViewBinding(final Fjsc_FenleiActivity target, View source) {
    this.target = target;

    View view;
    // The refresh layout, banner and grid views are only stored. Their adapters and refresh
    // callbacks are set up by the activity, not by this binding.
    target.srlControlFjsc = Utils.findRequiredViewAsType(source, R.id.srl_control_fjsc, "field 'srlControlFjsc'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_fjsc_shouye_back, "field 'llFjscShouyeBack' and method 'onViewClicked'");
    target.llFjscShouyeBack = Utils.castView(view, R.id.ll_fjsc_shouye_back, "field 'llFjscShouyeBack'", LinearLayout.class);
    shouyeBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFjscShouyeDz = Utils.findRequiredViewAsType(source, R.id.iv_fjsc_shouye_dz, "field 'ivFjscShouyeDz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_fjsc_shouye_hine, "field 'tvFjscShouyeHine' and method 'onViewClicked'");
    target.tvFjscShouyeHine = Utils.castView(view, R.id.tv_fjsc_shouye_hine, "field 'tvFjscShouyeHine'", TextView.class);
    hineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The query EditText gets no listener. Only the image view bound next, iv_fjsc_shouye_query,
    // reports taps, so reading the text is up to onViewClicked.
    target.etFjscShouyeQuery = Utils.findRequiredViewAsType(source, R.id.et_fjsc_shouye_query, "field 'etFjscShouyeQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fjsc_shouye_query, "field 'ivFjscShouyeQuery' and method 'onViewClicked'");
    target.ivFjscShouyeQuery = Utils.castView(view, R.id.iv_fjsc_shouye_query, "field 'ivFjscShouyeQuery'", ImageView.class);
    queryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFjscFenleiQuery = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_fenlei_query, "field 'llFjscFenleiQuery'", LinearLayout.class);
    target.llFjscShouyeQuery = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_shouye_query, "field 'llFjscShouyeQuery'", LinearLayout.class);
    target.mgvFjscShouyeFenlei = Utils.findRequiredViewAsType(source, R.id.mgv_fjsc_shouye_fenlei, "field 'mgvFjscShouyeFenlei'", MyGridView.class);
    target.rvBannerFjsc = Utils.findRequiredViewAsType(source, R.id.rv_banner_fjsc, "field 'rvBannerFjsc'", RecyclerViewBanner.class);
    target.tvZbscFjsc = Utils.findRequiredViewAsType(source, R.id.tv_zbsc_fjsc, "field 'tvZbscFjsc'", TextView.class);
    target.llZbscZh = Utils.findRequiredViewAsType(source, R.id.ll_zbsc_zh, "field 'llZbscZh'", LinearLayout.class);
    // tv_zbsc_zh, tv_zbsc_xl and tv_zbsc_jl each get their own listener. All of them share
    // onViewClicked, which tells them apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_zbsc_zh, "field 'tvZbscZh' and method 'onViewClicked'");
    target.tvZbscZh = Utils.castView(view, R.id.tv_zbsc_zh, "field 'tvZbscZh'", TextView.class);
    zhClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zbsc_xl, "field 'tvZbscXl' and method 'onViewClicked'");
    target.tvZbscXl = Utils.castView(view, R.id.tv_zbsc_xl, "field 'tvZbscXl'", TextView.class);
    xlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zbsc_jl, "field 'tvZbscJl' and method 'onViewClicked'");
    target.tvZbscJl = Utils.castView(view, R.id.tv_zbsc_jl, "field 'tvZbscJl'", TextView.class);
    jlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvZbscSx is stored without a listener, while its container ll_zbsc_sx below is clickable. A
    // tap on the text inside that container therefore reaches onViewClicked with the container as
    // p0, not the TextView.
    target.tvZbscSx = Utils.findRequiredViewAsType(source, R.id.tv_zbsc_sx, "field 'tvZbscSx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zbsc_sx, "field 'llZbscSx' and method 'onViewClicked'");
    target.llZbscSx = Utils.castView(view, R.id.ll_zbsc_sx, "field 'llZbscSx'", LinearLayout.class);
    sxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mgvFjscShouye = Utils.findRequiredViewAsType(source, R.id.mgv_fjsc_shouye, "field 'mgvFjscShouye'", MyGridView.class);
    target.svControlFjsc = Utils.findRequiredViewAsType(source, R.id.sv_control_fjsc, "field 'svControlFjsc'", ScrollView.class);
    // Bound as an ImageView because castView checks the class against the field type. Changing
    // this element's class in the layout would throw here.
    view = Utils.findRequiredView(source, R.id.iv_fjsc_gwc, "field 'ivFjscGwc' and method 'onViewClicked'");
    target.ivFjscGwc = Utils.castView(view, R.id.iv_fjsc_gwc, "field 'ivFjscGwc'", ImageView.class);
    gwcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mgvFjscShouyeJxfw = Utils.findRequiredViewAsType(source, R.id.mgv_fjsc_shouye_jxfw, "field 'mgvFjscShouyeJxfw'", MyGridView.class);
    target.mgvFjscShouyeSjfw = Utils.findRequiredViewAsType(source, R.id.mgv_fjsc_shouye_sjfw, "field 'mgvFjscShouyeSjfw'", MyGridView.class);
    // The last three listeners, on sx_cz, sx_wc and sxyy, are still wired when their views are
    // hidden. Whether a click does anything depends on the view's visibility and on the activity.
    view = Utils.findRequiredView(source, R.id.tv_fjsc_shouye_sx_cz, "field 'tvFjscShouyeSxCz' and method 'onViewClicked'");
    target.tvFjscShouyeSxCz = Utils.castView(view, R.id.tv_fjsc_shouye_sx_cz, "field 'tvFjscShouyeSxCz'", TextView.class);
    sxCzClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fjsc_shouye_sx_wc, "field 'tvFjscShouyeSxWc' and method 'onViewClicked'");
    target.tvFjscShouyeSxWc = Utils.castView(view, R.id.tv_fjsc_shouye_sx_wc, "field 'tvFjscShouyeSxWc'", TextView.class);
    sxWcClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fjsc_shouye_sxyy, "field 'tvFjscShouyeSxyy' and method 'onViewClicked'");
    target.tvFjscShouyeSxyy = Utils.castView(view, R.id.tv_fjsc_shouye_sxyy, "field 'tvFjscShouyeSxyy'", TextView.class);
    sxyyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFjscShouyeShaixuan = Utils.findRequiredViewAsType(source, R.id.ll_fjsc_shouye_shaixuan, "field 'llFjscShouyeShaixuan'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fjsc_FenleiActivity target = this.target;
    // A second call throws because target is nulled just below. Callers must pair one unbind()
    // with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's 26 view fields are null. Code that may run later, such as a
    // delayed callback, has to check them before use.
    target.srlControlFjsc = null;
    target.llFjscShouyeBack = null;
    target.ivFjscShouyeDz = null;
    target.tvFjscShouyeHine = null;
    target.etFjscShouyeQuery = null;
    target.ivFjscShouyeQuery = null;
    target.llFjscFenleiQuery = null;
    target.llFjscShouyeQuery = null;
    target.mgvFjscShouyeFenlei = null;
    target.rvBannerFjsc = null;
    target.tvZbscFjsc = null;
    target.llZbscZh = null;
    target.tvZbscZh = null;
    target.tvZbscXl = null;
    target.tvZbscJl = null;
    target.tvZbscSx = null;
    target.llZbscSx = null;
    target.mgvFjscShouye = null;
    target.svControlFjsc = null;
    target.ivFjscGwc = null;
    target.mgvFjscShouyeJxfw = null;
    target.mgvFjscShouyeSjfw = null;
    target.tvFjscShouyeSxCz = null;
    target.tvFjscShouyeSxWc = null;
    target.tvFjscShouyeSxyy = null;
    target.llFjscShouyeShaixuan = null;

    // Detaching each listener breaks the chain from view to anonymous listener to activity. Then
    // the stored reference is dropped so this object no longer holds any view.
    shouyeBackClick.setOnClickListener(null);
    shouyeBackClick = null;
    hineClick.setOnClickListener(null);
    hineClick = null;
    queryClick.setOnClickListener(null);
    queryClick = null;
    zhClick.setOnClickListener(null);
    zhClick = null;
    xlClick.setOnClickListener(null);
    xlClick = null;
    jlClick.setOnClickListener(null);
    jlClick = null;
    sxClick.setOnClickListener(null);
    sxClick = null;
    gwcClick.setOnClickListener(null);
    gwcClick = null;
    sxCzClick.setOnClickListener(null);
    sxCzClick = null;
    sxWcClick.setOnClickListener(null);
    sxWcClick = null;
    sxyyClick.setOnClickListener(null);
    sxyyClick = null;
  }
}
