/*
 * Binds GdplActivity's views by id. The constructor looks up each required view, casts it to its
 * field type, stores it on the activity, and gives the back layout a click listener that calls
 * onViewClicked. unbind clears those fields and the listener so the activity's views are no longer
 * referenced.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GdplActivity_ViewBinding implements Unbinder {
  private GdplActivity target;

  private View llGdplBackView;

  @UiThread
  public GdplActivity_ViewBinding(GdplActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GdplActivity_ViewBinding(final GdplActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ll_gdpl_back, "field 'llGdplBack' and method 'onViewClicked'");
    target.llGdplBack = Utils.castView(view, R.id.ll_gdpl_back, "field 'llGdplBack'", LinearLayout.class);
    // Kept so unbind can remove the listener it sets.
    llGdplBackView = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvGdpl = Utils.findRequiredViewAsType(source, R.id.rv_gdpl, "field 'rvGdpl'", RecyclerView.class);
    target.svGdpl = Utils.findRequiredViewAsType(source, R.id.sv_gdpl, "field 'svGdpl'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GdplActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGdplBack = null;
    target.rvGdpl = null;
    target.svGdpl = null;
    target.srlControl = null;

    llGdplBackView.setOnClickListener(null);
    llGdplBackView = null;
  }
}
