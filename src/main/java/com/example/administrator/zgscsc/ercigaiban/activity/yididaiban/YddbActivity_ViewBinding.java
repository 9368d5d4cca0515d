/*
 * ButterKnife binding for YddbActivity, created by ButterKnife.bind(this) in onCreate. The
 * constructor looks up six views by id, casts them into the activity's fields, and attaches
 * onViewClicked to three of them through debouncing listeners. unbind nulls those fields, detaches
 * the click listeners, and refuses a second call.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YddbActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private YddbActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View llYddbBackView;

  private View tvYddbWdView;

  private View ivYddbFbdbView;

  @UiThread
  public YddbActivity_ViewBinding(YddbActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YddbActivity_ViewBinding(final YddbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_yddb_back, "field 'llYddbBack' and method 'onViewClicked'");
    target.llYddbBack = Utils.castView(view, R.id.ll_yddb_back, "field 'llYddbBack'", LinearLayout.class);
    llYddbBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yddb_wd, "field 'tvYddbWd' and method 'onViewClicked'");
    target.tvYddbWd = Utils.castView(view, R.id.tv_yddb_wd, "field 'tvYddbWd'", TextView.class);
    tvYddbWdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound as fields only, with no click handling.
    target.rvYddb = Utils.findRequiredViewAsType(source, R.id.rv_yddb, "field 'rvYddb'", RecyclerView.class);
    target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_yddb_fbdb, "field 'ivYddbFbdb' and method 'onViewClicked'");
    target.ivYddbFbdb = Utils.castView(view, R.id.iv_yddb_fbdb, "field 'ivYddbFbdb'", ImageView.class);
    ivYddbFbdbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YddbActivity target = this.target;
    // A second unbind throws instead of failing on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llYddbBack = null;
    target.tvYddbWd = null;
    target.rvYddb = null;
    target.svShouye = null;
    target.srlControl = null;
    target.ivYddbFbdb = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    llYddbBackView.setOnClickListener(null);
    llYddbBackView = null;
    tvYddbWdView.setOnClickListener(null);
    tvYddbWdView = null;
    ivYddbFbdbView.setOnClickListener(null);
    ivYddbFbdbView = null;
  }
}
