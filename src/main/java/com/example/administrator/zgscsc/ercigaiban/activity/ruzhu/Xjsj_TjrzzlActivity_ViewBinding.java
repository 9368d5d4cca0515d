/*
 * Connects the views of one activity's layout to that activity's fields and click handler, and
 * later disconnects them. The two-argument constructor looks up each required view by resource id
 * under a root view, casts it to the field's declared type and stores it on the target. Ten of
 * those views also get a debouncing click listener that forwards to the target's single
 * onViewClicked(View) method. The binding keeps its own reference to each of the ten clickable
 * views, so unbind() can detach their listeners after nulling every field it set on the target;
 * unbind() may succeed only once per binding.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.ruzhu;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;

/**
 * Implements Unbinder so the activity can hold this object and release its views through the
 * common unbind() call.
 */
public class Xjsj_TjrzzlActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; non-null from construction until unbind(), where it is cleared and
     * then marks that unbinding already happened.
     */
    private Xjsj_TjrzzlActivity target;

    /**
     * Kept apart from the activity's fields so unbind() can still reach these views to remove
     * their listeners after the activity's fields have been nulled.
     */
    private View llXjsjTjrzzlBackView;
    private View tvXjsjTjrzzlZjqxView;
    private View tvXjsjTjrzzlYxqzView;
    private View tvXjsjTjrzzlPsyyzzView;
    private View tvXjsjTjrzzlPsjyxkzView;
    private View tvXjsjTjrzzlPsxjzsView;
    private View tvXjsjTjrzzlPssfzzmView;
    private View tvXjsjTjrzzlPssfzfmView;
    private View tvXjsjTjrzzlSaveView;
    private View tvXjsjTjrzzlXybView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, otherwise the required lookups below fail.
     */
    public Xjsj_TjrzzlActivity_ViewBinding(Xjsj_TjrzzlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view containing the layout may be passed; a missing id or a view of the wrong class
     * throws at once, naming the field in the message, instead of leaving a null field behind.
     */
    public Xjsj_TjrzzlActivity_ViewBinding(final Xjsj_TjrzzlActivity target, View source) {
        this.target = target;

        View view;
        // The description string only shows up in the exception text when the id is absent under
        // source.
        view = Utils.findRequiredView(source, R.id.ll_xjsj_tjrzzl_back, "field 'llXjsjTjrzzlBack' and method 'onViewClicked'");
        target.llXjsjTjrzzlBack = Utils.castView(view, R.id.ll_xjsj_tjrzzl_back, "field 'llXjsjTjrzzlBack'", LinearLayout.class);
        llXjsjTjrzzlBackView = view;
        // The listener drops a repeat click that arrives before the previous one has been
        // processed on the main thread, so a fast double tap reaches onViewClicked once; the same
        // handler serves every clickable view and must tell them apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click method are fetched and cast in one step and are not remembered by
        // the binding, since unbind() only has to null them on the target.
        target.etXjsjTjrzzlName = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_name, "field 'etXjsjTjrzzlName'", EditText.class);
        target.etXjsjTjrzzlIdNumber = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_id_number, "field 'etXjsjTjrzzlIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_zjqx, "field 'tvXjsjTjrzzlZjqx' and method 'onViewClicked'");
        target.tvXjsjTjrzzlZjqx = Utils.castView(view, R.id.tv_xjsj_tjrzzl_zjqx, "field 'tvXjsjTjrzzlZjqx'", TextView.class);
        tvXjsjTjrzzlZjqxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_yxqz, "field 'tvXjsjTjrzzlYxqz' and method 'onViewClicked'");
        target.tvXjsjTjrzzlYxqz = Utils.castView(view, R.id.tv_xjsj_tjrzzl_yxqz, "field 'tvXjsjTjrzzlYxqz'", TextView.class);
        tvXjsjTjrzzlYxqzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llXjsjTjrzzlYxqz = Utils.findRequiredViewAsType(source, R.id.ll_xjsj_tjrzzl_yxqz, "field 'llXjsjTjrzzlYxqz'", LinearLayout.class);
        target.ivXjsjTjrzzlYyzz = Utils.findRequiredViewAsType(source, R.id.iv_xjsj_tjrzzl_yyzz, "field 'ivXjsjTjrzzlYyzz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_psyyzz, "field 'tvXjsjTjrzzlPsyyzz' and method 'onViewClicked'");
        target.tvXjsjTjrzzlPsyyzz = Utils.castView(view, R.id.tv_xjsj_tjrzzl_psyyzz, "field 'tvXjsjTjrzzlPsyyzz'", TextView.class);
        tvXjsjTjrzzlPsyyzzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivXjsjTjrzzlJyxkz = Utils.findRequiredViewAsType(source, R.id.iv_xjsj_tjrzzl_jyxkz, "field 'ivXjsjTjrzzlJyxkz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_psjyxkz, "field 'tvXjsjTjrzzlPsjyxkz' and method 'onViewClicked'");
        target.tvXjsjTjrzzlPsjyxkz = Utils.castView(view, R.id.tv_xjsj_tjrzzl_psjyxkz, "field 'tvXjsjTjrzzlPsjyxkz'", TextView.class);
        tvXjsjTjrzzlPsjyxkzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivXjsjTjrzzlXjzs = Utils.findRequiredViewAsType(source, R.id.iv_xjsj_tjrzzl_xjzs, "field 'ivXjsjTjrzzlXjzs'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_psxjzs, "field 'tvXjsjTjrzzlPsxjzs' and method 'onViewClicked'");
        target.tvXjsjTjrzzlPsxjzs = Utils.castView(view, R.id.tv_xjsj_tjrzzl_psxjzs, "field 'tvXjsjTjrzzlPsxjzs'", TextView.class);
        tvXjsjTjrzzlPsxjzsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etXjsjTjrzzlJyzname = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_jyzname, "field 'etXjsjTjrzzlJyzname'", EditText.class);
        target.etXjsjTjrzzlJyzphone = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_jyzphone, "field 'etXjsjTjrzzlJyzphone'", EditText.class);
        target.ivXjsjTjrzzlSfzzm = Utils.findRequiredViewAsType(source, R.id.iv_xjsj_tjrzzl_sfzzm, "field 'ivXjsjTjrzzlSfzzm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_pssfzzm, "field 'tvXjsjTjrzzlPssfzzm' and method 'onViewClicked'");
        target.tvXjsjTjrzzlPssfzzm = Utils.castView(view, R.id.tv_xjsj_tjrzzl_pssfzzm, "field 'tvXjsjTjrzzlPssfzzm'", TextView.class);
        tvXjsjTjrzzlPssfzzmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivXjsjTjrzzlSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_xjsj_tjrzzl_sfzfm, "field 'ivXjsjTjrzzlSfzfm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_pssfzfm, "field 'tvXjsjTjrzzlPssfzfm' and method 'onViewClicked'");
        target.tvXjsjTjrzzlPssfzfm = Utils.castView(view, R.id.tv_xjsj_tjrzzl_pssfzfm, "field 'tvXjsjTjrzzlPssfzfm'", TextView.class);
        tvXjsjTjrzzlPssfzfmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etXjsjTjrzzlLxr = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_lxr, "field 'etXjsjTjrzzlLxr'", EditText.class);
        target.etXjsjTjrzzlLxrphone = Utils.findRequiredViewAsType(source, R.id.et_xjsj_tjrzzl_lxrphone, "field 'etXjsjTjrzzlLxrphone'", EditText.class);
        // No listener is attached to the check box here, so its checked state reaches the activity
        // only if the activity reads or listens to it itself.
        target.cbXjsjTjrzzlTy = Utils.findRequiredViewAsType(source, R.id.cb_xjsj_tjrzzl_ty, "field 'cbXjsjTjrzzlTy'", CheckBox.class);
        // As with the other clickable views, the reference is stored in a binding field before the
        // listener is set, so unbind() can later detach it.
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_save, "field 'tvXjsjTjrzzlSave' and method 'onViewClicked'");
        target.tvXjsjTjrzzlSave = Utils.castView(view, R.id.tv_xjsj_tjrzzl_save, "field 'tvXjsjTjrzzlSave'", TextView.class);
        tvXjsjTjrzzlSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Adding another clickable view means adding a field for it, setting its listener here,
        // and clearing both in unbind().
        view = Utils.findRequiredView(source, R.id.tv_xjsj_tjrzzl_xyb, "field 'tvXjsjTjrzzlXyb' and method 'onViewClicked'");
        target.tvXjsjTjrzzlXyb = Utils.castView(view, R.id.tv_xjsj_tjrzzl_xyb, "field 'tvXjsjTjrzzlXyb'", TextView.class);
        tvXjsjTjrzzlXybView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is set
        // to null.
        Xjsj_TjrzzlActivity target = this.target;
        // A second call finds target already null and throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work below, so a failure part-way through still leaves the
        // binding marked as unbound.
        this.target = null;

        // Nulls each of the 23 fields set in the constructor, including ones without listeners, so
        // the activity holds no view references afterwards; reading any of them then yields null.
        target.llXjsjTjrzzlBack = null;
        target.etXjsjTjrzzlName = null;
        target.etXjsjTjrzzlIdNumber = null;
        target.tvXjsjTjrzzlZjqx = null;
        target.tvXjsjTjrzzlYxqz = null;
        target.llXjsjTjrzzlYxqz = null;
        target.ivXjsjTjrzzlYyzz = null;
        target.tvXjsjTjrzzlPsyyzz = null;
        target.ivXjsjTjrzzlJyxkz = null;
        target.tvXjsjTjrzzlPsjyxkz = null;
        target.ivXjsjTjrzzlXjzs = null;
        target.tvXjsjTjrzzlPsxjzs = null;
        target.etXjsjTjrzzlJyzname = null;
        target.etXjsjTjrzzlJyzphone = null;
        target.ivXjsjTjrzzlSfzzm = null;
        target.tvXjsjTjrzzlPssfzzm = null;
        target.ivXjsjTjrzzlSfzfm = null;
        target.tvXjsjTjrzzlPssfzfm = null;
        target.etXjsjTjrzzlLxr = null;
        target.etXjsjTjrzzlLxrphone = null;
        target.cbXjsjTjrzzlTy = null;
        target.tvXjsjTjrzzlSave = null;
        target.tvXjsjTjrzzlXyb = null;

        // Each of the ten clickable views has its listener removed before its reference is
        // dropped; the listeners capture the activity, so leaving them set would keep it reachable
        // from any view that outlives this binding.
        llXjsjTjrzzlBackView.setOnClickListener(null);
        llXjsjTjrzzlBackView = null;
        tvXjsjTjrzzlZjqxView.setOnClickListener(null);
        tvXjsjTjrzzlZjqxView = null;
        tvXjsjTjrzzlYxqzView.setOnClickListener(null);
        tvXjsjTjrzzlYxqzView = null;
        tvXjsjTjrzzlPsyyzzView.setOnClickListener(null);
        tvXjsjTjrzzlPsyyzzView = null;
        tvXjsjTjrzzlPsjyxkzView.setOnClickListener(null);
        tvXjsjTjrzzlPsjyxkzView = null;
        tvXjsjTjrzzlPsxjzsView.setOnClickListener(null);
        tvXjsjTjrzzlPsxjzsView = null;
        tvXjsjTjrzzlPssfzzmView.setOnClickListener(null);
        tvXjsjTjrzzlPssfzzmView = null;
        tvXjsjTjrzzlPssfzfmView.setOnClickListener(null);
        tvXjsjTjrzzlPssfzfmView = null;
        tvXjsjTjrzzlSaveView.setOnClickListener(null);
        tvXjsjTjrzzlSaveView = null;
        tvXjsjTjrzzlXybView.setOnClickListener(null);
        tvXjsjTjrzzlXybView = null;
    }
}
