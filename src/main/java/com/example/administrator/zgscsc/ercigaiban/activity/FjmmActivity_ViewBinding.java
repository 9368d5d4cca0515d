/*
 * Binds FjmmActivity's views by resource id, casting each one to its field type. Five of those
 * views get debounced click listeners that all forward to onViewClicked. unbind reverses the
 * binding by clearing every field and detaching the listeners. A binding can be cleared only once.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FjmmActivity_ViewBinding implements Unbinder {
  private FjmmActivity target;

  /**
   * Keeps the clickable views so unbind can detach their listeners after the activity's fields are
   * set to null.
   */
  private View view2131296929;

  private View view2131297214;

  private View view2131297455;

  private View view2131297457;

  private View view2131297458;

  /**
   * Searches from the window's decor view, so the content view must already be set when this is
   * built.
   */
  public FjmmActivity_ViewBinding(FjmmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FjmmActivity_ViewBinding(final FjmmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the layout lacks the id, and the cast
    // fails the same way on a type mismatch.
    view = Utils.findRequiredView(source, R.id.iv_fjmm_back, "field 'ivFjmmBack' and method 'onViewClicked'");
    target.ivFjmmBack = Utils.castView(view, R.id.iv_fjmm_back, "field 'ivFjmmBack'", ImageView.class);
    view2131296929 = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so one tap cannot start two requests or two finish calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field, grid, scroll view, refresh layout and label text views are bound without
    // click handling.
    target.etSplb = Utils.findRequiredViewAsType(source, R.id.et_splb, "field 'etSplb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_splb_query, "field 'ivSplbQuery' and method 'onViewClicked'");
    target.ivSplbQuery = Utils.castView(view, R.id.iv_splb_query, "field 'ivSplbQuery'", ImageView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mgvFjmm = Utils.findRequiredViewAsType(source, R.id.mgv_fjmm, "field 'mgvFjmm'", MyGridView.class);
    target.svControlFjsc = Utils.findRequiredViewAsType(source, R.id.sv_control_fjsc, "field 'svControlFjsc'", ScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    target.tvFjmmDistance = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_distance, "field 'tvFjmmDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_distance, "field 'llFjmmDistance' and method 'onViewClicked'");
    target.llFjmmDistance = Utils.castView(view, R.id.ll_fjmm_distance, "field 'llFjmmDistance'", LinearLayout.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFjmmOrdertype = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_ordertype, "field 'tvFjmmOrdertype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_ordertype, "field 'llFjmmOrdertype' and method 'onViewClicked'");
    target.llFjmmOrdertype = Utils.castView(view, R.id.ll_fjmm_ordertype, "field 'llFjmmOrdertype'", LinearLayout.class);
    view2131297457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fjmm_ordertype3, "field 'llFjmmOrdertype3' and method 'onViewClicked'");
    target.llFjmmOrdertype3 = Utils.castView(view, R.id.ll_fjmm_ordertype3, "field 'llFjmmOrdertype3'", LinearLayout.class);
    view2131297458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FjmmActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFjmmBack = null;
    target.etSplb = null;
    target.ivSplbQuery = null;
    target.mgvFjmm = null;
    target.svControlFjsc = null;
    target.srlControl = null;
    target.tvFjmmDistance = null;
    target.llFjmmDistance = null;
    target.tvFjmmOrdertype = null;
    target.llFjmmOrdertype = null;
    target.llFjmmOrdertype3 = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297457.setOnClickListener(null);
    view2131297457 = null;
    view2131297458.setOnClickListener(null);
    view2131297458 = null;
  }
}
