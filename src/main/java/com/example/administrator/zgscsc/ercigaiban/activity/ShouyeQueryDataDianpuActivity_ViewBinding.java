/*
 * Connects the activity's annotated fields and click method to views in its window. The
 * constructor looks up each view by ID, stores it in the matching field and routes clicks on the
 * back and query images to onViewClicked through debouncing listeners. unbind reverses this
 * exactly once, clearing the fields and the listeners; calling it a second time throws.
 */
package com.example.administrator.zgscsc.ercigaiban.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouyeQueryDataDianpuActivity_ViewBinding implements Unbinder {
  private ShouyeQueryDataDianpuActivity target;

  private View view2131297176;

  private View view2131297177;

  @UiThread
  public ShouyeQueryDataDianpuActivity_ViewBinding(ShouyeQueryDataDianpuActivity target) {
    // Searches from the window's decor view, so the content view must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouyeQueryDataDianpuActivity_ViewBinding(final ShouyeQueryDataDianpuActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_shouye_query_data_dianpu_back, "field 'ivShouyeQueryDataDianpuBack' and method 'onViewClicked'");
    target.ivShouyeQueryDataDianpuBack = Utils.castView(view, R.id.iv_shouye_query_data_dianpu_back, "field 'ivShouyeQueryDataDianpuBack'", ImageView.class);
    // The back view is kept so unbind can remove its listener later.
    view2131297176 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etShouyeQueryDataDianpu = Utils.findRequiredViewAsType(source, R.id.et_shouye_query_data_dianpu, "field 'etShouyeQueryDataDianpu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_shouye_query_data_dianpu_query, "field 'ivShouyeQueryDataDianpuQuery' and method 'onViewClicked'");
    target.ivShouyeQueryDataDianpuQuery = Utils.castView(view, R.id.iv_shouye_query_data_dianpu_query, "field 'ivShouyeQueryDataDianpuQuery'", ImageView.class);
    view2131297177 = view;
    // Query clicks also reach onViewClicked, which searches the box's keyword from page 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShouyeQueryDataDianpu = Utils.findRequiredViewAsType(source, R.id.rv_shouye_query_data_dianpu, "field 'rvShouyeQueryDataDianpu'", RecyclerView.class);
    target.llShouyeQueryDataDianpuKong = Utils.findRequiredViewAsType(source, R.id.ll_shouye_query_data_dianpu_kong, "field 'llShouyeQueryDataDianpuKong'", LinearLayout.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouyeQueryDataDianpuActivity target = this.target;
    // Bindings can be cleared only once; target is set to null first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShouyeQueryDataDianpuBack = null;
    target.etShouyeQueryDataDianpu = null;
    target.ivShouyeQueryDataDianpuQuery = null;
    target.rvShouyeQueryDataDianpu = null;
    target.llShouyeQueryDataDianpuKong = null;
    target.srlControl = null;

    // Listeners are removed from the kept views so they no longer call into the activity.
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
