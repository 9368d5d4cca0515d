/*
 * Connects a JyxqActivity to the views of its layout. The constructor finds each view by id under
 * a root view, casts it, and stores it in the activity's fields. Clicks on the back row, the like
 * row and the publish text all go to the activity's onViewClicked with the clicked view. unbind
 * reverses this by nulling those fields and removing the three click listeners; a second call
 * throws.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JyxqActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private JyxqActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View llFxjyJyxqBackView;

  private View llFxjyJyxqItemZanView;

  private View tvFxjyJyxqItemFbView;

  @UiThread
  public JyxqActivity_ViewBinding(JyxqActivity target) {
    // Binds against the window's decor view, so every id is looked up across the whole activity
    // content; the layout must already be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyxqActivity_ViewBinding(final JyxqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this description string, if the id
    // is absent, so a layout that drops this id fails at binding time.
    view = Utils.findRequiredView(source, R.id.ll_fxjy_jyxq_back, "field 'llFxjyJyxqBack' and method 'onViewClicked'");
    target.llFxjyJyxqBack = Utils.castView(view, R.id.ll_fxjy_jyxq_back, "field 'llFxjyJyxqBack'", LinearLayout.class);
    llFxjyJyxqBackView = view;
    // All three click listeners forward to the same onViewClicked and pass the clicked view, so
    // the activity tells them apart by id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civFxjyJyxqItem = Utils.findRequiredViewAsType(source, R.id.civ_fxjy_jyxq_item, "field 'civFxjyJyxqItem'", CircleImageView.class);
    target.tvFxjyJyxqNickname = Utils.findRequiredViewAsType(source, R.id.tv_fxjy_jyxq_nickname, "field 'tvFxjyJyxqNickname'", TextView.class);
    target.tvFxjyJyxqItemCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_fxjy_jyxq_item_create_time, "field 'tvFxjyJyxqItemCreateTime'", TextView.class);
    target.tvFxjyJyxqItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_fxjy_jyxq_item_title, "field 'tvFxjyJyxqItemTitle'", TextView.class);
    target.rvFxjyJyxqItemImg = Utils.findRequiredViewAsType(source, R.id.rv_fxjy_jyxq_item_img, "field 'rvFxjyJyxqItemImg'", RecyclerView.class);
    target.tvFxjyJyxqItemZanNum = Utils.findRequiredViewAsType(source, R.id.tv_fxjy_jyxq_item_zan_num, "field 'tvFxjyJyxqItemZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fxjy_jyxq_item_zan, "field 'llFxjyJyxqItemZan' and method 'onViewClicked'");
    target.llFxjyJyxqItemZan = Utils.castView(view, R.id.ll_fxjy_jyxq_item_zan, "field 'llFxjyJyxqItemZan'", LinearLayout.class);
    llFxjyJyxqItemZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFxjyJyxqItemPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_fxjy_jyxq_item_pinglun_num, "field 'tvFxjyJyxqItemPinglunNum'", TextView.class);
    target.rvFxjyJyxqItemPinglun = Utils.findRequiredViewAsType(source, R.id.rv_fxjy_jyxq_item_pinglun, "field 'rvFxjyJyxqItemPinglun'", RecyclerView.class);
    target.etFxjyJyxqItem = Utils.findRequiredViewAsType(source, R.id.et_fxjy_jyxq_item, "field 'etFxjyJyxqItem'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fxjy_jyxq_item_fb, "field 'tvFxjyJyxqItemFb' and method 'onViewClicked'");
    target.tvFxjyJyxqItemFb = Utils.castView(view, R.id.tv_fxjy_jyxq_item_fb, "field 'tvFxjyJyxqItemFb'", TextView.class);
    tvFxjyJyxqItemFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    target.ivFxjyJyxqItemZan = Utils.findRequiredViewAsType(source, R.id.iv_fxjy_jyxq_item_zan, "field 'ivFxjyJyxqItemZan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JyxqActivity target = this.target;
    // A second unbind stops here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFxjyJyxqBack = null;
    target.civFxjyJyxqItem = null;
    target.tvFxjyJyxqNickname = null;
    target.tvFxjyJyxqItemCreateTime = null;
    target.tvFxjyJyxqItemTitle = null;
    target.rvFxjyJyxqItemImg = null;
    target.tvFxjyJyxqItemZanNum = null;
    target.llFxjyJyxqItemZan = null;
    target.tvFxjyJyxqItemPinglunNum = null;
    target.rvFxjyJyxqItemPinglun = null;
    target.etFxjyJyxqItem = null;
    target.tvFxjyJyxqItemFb = null;
    target.srlControl = null;
    target.ivFxjyJyxqItemZan = null;

    // Listeners are removed before the saved references are dropped, so the views no longer hold
    // anonymous listeners that point back at the activity.
    llFxjyJyxqBackView.setOnClickListener(null);
    llFxjyJyxqBackView = null;
    llFxjyJyxqItemZanView.setOnClickListener(null);
    llFxjyJyxqItemZanView = null;
    tvFxjyJyxqItemFbView.setOnClickListener(null);
    tvFxjyJyxqItemFbView = null;
  }
}
