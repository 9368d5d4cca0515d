/*
 * Attaches a WdfbActivity to its layout. The constructor looks up the back row, grid, list, scroll
 * view and refresh layout by id and stores them in the activity's fields, and it routes back-row
 * clicks to the activity's no-argument onViewClicked. unbind clears those fields and the one click
 * listener, and throws if it is called a second time.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WdfbActivity_ViewBinding implements Unbinder {
  private WdfbActivity target;

  private View llWdfbBackView;

  @UiThread
  public WdfbActivity_ViewBinding(WdfbActivity target) {
    // Uses the window's decor view as the root, so it only works once the activity's layout is
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WdfbActivity_ViewBinding(final WdfbActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_wdfb_back, "field 'llWdfbBack' and method 'onViewClicked'");
    target.llWdfbBack = Utils.castView(view, R.id.ll_wdfb_back, "field 'llWdfbBack'", LinearLayout.class);
    llWdfbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.gvWdfb = Utils.findRequiredViewAsType(source, R.id.gv_wdfb, "field 'gvWdfb'", GridView.class);
    target.rvWdfb = Utils.findRequiredViewAsType(source, R.id.rv_wdfb, "field 'rvWdfb'", RecyclerView.class);
    target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WdfbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWdfbBack = null;
    target.gvWdfb = null;
    target.rvWdfb = null;
    target.svShouye = null;
    target.srlControl = null;

    // The back row is the only view whose reference this binding keeps, since it is the only one
    // given a listener.
    llWdfbBackView.setOnClickListener(null);
    llWdfbBackView = null;
  }
}
