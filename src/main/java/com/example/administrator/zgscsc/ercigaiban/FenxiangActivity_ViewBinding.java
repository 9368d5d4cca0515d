/*
 * Connects a FenxiangActivity's views to its fields by resource id and sends clicks on llFxBack,
 * ivFx and ivFxCode to the activity's onViewClicked. Every lookup is required, so construction
 * fails if the layout lacks an id or holds a view of another type. unbind reverses this once: it
 * clears the fields, detaches the three listeners and rejects any later call.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;

public class FenxiangActivity_ViewBinding implements Unbinder {
  private FenxiangActivity target;

  private View llFxBackView;

  private View ivFxView;

  private View ivFxCodeView;

  /**
   * Searches the activity's whole window through its decor view.
   */
  public FenxiangActivity_ViewBinding(FenxiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenxiangActivity_ViewBinding(final FenxiangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_fx_back, "field 'llFxBack' and method 'onViewClicked'");
    target.llFxBack = Utils.castView(view, R.id.ll_fx_back, "field 'llFxBack'", LinearLayout.class);
    llFxBackView = view;
    // Debounced, so a quick repeated tap reaches onViewClicked only once, with the tapped view
    // passed along for dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fx, "field 'ivFx' and method 'onViewClicked'");
    target.ivFx = Utils.castView(view, R.id.iv_fx, "field 'ivFx'", ImageView.class);
    ivFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar, nickname and invitation text are display-only and get no listener.
    target.ivFxHeadimgurl = Utils.findRequiredViewAsType(source, R.id.iv_fx_headimgurl, "field 'ivFxHeadimgurl'", ImageView.class);
    target.tvFxNickname = Utils.findRequiredViewAsType(source, R.id.tv_fx_nickname, "field 'tvFxNickname'", TextView.class);
    target.tvFxInvitation = Utils.findRequiredViewAsType(source, R.id.tv_fx_invitation, "field 'tvFxInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fx_code, "field 'ivFxCode' and method 'onViewClicked'");
    target.ivFxCode = Utils.castView(view, R.id.iv_fx_code, "field 'ivFxCode'", ImageView.class);
    ivFxCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mgvFxYqjl = Utils.findRequiredViewAsType(source, R.id.mgv_fx_yqjl, "field 'mgvFxYqjl'", MyGridView.class);
  }

  @Override
  public void unbind() {
    FenxiangActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFxBack = null;
    target.ivFx = null;
    target.ivFxHeadimgurl = null;
    target.tvFxNickname = null;
    target.tvFxInvitation = null;
    target.ivFxCode = null;
    target.mgvFxYqjl = null;

    // Detaching listeners drops their captured reference to the activity in case these views
    // outlive it.
    llFxBackView.setOnClickListener(null);
    llFxBackView = null;
    ivFxView.setOnClickListener(null);
    ivFxView = null;
    ivFxCodeView.setOnClickListener(null);
    ivFxCodeView = null;
  }
}
