/*
 * Looks up the views of an Erci_SplbActivity layout by resource id, stores them in the activity's
 * fields and sends clicks on seven of them to the activity's single onViewClicked method. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and throws when an id is absent or the view has an unexpected type. unbind later clears the same
 * fields and detaches the click listeners, and it may be called only once per binding.
 */
package com.example.administrator.zgscsc.ercigaiban;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Keeps the activity plus each view that received a click listener, so unbind can detach exactly
 * those listeners.
 */
public class Erci_SplbActivity_ViewBinding implements Unbinder {
  private Erci_SplbActivity target;

  private View ivSplbBackView;

  private View ivSplbQueryView;

  private View tvSplbZongheView;

  private View tvSplbXlpmView;

  private View tvSplbZkyhView;

  private View llSplbXsfsView;

  private View llSplbSxView;

  /**
   * Uses the window's decor view as the search root, so any view anywhere in the activity's
   * hierarchy can be found.
   */
  public Erci_SplbActivity_ViewBinding(Erci_SplbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the activity reference is final so the anonymous
   * listeners below can capture it.
   */
  public Erci_SplbActivity_ViewBinding(final Erci_SplbActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is missing, naming both
    // the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_splb_back, "field 'ivSplbBack' and method 'onViewClicked'");
    target.ivSplbBack = Utils.castView(view, R.id.iv_splb_back, "field 'ivSplbBack'", ImageView.class);
    ivSplbBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onViewClicked can tell the seven clickable views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tvSplbTitle = Utils.findRequiredViewAsType(source, R.id.tv_splb_title, "field 'tvSplbTitle'", TextView.class);
    target.etSplb = Utils.findRequiredViewAsType(source, R.id.et_splb, "field 'etSplb'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_splb_query, "field 'ivSplbQuery' and method 'onViewClicked'");
    target.ivSplbQuery = Utils.castView(view, R.id.iv_splb_query, "field 'ivSplbQuery'", ImageView.class);
    ivSplbQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSplbQuery = Utils.findRequiredViewAsType(source, R.id.ll_splb_query, "field 'llSplbQuery'", LinearLayout.class);
    target.spinnerPx = Utils.findRequiredViewAsType(source, R.id.spinner_px, "field 'spinnerPx'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.tv_splb_zonghe, "field 'tvSplbZonghe' and method 'onViewClicked'");
    target.tvSplbZonghe = Utils.castView(view, R.id.tv_splb_zonghe, "field 'tvSplbZonghe'", TextView.class);
    tvSplbZongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSplbZhpx = Utils.findRequiredViewAsType(source, R.id.iv_splb_zhpx, "field 'ivSplbZhpx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_splb_xlpm, "field 'tvSplbXlpm' and method 'onViewClicked'");
    target.tvSplbXlpm = Utils.castView(view, R.id.tv_splb_xlpm, "field 'tvSplbXlpm'", TextView.class);
    tvSplbXlpmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_splb_zkyh, "field 'tvSplbZkyh' and method 'onViewClicked'");
    target.tvSplbZkyh = Utils.castView(view, R.id.tv_splb_zkyh, "field 'tvSplbZkyh'", TextView.class);
    tvSplbZkyhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSplbXsfs = Utils.findRequiredViewAsType(source, R.id.iv_splb_xsfs, "field 'ivSplbXsfs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_splb_xsfs, "field 'llSplbXsfs' and method 'onViewClicked'");
    target.llSplbXsfs = Utils.castView(view, R.id.ll_splb_xsfs, "field 'llSplbXsfs'", LinearLayout.class);
    llSplbXsfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSplbJg = Utils.findRequiredViewAsType(source, R.id.tv_splb_jg, "field 'tvSplbJg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_splb_sx, "field 'llSplbSx' and method 'onViewClicked'");
    target.llSplbSx = Utils.castView(view, R.id.ll_splb_sx, "field 'llSplbSx'", LinearLayout.class);
    llSplbSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and the llSplbKong container are bound without handlers, so the activity decides
    // which of them is visible.
    target.pullRefreshGrid = Utils.findRequiredViewAsType(source, R.id.pull_refresh_grid, "field 'pullRefreshGrid'", PullToRefreshGridView.class);
    target.llSplbKong = Utils.findRequiredViewAsType(source, R.id.ll_splb_kong, "field 'llSplbKong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Erci_SplbActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of nulling fields on
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later access to
    // them in the activity will throw a NullPointerException.
    target.ivSplbBack = null;
    target.tvSplbTitle = null;
    target.etSplb = null;
    target.ivSplbQuery = null;
    target.llSplbQuery = null;
    target.spinnerPx = null;
    target.tvSplbZonghe = null;
    target.ivSplbZhpx = null;
    target.tvSplbXlpm = null;
    target.tvSplbZkyh = null;
    target.ivSplbXsfs = null;
    target.llSplbXsfs = null;
    target.tvSplbJg = null;
    target.llSplbSx = null;
    target.pullRefreshGrid = null;
    target.llSplbKong = null;

    // The listeners are removed because each anonymous listener captures the activity, and a view
    // that outlives the binding would otherwise keep the activity reachable.
    ivSplbBackView.setOnClickListener(null);
    ivSplbBackView = null;
    ivSplbQueryView.setOnClickListener(null);
    ivSplbQueryView = null;
    tvSplbZongheView.setOnClickListener(null);
    tvSplbZongheView = null;
    tvSplbXlpmView.setOnClickListener(null);
    tvSplbXlpmView = null;
    tvSplbZkyhView.setOnClickListener(null);
    tvSplbZkyhView = null;
    llSplbXsfsView.setOnClickListener(null);
    llSplbXsfsView = null;
    llSplbSxView.setOnClickListener(null);
    llSplbSxView = null;
  }
}
