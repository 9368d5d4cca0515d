/*
 * Connects XzdwActivity's views to its fields and sends clicks on three of them to its
 * onViewClicked. The constructor finds each id under the given root and throws if a required view
 * is missing, then casts the view into the target's field. For the back icon, the location text
 * and the query button it also keeps the view and sets a debouncing click listener. unbind undoes
 * this once: it clears the fields and the listeners, and a second call throws
 * IllegalStateException.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.dingwei;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;

public class XzdwActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private XzdwActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivLzsDwBackView;

  private View tvLzsDwView;

  private View tvLzsDwQueryView;

  @UiThread
  public XzdwActivity_ViewBinding(XzdwActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XzdwActivity_ViewBinding(final XzdwActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_lzs_dw_back, "field 'ivLzsDwBack' and method 'onViewClicked'");
    target.ivLzsDwBack = Utils.castView(view, R.id.iv_lzs_dw_back, "field 'ivLzsDwBack'", ImageView.class);
    ivLzsDwBackView = view;
    // DebouncingOnClickListener passes a click to doClick and ignores a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lzs_dw, "field 'tvLzsDw' and method 'onViewClicked'");
    target.tvLzsDw = Utils.castView(view, R.id.tv_lzs_dw, "field 'tvLzsDw'", TextView.class);
    tvLzsDwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The query box and both RecyclerViews are bound without listeners.
    target.etLzsDwQuery = Utils.findRequiredViewAsType(source, R.id.et_lzs_dw_query, "field 'etLzsDwQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lzs_dw_query, "field 'tvLzsDwQuery' and method 'onViewClicked'");
    target.tvLzsDwQuery = Utils.castView(view, R.id.tv_lzs_dw_query, "field 'tvLzsDwQuery'", TextView.class);
    tvLzsDwQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLzsDw = Utils.findRequiredViewAsType(source, R.id.rv_lzs_dw, "field 'rvLzsDw'", RecyclerView.class);
    target.rvLzsDwZm = Utils.findRequiredViewAsType(source, R.id.rv_lzs_dw_zm, "field 'rvLzsDwZm'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XzdwActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLzsDwBack = null;
    target.tvLzsDw = null;
    target.etLzsDwQuery = null;
    target.tvLzsDwQuery = null;
    target.rvLzsDw = null;
    target.rvLzsDwZm = null;

    // Removing the listeners drops their references to the target.
    ivLzsDwBackView.setOnClickListener(null);
    ivLzsDwBackView = null;
    tvLzsDwView.setOnClickListener(null);
    tvLzsDwView = null;
    tvLzsDwQueryView.setOnClickListener(null);
    tvLzsDwQueryView = null;
  }
}
