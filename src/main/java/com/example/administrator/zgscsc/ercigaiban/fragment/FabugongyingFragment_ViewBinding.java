/*
 * Looks up eight views in a fragment's inflated layout, stores them in the fragment's fields, and
 * sends clicks on four of them to the fragment's one onViewClicked handler, which tells them apart
 * by view ID. The constructor binds everything at once, so the layout must contain every listed ID
 * with the stated type, or a lookup throws. The four clickable views are also kept here so that
 * unbind can detach their listeners. Unbind must run only once, and afterwards both the fragment's
 * fields and these references are null.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FabugongyingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private FabugongyingFragment target;

  /**
   * The four click targets are kept only so unbind can remove the listeners set on them.
   */
  private View fcgClickTarget;

  private View fxjyClickTarget;

  private View fabuClickTarget;

  private View fgyClickTarget;

  public FabugongyingFragment_ViewBinding(final FabugongyingFragment target, View source) {
    this.target = target;

    View view;
    target.gvFbgyItem = Utils.findRequiredViewAsType(source, R.id.gv_fbgy_item, "field 'gvFbgyItem'", GridView.class);
    target.rvFbgyItem = Utils.findRequiredViewAsType(source, R.id.rv_fbgy_item, "field 'rvFbgyItem'", RecyclerView.class);
    target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    // The view is fetched untyped first so that it can both be cast into the field and get the
    // click listener. The description string names both uses in the error thrown when the ID is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_fabugongying_fcg, "field 'tvFabugongyingFcg' and method 'onViewClicked'");
    target.tvFabugongyingFcg = Utils.castView(view, R.id.tv_fabugongying_fcg, "field 'tvFabugongyingFcg'", TextView.class);
    fcgClickTarget = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabugongying_fxjy, "field 'tvFabugongyingFxjy' and method 'onViewClicked'");
    target.tvFabugongyingFxjy = Utils.castView(view, R.id.tv_fabugongying_fxjy, "field 'tvFabugongyingFxjy'", TextView.class);
    fxjyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fabugongying_fabu, "field 'ivFabugongyingFabu' and method 'onViewClicked'");
    target.ivFabugongyingFabu = Utils.castView(view, R.id.iv_fabugongying_fabu, "field 'ivFabugongyingFabu'", ImageView.class);
    fabuClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fabugongying_fgy, "field 'tvFabugongyingFgy' and method 'onViewClicked'");
    target.tvFabugongyingFgy = Utils.castView(view, R.id.tv_fabugongying_fgy, "field 'tvFabugongyingFgy'", TextView.class);
    fgyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FabugongyingFragment target = this.target;
    // A second unbind fails fast instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvFbgyItem = null;
    target.rvFbgyItem = null;
    target.svShouye = null;
    target.srlControl = null;
    target.tvFabugongyingFcg = null;
    target.tvFabugongyingFxjy = null;
    target.ivFabugongyingFabu = null;
    target.tvFabugongyingFgy = null;

    // Removing the listeners means the views no longer hold the anonymous classes, which capture
    // the fragment.
    fcgClickTarget.setOnClickListener(null);
    fcgClickTarget = null;
    fxjyClickTarget.setOnClickListener(null);
    fxjyClickTarget = null;
    fabuClickTarget.setOnClickListener(null);
    fabuClickTarget = null;
    fgyClickTarget.setOnClickListener(null);
    fgyClickTarget = null;
  }
}
