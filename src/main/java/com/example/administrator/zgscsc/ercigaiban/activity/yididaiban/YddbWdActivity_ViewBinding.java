/*
 * Connects YddbWdActivity's fields to the views in its layout and sends clicks on the back row and
 * both tabs to onViewClicked; unbind undoes all of it. The three clickable views are also kept
 * here so that their listeners can be removed later.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.yididaiban;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.ObservableScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YddbWdActivity_ViewBinding implements Unbinder {
    private YddbWdActivity target;

    /**
     * Kept only so that unbind can clear their click listeners.
     */
    private View llYddbWdBackClick;
    private View tvYddbWyjdClick;
    private View tvYddbWdfbClick;

    /**
     * When no view is given, the views are looked up in the activity's window decor view.
     */
    public YddbWdActivity_ViewBinding(YddbWdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YddbWdActivity_ViewBinding(final YddbWdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent, naming the field and the method
        // in its message.
        view = Utils.findRequiredView(source, R.id.ll_yddb_wd_back, "field 'llYddbWdBack' and method 'onViewClicked'");
        target.llYddbWdBack = Utils.castView(view, R.id.ll_yddb_wd_back, "field 'llYddbWdBack'", LinearLayout.class);
        llYddbWdBackClick = view;
        // The debouncing listener ignores a repeat click until the first one has been handled,
        // then forwards the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yddb_wyjd, "field 'tvYddbWyjd' and method 'onViewClicked'");
        target.tvYddbWyjd = Utils.castView(view, R.id.tv_yddb_wyjd, "field 'tvYddbWyjd'", TextView.class);
        tvYddbWyjdClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yddb_wdfb, "field 'tvYddbWdfb' and method 'onViewClicked'");
        target.tvYddbWdfb = Utils.castView(view, R.id.tv_yddb_wdfb, "field 'tvYddbWdfb'", TextView.class);
        tvYddbWdfbClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are bound without any click handling.
        target.rvYddb = Utils.findRequiredViewAsType(source, R.id.rv_yddb, "field 'rvYddb'", RecyclerView.class);
        target.svShouye = Utils.findRequiredViewAsType(source, R.id.sv_shouye, "field 'svShouye'", ObservableScrollView.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YddbWdActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llYddbWdBack = null;
        target.tvYddbWyjd = null;
        target.tvYddbWdfb = null;
        target.rvYddb = null;
        target.svShouye = null;
        target.srlControl = null;

        // Listeners are removed so that the views no longer hold references back to the activity.
        llYddbWdBackClick.setOnClickListener(null);
        llYddbWdBackClick = null;
        tvYddbWyjdClick.setOnClickListener(null);
        tvYddbWyjdClick = null;
        tvYddbWdfbClick.setOnClickListener(null);
        tvYddbWdfbClick = null;
    }
}
