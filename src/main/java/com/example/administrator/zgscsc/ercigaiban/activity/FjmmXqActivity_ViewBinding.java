/*
 * Looks up the views of a FjmmXqActivity layout by resource id, stores each in the activity's
 * matching field, and sends taps on eight of them to the activity's single onViewClicked method.
 * The constructor searches under a root view, casts each view to its field's type and assigns it.
 * For the clickable views it also keeps its own reference, so unbind can later remove their
 * listeners. unbind is meant to run once: it nulls every field it filled on the activity, detaches
 * the eight listeners and drops the activity reference, so a second call throws.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FjmmXqActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private FjmmXqActivity target;

  /**
   * Private copies of the eight clickable views, held only so unbind can still reach them to clear
   * listeners after the activity's own fields are already null.
   */
  private View llFjmmXqBackView;
  private View tvFjmmXqGzView;
  private View llFjmmXqAddressView;
  private View llFjmmXqPhoneView;
  private View tvFjmmXqXlyView;
  private View llFjmmXqDzView;
  private View llFjmmXqScView;
  private View llFjmmXqFxView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window; the
   * content view must already be set, or the required lookups below fail.
   */
  public FjmmXqActivity_ViewBinding(FjmmXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is missing from the layout, or its view is not of the
   * requested class, Utils throws an IllegalStateException that carries the quoted field
   * description, so the layout must contain all of these ids.
   */
  public FjmmXqActivity_ViewBinding(final FjmmXqActivity target, View source) {
    this.target = target;

    View view;
    // The shared local view is needed because each clickable view is fetched once untyped, then
    // cast for the activity field and also kept in a private field for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_back, "field 'llFjmmXqBack' and method 'onViewClicked'");
    target.llFjmmXqBack = Utils.castView(view, R.id.ll_fjmm_xq_back, "field 'llFjmmXqBack'", LinearLayout.class);
    llFjmmXqBackView = view;
    // DebouncingOnClickListener ignores clicks until the reset it posts after a handled click has
    // run on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards the tapped view itself, so the activity must tell the eight
        // targets apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and need no private copy, since
    // unbind only has to null the activity field.
    target.mgvFjmmXqUserUrl = Utils.findRequiredViewAsType(source, R.id.mgv_fjmm_xq_user_url, "field 'mgvFjmmXqUserUrl'", CircleImageView.class);
    target.tvFjmmXqNickname = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_nickname, "field 'tvFjmmXqNickname'", TextView.class);
    target.tvFjmmXqAddTime = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_add_time, "field 'tvFjmmXqAddTime'", TextView.class);
    target.tvFjmmXqDistance = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_distance, "field 'tvFjmmXqDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fjmm_xq_gz, "field 'tvFjmmXqGz' and method 'onViewClicked'");
    target.tvFjmmXqGz = Utils.castView(view, R.id.tv_fjmm_xq_gz, "field 'tvFjmmXqGz'", TextView.class);
    tvFjmmXqGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFjmmXqName = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_name, "field 'tvFjmmXqName'", TextView.class);
    target.tvFjmmXqPrice = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_price, "field 'tvFjmmXqPrice'", TextView.class);
    target.tvPriceSpec = Utils.findRequiredViewAsType(source, R.id.tvPriceSpec, "field 'tvPriceSpec'", TextView.class);
    target.llFjmmXqPrice = Utils.findRequiredViewAsType(source, R.id.ll_fjmm_xq_price, "field 'llFjmmXqPrice'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvFjmmXqLookNum = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_look_num, "field 'tvFjmmXqLookNum'", TextView.class);
    target.tvFjmmXqAddress = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_address, "field 'tvFjmmXqAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_address, "field 'llFjmmXqAddress' and method 'onViewClicked'");
    target.llFjmmXqAddress = Utils.castView(view, R.id.ll_fjmm_xq_address, "field 'llFjmmXqAddress'", LinearLayout.class);
    llFjmmXqAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_phone, "field 'llFjmmXqPhone' and method 'onViewClicked'");
    target.llFjmmXqPhone = Utils.castView(view, R.id.ll_fjmm_xq_phone, "field 'llFjmmXqPhone'", LinearLayout.class);
    llFjmmXqPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFjmmXqPlNumber = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_pl_number, "field 'tvFjmmXqPlNumber'", TextView.class);
    target.mgvFjmmXqPl = Utils.findRequiredViewAsType(source, R.id.mgv_fjmm_xq_pl, "field 'mgvFjmmXqPl'", MyGridView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fjmm_xq_xly, "field 'tvFjmmXqXly' and method 'onViewClicked'");
    target.tvFjmmXqXly = Utils.castView(view, R.id.tv_fjmm_xq_xly, "field 'tvFjmmXqXly'", TextView.class);
    tvFjmmXqXlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFjmmXqHtll = Utils.findRequiredViewAsType(source, R.id.tv_fjmm_xq_htll, "field 'tvFjmmXqHtll'", TextView.class);
    target.ivFjmmXqDz = Utils.findRequiredViewAsType(source, R.id.iv_fjmm_xq_dz, "field 'ivFjmmXqDz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_dz, "field 'llFjmmXqDz' and method 'onViewClicked'");
    target.llFjmmXqDz = Utils.castView(view, R.id.ll_fjmm_xq_dz, "field 'llFjmmXqDz'", LinearLayout.class);
    llFjmmXqDzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each icon and its clickable container are bound separately: the ImageView gets only a field,
    // while the surrounding LinearLayout receives the click listener.
    target.ivFjmmXqSc = Utils.findRequiredViewAsType(source, R.id.iv_fjmm_xq_sc, "field 'ivFjmmXqSc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_sc, "field 'llFjmmXqSc' and method 'onViewClicked'");
    target.llFjmmXqSc = Utils.castView(view, R.id.ll_fjmm_xq_sc, "field 'llFjmmXqSc'", LinearLayout.class);
    llFjmmXqScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFjmmXqFx = Utils.findRequiredViewAsType(source, R.id.iv_fjmm_xq_fx, "field 'ivFjmmXqFx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_fjmm_xq_fx, "field 'llFjmmXqFx' and method 'onViewClicked'");
    target.llFjmmXqFx = Utils.castView(view, R.id.ll_fjmm_xq_fx, "field 'llFjmmXqFx'", LinearLayout.class);
    llFjmmXqFxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFjmmXqAddressPhone = Utils.findRequiredViewAsType(source, R.id.ll_fjmm_xq_address_phone, "field 'llFjmmXqAddressPhone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before anything else, so a second unbind sees null
    // and throws instead of repeating the teardown.
    FjmmXqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are all null, so any code in the activity that
    // touches them after unbind gets a NullPointerException.
    target.llFjmmXqBack = null;
    target.mgvFjmmXqUserUrl = null;
    target.tvFjmmXqNickname = null;
    target.tvFjmmXqAddTime = null;
    target.tvFjmmXqDistance = null;
    target.tvFjmmXqGz = null;
    target.tvFjmmXqName = null;
    target.tvFjmmXqPrice = null;
    target.tvPriceSpec = null;
    target.llFjmmXqPrice = null;
    target.llGroup = null;
    target.tvFjmmXqLookNum = null;
    target.tvFjmmXqAddress = null;
    target.llFjmmXqAddress = null;
    target.llFjmmXqPhone = null;
    target.tvFjmmXqPlNumber = null;
    target.mgvFjmmXqPl = null;
    target.srlControl = null;
    target.tvFjmmXqXly = null;
    target.tvFjmmXqHtll = null;
    target.ivFjmmXqDz = null;
    target.llFjmmXqDz = null;
    target.ivFjmmXqSc = null;
    target.llFjmmXqSc = null;
    target.ivFjmmXqFx = null;
    target.llFjmmXqFx = null;
    target.llFjmmXqAddressPhone = null;

    // Listeners are removed through the private copies because the activity's fields were nulled
    // above; each listener holds the activity, so detaching it stops these views from keeping the
    // activity reachable.
    llFjmmXqBackView.setOnClickListener(null);
    llFjmmXqBackView = null;
    tvFjmmXqGzView.setOnClickListener(null);
    tvFjmmXqGzView = null;
    llFjmmXqAddressView.setOnClickListener(null);
    llFjmmXqAddressView = null;
    llFjmmXqPhoneView.setOnClickListener(null);
    llFjmmXqPhoneView = null;
    tvFjmmXqXlyView.setOnClickListener(null);
    tvFjmmXqXlyView = null;
    llFjmmXqDzView.setOnClickListener(null);
    llFjmmXqDzView = null;
    llFjmmXqScView.setOnClickListener(null);
    llFjmmXqScView = null;
    llFjmmXqFxView.setOnClickListener(null);
    llFjmmXqFxView = null;
  }
}
