/*
 * Connects the views of a ChuidiaochangActivity layout to the activity's fields and its click
 * handler. The constructor looks up each view by id under a root view, checks its type and stores
 * it in the activity. Five of these views also get a debounced click listener that forwards to the
 * activity's onViewClicked, and are kept in their own fields so that unbind can detach the
 * listeners later. unbind clears every field it set, so it may be called only once per binding.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.chuidiaochang;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChuidiaochangActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ChuidiaochangActivity target;

  /**
   * Holds the back view so unbind can remove its click listener; the four fields below do the same
   * for the other clickable views.
   */
  private View view7f0901d9;

  private View view7f0904b4;

  private View view7f0904ce;

  private View view7f0903e5;

  private View view7f0904d7;

  @android.support.annotation.UiThread
  public ChuidiaochangActivity_ViewBinding(ChuidiaochangActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @android.support.annotation.UiThread
  public ChuidiaochangActivity_ViewBinding(final ChuidiaochangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_cdc_back, "field 'llCdcBack' and method 'onViewClicked'");
    target.llCdcBack = Utils.castView(view, R.id.ll_cdc_back, "field 'llCdcBack'", LinearLayout.class);
    view7f0901d9 = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share one handler, which tells them apart by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    // These views get no click listener, so they are only stored, and unbind only has to null
    // them.
    target.gvCdcHint = Utils.findRequiredViewAsType(source, R.id.gv_cdc_hint, "field 'gvCdcHint'", GridView.class);
    target.etCdcQuery = Utils.findRequiredViewAsType(source, R.id.et_cdc_query, "field 'etCdcQuery'", EditText.class);
    target.lvCdcItem = Utils.findRequiredViewAsType(source, R.id.lv_cdc_item, "field 'lvCdcItem'", ListView.class);
    target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cdc_mh, "field 'tvCdcMh' and method 'onViewClicked'");
    target.tvCdcMh = Utils.castView(view, R.id.tv_cdc_mh, "field 'tvCdcMh'", TextView.class);
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cdc_fxjy, "field 'tvCdcFxjy' and method 'onViewClicked'");
    target.tvCdcFxjy = Utils.castView(view, R.id.tv_cdc_fxjy, "field 'tvCdcFxjy'", TextView.class);
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cdc_fabu, "field 'ivCdcFabu' and method 'onViewClicked'");
    target.ivCdcFabu = Utils.castView(view, R.id.iv_cdc_fabu, "field 'ivCdcFabu'", ImageView.class);
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cdc_query, "field 'tvCdcQuery' and method 'onViewClicked'");
    target.tvCdcQuery = Utils.castView(view, R.id.tv_cdc_query, "field 'tvCdcQuery'", TextView.class);
    view7f0904d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    ChuidiaochangActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCdcBack = null;
    target.gvCdcHint = null;
    target.etCdcQuery = null;
    target.lvCdcItem = null;
    target.svShouye = null;
    target.srlControl = null;
    target.tvCdcMh = null;
    target.tvCdcFxjy = null;
    target.ivCdcFabu = null;
    target.tvCdcQuery = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbind.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
