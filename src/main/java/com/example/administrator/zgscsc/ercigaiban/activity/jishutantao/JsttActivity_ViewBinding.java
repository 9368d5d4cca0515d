/*
 * Connects the views of JsttActivity's layout to the activity's fields and routes taps on four of
 * them to its single onViewClicked method; unbind undoes both. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set. The
 * two-argument constructor accepts any root view. Each lookup stops binding with an
 * IllegalStateException naming the field when the id is absent or the view has the wrong type. The
 * four clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JsttActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private JsttActivity target;

    /**
     * These four references exist only so unbind can remove the click listeners, because the
     * matching activity fields are nulled first.
     */
    private View llJsttBackView;
    private View tvJsttWdwdView;
    private View tvJsttTwView;
    private View tvJsttQueryView;

    public JsttActivity_ViewBinding(JsttActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JsttActivity_ViewBinding(final JsttActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_jstt_back, "field 'llJsttBack' and method 'onViewClicked'");
        target.llJsttBack = Utils.castView(view, R.id.ll_jstt_back, "field 'llJsttBack'", LinearLayout.class);
        llJsttBackView = view;
        // All four handlers call the same onViewClicked, which must tell the taps apart by view
        // id. The debouncing listener drops any further tap, on this or another bound view, that
        // comes before the main thread runs its posted re-enable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that take no listener use findRequiredViewAsType, which finds and casts the view
        // in one step.
        target.gvJsttHint = Utils.findRequiredViewAsType(source, R.id.gv_jstt_hint, "field 'gvJsttHint'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_jstt_wdwd, "field 'tvJsttWdwd' and method 'onViewClicked'");
        target.tvJsttWdwd = Utils.castView(view, R.id.tv_jstt_wdwd, "field 'tvJsttWdwd'", TextView.class);
        tvJsttWdwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etJsttQuery = Utils.findRequiredViewAsType(source, R.id.et_jstt_query, "field 'etJsttQuery'", EditText.class);
        target.lvJsttItem = Utils.findRequiredViewAsType(source, R.id.lv_jstt_item, "field 'lvJsttItem'", ListView.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_jstt_tw, "field 'tvJsttTw' and method 'onViewClicked'");
        target.tvJsttTw = Utils.castView(view, R.id.tv_jstt_tw, "field 'tvJsttTw'", TextView.class);
        tvJsttTwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jstt_query, "field 'tvJsttQuery' and method 'onViewClicked'");
        target.tvJsttQuery = Utils.castView(view, R.id.tv_jstt_query, "field 'tvJsttQuery'", TextView.class);
        tvJsttQueryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JsttActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llJsttBack = null;
        target.gvJsttHint = null;
        target.tvJsttWdwd = null;
        target.etJsttQuery = null;
        target.lvJsttItem = null;
        target.srlControl = null;
        target.tvJsttTw = null;
        target.tvJsttQuery = null;

        // Removing the listeners stops these views from holding the activity through the target
        // captured by the anonymous handlers.
        llJsttBackView.setOnClickListener(null);
        llJsttBackView = null;
        tvJsttWdwdView.setOnClickListener(null);
        tvJsttWdwdView = null;
        tvJsttTwView.setOnClickListener(null);
        tvJsttTwView = null;
        tvJsttQueryView.setOnClickListener(null);
        tvJsttQueryView = null;
    }
}
