/*
 * Attaches Shouye_QueryActivity's layout to the activity. It looks up the back icon, search box,
 * search row, search text, tag flow layout and delete icon by id and stores them in the activity's
 * fields. Clicks on the back icon, search text and delete icon go to onViewClicked. unbind clears
 * those fields and listeners again.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Shouye_QueryActivity_ViewBinding implements Unbinder {
  private Shouye_QueryActivity target;

  private View ivShouyeQueryBackView;
  private View tvShouyeQueryView;
  private View ivQueryDeleteView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole content set by
   * setContentView.
   */
  @UiThread
  public Shouye_QueryActivity_ViewBinding(Shouye_QueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Shouye_QueryActivity_ViewBinding(final Shouye_QueryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method from this string when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_shouye_query_back, "field 'ivShouyeQueryBack' and method 'onViewClicked'");
    target.ivShouyeQueryBack = Utils.castView(view, R.id.iv_shouye_query_back, "field 'ivShouyeQueryBack'", ImageView.class);
    ivShouyeQueryBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not start two result screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.etShouyeQuery = Utils.findRequiredViewAsType(source, R.id.et_shouye_query, "field 'etShouyeQuery'", EditText.class);
    target.llShouyeQueryQuery = Utils.findRequiredViewAsType(source, R.id.ll_shouye_query_query, "field 'llShouyeQueryQuery'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shouye_query, "field 'tvShouyeQuery' and method 'onViewClicked'");
    target.tvShouyeQuery = Utils.castView(view, R.id.tv_shouye_query, "field 'tvShouyeQuery'", TextView.class);
    tvShouyeQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_history, "field 'flowlayoutHistory'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_query_delete, "field 'ivQueryDelete' and method 'onViewClicked'");
    target.ivQueryDelete = Utils.castView(view, R.id.iv_query_delete, "field 'ivQueryDelete'", ImageView.class);
    ivQueryDeleteView = view;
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
    Shouye_QueryActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShouyeQueryBack = null;
    target.etShouyeQuery = null;
    target.llShouyeQueryQuery = null;
    target.tvShouyeQuery = null;
    target.flowlayoutHistory = null;
    target.ivQueryDelete = null;

    // Removing the listeners drops the views' references to target, which the anonymous listeners
    // hold.
    ivShouyeQueryBackView.setOnClickListener(null);
    ivShouyeQueryBackView = null;
    tvShouyeQueryView.setOnClickListener(null);
    tvShouyeQueryView = null;
    ivQueryDeleteView.setOnClickListener(null);
    ivQueryDeleteView = null;
  }
}
