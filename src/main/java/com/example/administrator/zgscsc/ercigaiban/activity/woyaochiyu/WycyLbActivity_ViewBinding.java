/*
 * Wires a WycyLbActivity to its views with ButterKnife helpers: the constructor looks up each
 * required view under a root, casts it and stores it in the activity's matching field. Eight of
 * those views also get debouncing click listeners, and each one forwards to target.onViewClicked,
 * which tells them apart by the view passed in. unbind undoes it all, nulling all seventeen
 * activity fields and detaching the eight listeners; a second unbind throws.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.woyaochiyu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc_gridview.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WycyLbActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private WycyLbActivity target;

    /**
     * These eight views are kept only so unbind can detach the listeners attached to them.
     */
    private View view7f090313;
    private View view7f0903ae;
    private View view7f0903f2;
    private View view7f0903dd;
    private View view7f090399;
    private View view7f0903e2;
    private View view7f0903e4;
    private View view7f0903e5;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run or the
     * lookups fail.
     */
    public WycyLbActivity_ViewBinding(WycyLbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing under source, and castView throws when the
     * view is not the field's type; the description strings only feed those exception messages.
     */
    public WycyLbActivity_ViewBinding(final WycyLbActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_wycy_lb_back, "field 'ivWycyLbBack' and method 'onViewClicked'");
        target.ivWycyLbBack = Utils.castView(view, R.id.iv_wycy_lb_back, "field 'ivWycyLbBack'", ImageView.class);
        view7f090313 = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step, and no extra reference
        // is kept.
        target.etScjdGdlbQuery = Utils.findRequiredViewAsType(source, R.id.et_scjd_gdlb_query, "field 'etScjdGdlbQuery'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_wycy_lb_query, "field 'ivWycyLbQuery' and method 'onViewClicked'");
        target.ivWycyLbQuery = Utils.castView(view, R.id.iv_wycy_lb_query, "field 'ivWycyLbQuery'", ImageView.class);
        view7f0903ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_zh, "field 'tvWycyLbZh' and method 'onViewClicked'");
        target.tvWycyLbZh = Utils.castView(view, R.id.tv_wycy_lb_zh, "field 'tvWycyLbZh'", TextView.class);
        view7f0903f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_xl, "field 'tvWycyLbXl' and method 'onViewClicked'");
        target.tvWycyLbXl = Utils.castView(view, R.id.tv_wycy_lb_xl, "field 'tvWycyLbXl'", TextView.class);
        view7f0903dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_jl, "field 'tvWycyLbJl' and method 'onViewClicked'");
        target.tvWycyLbJl = Utils.castView(view, R.id.tv_wycy_lb_jl, "field 'tvWycyLbJl'", TextView.class);
        view7f090399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_sx, "field 'tvWycyLbSx' and method 'onViewClicked'");
        target.tvWycyLbSx = Utils.castView(view, R.id.tv_wycy_lb_sx, "field 'tvWycyLbSx'", TextView.class);
        view7f0903e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These six views are only stored, with no listeners.
        target.llWycyLbSx = Utils.findRequiredViewAsType(source, R.id.ll_wycy_lb_sx, "field 'llWycyLbSx'", LinearLayout.class);
        target.rvWycyLb = Utils.findRequiredViewAsType(source, R.id.rv_wycy_lb, "field 'rvWycyLb'", RecyclerView.class);
        target.svControlFjsc = Utils.findRequiredViewAsType(source, R.id.sv_control_fjsc, "field 'svControlFjsc'", ScrollView.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
        target.mgvWycyLbJxfw = Utils.findRequiredViewAsType(source, R.id.mgv_wycy_lb_jxfw, "field 'mgvWycyLbJxfw'", MyGridView.class);
        target.mgvWycyLbSjfw = Utils.findRequiredViewAsType(source, R.id.mgv_wycy_lb_sjfw, "field 'mgvWycyLbSjfw'", MyGridView.class);
        // Same pattern as above: store the view, remember it, and forward clicks to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_sx_cz, "field 'tvWycyLbSxCz' and method 'onViewClicked'");
        target.tvWycyLbSxCz = Utils.castView(view, R.id.tv_wycy_lb_sx_cz, "field 'tvWycyLbSxCz'", TextView.class);
        view7f0903e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wycy_lb_sx_wc, "field 'tvWycyLbSxWc' and method 'onViewClicked'");
        target.tvWycyLbSxWc = Utils.castView(view, R.id.tv_wycy_lb_sx_wc, "field 'tvWycyLbSxWc'", TextView.class);
        view7f0903e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWycyLbSxyy = Utils.findRequiredViewAsType(source, R.id.tv_wycy_lb_sxyy, "field 'tvWycyLbSxyy'", TextView.class);
        target.llWycyLbShaixuan = Utils.findRequiredViewAsType(source, R.id.ll_wycy_lb_shaixuan, "field 'llWycyLbShaixuan'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying and then nulling target makes a second call throw, since the check comes before
        // anything is cleared.
        WycyLbActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the activity with no references to the views.
        target.ivWycyLbBack = null;
        target.etScjdGdlbQuery = null;
        target.ivWycyLbQuery = null;
        target.tvWycyLbZh = null;
        target.tvWycyLbXl = null;
        target.tvWycyLbJl = null;
        target.tvWycyLbSx = null;
        target.llWycyLbSx = null;
        target.rvWycyLb = null;
        target.svControlFjsc = null;
        target.srlControl = null;
        target.mgvWycyLbJxfw = null;
        target.mgvWycyLbSjfw = null;
        target.tvWycyLbSxCz = null;
        target.tvWycyLbSxWc = null;
        target.tvWycyLbSxyy = null;
        target.llWycyLbShaixuan = null;

        // Each listener is removed before its field is nulled; all eight fields must still be set,
        // so unbind works only after the constructor has finished.
        this.view7f090313.setOnClickListener(null);
        this.view7f090313 = null;
        this.view7f0903ae.setOnClickListener(null);
        this.view7f0903ae = null;
        this.view7f0903f2.setOnClickListener(null);
        this.view7f0903f2 = null;
        this.view7f0903dd.setOnClickListener(null);
        this.view7f0903dd = null;
        this.view7f090399.setOnClickListener(null);
        this.view7f090399 = null;
        this.view7f0903e2.setOnClickListener(null);
        this.view7f0903e2 = null;
        this.view7f0903e4.setOnClickListener(null);
        this.view7f0903e4 = null;
        this.view7f0903e5.setOnClickListener(null);
        this.view7f0903e5 = null;
    }
}
