/*
 * Binds four status labels, four tappable entries and one card view from RuzhuFragment's layout
 * into its fields, and sends taps on the four entries to the fragment's onViewClicked. The
 * constructor looks everything up once and throws if an ID is missing or has a different type. The
 * fragment's sGreetEnter relies on the four label fields being set by then. unbind, called from
 * the fragment's onDestroyView, clears those fields and the listeners, and may run only once.
 */
package com.example.administrator.zgscsc.ercigaiban.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;

public class RuzhuFragment_ViewBinding implements Unbinder {
  private RuzhuFragment target;

  /**
   * Each entry view is kept so that unbind can take its listener off again.
   */
  private View ptsjClickTarget;

  private View qyClickTarget;

  private View xjsjClickTarget;

  private View sjrzClickTarget;

  public RuzhuFragment_ViewBinding(final RuzhuFragment target, View source) {
    this.target = target;

    View view;
    target.tvRuzhuPtsjState = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu_ptsj_state, "field 'tvRuzhuPtsjState'", TextView.class);
    // The view is fetched untyped first so the same view serves both the field cast and the
    // listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_ruzhu_ptsj, "field 'llRuzhuPtsj' and method 'onViewClicked'");
    target.llRuzhuPtsj = Utils.castView(view, R.id.ll_ruzhu_ptsj, "field 'llRuzhuPtsj'", LinearLayout.class);
    ptsjClickTarget = view;
    // Debouncing means a quick double tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRuzhuQyState = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu_qy_state, "field 'tvRuzhuQyState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ruzhu_qy, "field 'llRuzhuQy' and method 'onViewClicked'");
    target.llRuzhuQy = Utils.castView(view, R.id.ll_ruzhu_qy, "field 'llRuzhuQy'", LinearLayout.class);
    qyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRuzhuXjsjState = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu_xjsj_state, "field 'tvRuzhuXjsjState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ruzhu_xjsj, "field 'llRuzhuXjsj' and method 'onViewClicked'");
    target.llRuzhuXjsj = Utils.castView(view, R.id.ll_ruzhu_xjsj, "field 'llRuzhuXjsj'", LinearLayout.class);
    xjsjClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card view is bound without a listener, so unbind has nothing to detach for it.
    target.cvShouyeBanner = Utils.findRequiredViewAsType(source, R.id.cv_shouye_banner, "field 'cvShouyeBanner'", CardView.class);
    target.tvRuzhuSjrzState = Utils.findRequiredViewAsType(source, R.id.tv_ruzhu_sjrz_state, "field 'tvRuzhuSjrzState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ruzhu_sjrz, "field 'llRuzhuSjrz' and method 'onViewClicked'");
    target.llRuzhuSjrz = Utils.castView(view, R.id.ll_ruzhu_sjrz, "field 'llRuzhuSjrz'", LinearLayout.class);
    sjrzClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RuzhuFragment target = this.target;
    // A second call throws instead of working on the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuzhuPtsjState = null;
    target.llRuzhuPtsj = null;
    target.tvRuzhuQyState = null;
    target.llRuzhuQy = null;
    target.tvRuzhuXjsjState = null;
    target.llRuzhuXjsj = null;
    target.cvShouyeBanner = null;
    target.tvRuzhuSjrzState = null;
    target.llRuzhuSjrz = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment.
    ptsjClickTarget.setOnClickListener(null);
    ptsjClickTarget = null;
    qyClickTarget.setOnClickListener(null);
    qyClickTarget = null;
    xjsjClickTarget.setOnClickListener(null);
    xjsjClickTarget = null;
    sjrzClickTarget.setOnClickListener(null);
    sjrzClickTarget = null;
  }
}
