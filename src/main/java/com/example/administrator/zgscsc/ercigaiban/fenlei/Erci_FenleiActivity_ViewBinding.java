/*
 * Connects Erci_FenleiActivity to its layout: each annotated field is looked up by id in a source
 * view and cast to its declared type. The back and search icons get debounced click listeners that
 * forward to the activity's onViewClicked. The views that carry those listeners are kept, so
 * unbind can detach their listeners after clearing every bound field of the activity.
 */
package com.example.administrator.zgscsc.ercigaiban.fenlei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;

public class Erci_FenleiActivity_ViewBinding implements Unbinder {
  private Erci_FenleiActivity target;

  private View ivShangchengBackView;
  private View ivFenleiQueryView;

  @UiThread
  public Erci_FenleiActivity_ViewBinding(Erci_FenleiActivity target) {
    // With only an activity given, the window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Erci_FenleiActivity_ViewBinding(final Erci_FenleiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.iv_shangcheng_back, "field 'ivShangchengBack' and method 'onViewClicked'");
    target.ivShangchengBack = Utils.castView(view, R.id.iv_shangcheng_back, "field 'ivShangchengBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivShangchengBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the required lookup with the cast, for fields that have no
    // click handler.
    target.tvFenleiHint = Utils.findRequiredViewAsType(source, R.id.tv_fenlei_hint, "field 'tvFenleiHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fenlei_query, "field 'ivFenleiQuery' and method 'onViewClicked'");
    target.ivFenleiQuery = Utils.castView(view, R.id.iv_fenlei_query, "field 'ivFenleiQuery'", ImageView.class);
    ivFenleiQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFenleiQuery = Utils.findRequiredViewAsType(source, R.id.ll_fenlei_query, "field 'llFenleiQuery'", LinearLayout.class);
    target.lvScLb = Utils.findRequiredViewAsType(source, R.id.lv_sc_lb, "field 'lvScLb'", ListView.class);
    target.gvFlZuo = Utils.findRequiredViewAsType(source, R.id.gv_fl_zuo, "field 'gvFlZuo'", GridView.class);
    target.recRight = Utils.findRequiredViewAsType(source, R.id.rec_right, "field 'recRight'", RecyclerView.class);
    target.mgvFenleiTj = Utils.findRequiredViewAsType(source, R.id.mgv_fenlei_tj, "field 'mgvFenleiTj'", MyGridView.class);
    target.llFenleiTj = Utils.findRequiredViewAsType(source, R.id.ll_fenlei_tj, "field 'llFenleiTj'", LinearLayout.class);
    target.mgvFenleiRmtj = Utils.findRequiredViewAsType(source, R.id.mgv_fenlei_rmtj, "field 'mgvFenleiRmtj'", MyGridView.class);
    target.llFenleiRmtj = Utils.findRequiredViewAsType(source, R.id.ll_fenlei_rmtj, "field 'llFenleiRmtj'", LinearLayout.class);
    target.mgvFenleiCnxh = Utils.findRequiredViewAsType(source, R.id.mgv_fenlei_cnxh, "field 'mgvFenleiCnxh'", MyGridView.class);
    target.llFenleiCnxh = Utils.findRequiredViewAsType(source, R.id.ll_fenlei_cnxh, "field 'llFenleiCnxh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Erci_FenleiActivity target = this.target;
    // A second unbind is rejected; clearing target first makes any later call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShangchengBack = null;
    target.tvFenleiHint = null;
    target.ivFenleiQuery = null;
    target.llFenleiQuery = null;
    target.lvScLb = null;
    target.gvFlZuo = null;
    target.recRight = null;
    target.mgvFenleiTj = null;
    target.llFenleiTj = null;
    target.mgvFenleiRmtj = null;
    target.llFenleiRmtj = null;
    target.mgvFenleiCnxh = null;
    target.llFenleiCnxh = null;

    // Listeners are removed from the kept views so they no longer call into the activity after
    // unbinding.
    ivShangchengBackView.setOnClickListener(null);
    ivShangchengBackView = null;
    ivFenleiQueryView.setOnClickListener(null);
    ivFenleiQueryView = null;
  }
}
