/*
 * Binds an activity's views to its fields and click handlers with ButterKnife. Each view is looked
 * up by id in a source view, cast to the widget type the field expects, and stored on the target.
 * Seven of the views also get a debouncing click listener that forwards to target.onViewClicked.
 * Those seven are also kept in this object's own fields so that unbind can detach their listeners.
 * The one-argument constructor uses the window's decor view as the source, so it can only find the
 * views once the activity's layout is in place; unbind may run once.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.shuihuoyunshu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShuihuoyunshuActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ShuihuoyunshuActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the target's fields
   * are nulled separately.
   */
  private View llShuihuoyunshuBackView;

  private View tvShuihuoyunshuZsjView;

  private View tvShuihuoyunshuZhzView;

  private View llShuihuoyunshuJcView;

  private View tvShuihuoyunshuJcView;

  private View llShysWdfbView;

  private View llShysLxgdsjView;

  public ShuihuoyunshuActivity_ViewBinding(ShuihuoyunshuActivity target) {
    // The decor view holds the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ShuihuoyunshuActivity_ViewBinding(final ShuihuoyunshuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_shuihuoyunshu_back, "field 'llShuihuoyunshuBack' and method 'onViewClicked'");
    target.llShuihuoyunshuBack = Utils.castView(view, R.id.ll_shuihuoyunshu_back, "field 'llShuihuoyunshuBack'", LinearLayout.class);
    llShuihuoyunshuBackView = view;
    // All seven listeners call the same onViewClicked, so the activity has to tell the source
    // apart by the clicked view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuihuoyunshu_zsj, "field 'tvShuihuoyunshuZsj' and method 'onViewClicked'");
    target.tvShuihuoyunshuZsj = Utils.castView(view, R.id.tv_shuihuoyunshu_zsj, "field 'tvShuihuoyunshuZsj'", TextView.class);
    tvShuihuoyunshuZsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuihuoyunshu_zhz, "field 'tvShuihuoyunshuZhz' and method 'onViewClicked'");
    target.tvShuihuoyunshuZhz = Utils.castView(view, R.id.tv_shuihuoyunshu_zhz, "field 'tvShuihuoyunshuZhz'", TextView.class);
    tvShuihuoyunshuZhzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no extra reference is kept
    // for them.
    target.tvShuihuoyunshuZhd = Utils.findRequiredViewAsType(source, R.id.tv_shuihuoyunshu_zhd, "field 'tvShuihuoyunshuZhd'", TextView.class);
    target.tvShuihuoyunshuXhd = Utils.findRequiredViewAsType(source, R.id.tv_shuihuoyunshu_xhd, "field 'tvShuihuoyunshuXhd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shuihuoyunshu_jc, "field 'llShuihuoyunshuJc' and method 'onViewClicked'");
    target.llShuihuoyunshuJc = Utils.castView(view, R.id.ll_shuihuoyunshu_jc, "field 'llShuihuoyunshuJc'", LinearLayout.class);
    llShuihuoyunshuJcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuihuoyunshu_jc, "field 'tvShuihuoyunshuJc' and method 'onViewClicked'");
    target.tvShuihuoyunshuJc = Utils.castView(view, R.id.tv_shuihuoyunshu_jc, "field 'tvShuihuoyunshuJc'", TextView.class);
    tvShuihuoyunshuJcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shys_wdfb, "field 'llShysWdfb' and method 'onViewClicked'");
    target.llShysWdfb = Utils.castView(view, R.id.ll_shys_wdfb, "field 'llShysWdfb'", LinearLayout.class);
    llShysWdfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shys_lxgdsj, "field 'llShysLxgdsj' and method 'onViewClicked'");
    target.llShysLxgdsj = Utils.castView(view, R.id.ll_shys_lxgdsj, "field 'llShysLxgdsj'", LinearLayout.class);
    llShysLxgdsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid, scroll and refresh widgets are custom or library types, so the cast checks against
    // those exact classes.
    target.mgvShuihuoyunshuSjxx = Utils.findRequiredViewAsType(source, R.id.mgv_shuihuoyunshu_sjxx, "field 'mgvShuihuoyunshuSjxx'", MyGridView.class);
    target.llShuihuoyunshuZsj = Utils.findRequiredViewAsType(source, R.id.ll_shuihuoyunshu_zsj, "field 'llShuihuoyunshuZsj'", LinearLayout.class);
    target.mgvShuihuoyunshuHzxx = Utils.findRequiredViewAsType(source, R.id.mgv_shuihuoyunshu_hzxx, "field 'mgvShuihuoyunshuHzxx'", MyGridView.class);
    target.llShuihuoyunshuZhz = Utils.findRequiredViewAsType(source, R.id.ll_shuihuoyunshu_zhz, "field 'llShuihuoyunshuZhz'", LinearLayout.class);
    target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShuihuoyunshuActivity target = this.target;
    // A second unbind call fails here instead of running into null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later call hits the check above.
    this.target = null;

    target.llShuihuoyunshuBack = null;
    target.tvShuihuoyunshuZsj = null;
    target.tvShuihuoyunshuZhz = null;
    target.tvShuihuoyunshuZhd = null;
    target.tvShuihuoyunshuXhd = null;
    target.llShuihuoyunshuJc = null;
    target.tvShuihuoyunshuJc = null;
    target.llShysWdfb = null;
    target.llShysLxgdsj = null;
    target.mgvShuihuoyunshuSjxx = null;
    target.llShuihuoyunshuZsj = null;
    target.mgvShuihuoyunshuHzxx = null;
    target.llShuihuoyunshuZhz = null;
    target.svShouye = null;
    target.srlControl = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and those
    // listeners still point at the activity.
    llShuihuoyunshuBackView.setOnClickListener(null);
    llShuihuoyunshuBackView = null;
    tvShuihuoyunshuZsjView.setOnClickListener(null);
    tvShuihuoyunshuZsjView = null;
    tvShuihuoyunshuZhzView.setOnClickListener(null);
    tvShuihuoyunshuZhzView = null;
    llShuihuoyunshuJcView.setOnClickListener(null);
    llShuihuoyunshuJcView = null;
    tvShuihuoyunshuJcView.setOnClickListener(null);
    tvShuihuoyunshuJcView = null;
    llShysWdfbView.setOnClickListener(null);
    llShysWdfbView = null;
    llShysLxgdsjView.setOnClickListener(null);
    llShysLxgdsjView = null;
  }
}
