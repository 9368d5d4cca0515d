/*
 * Connects the views of one Android activity screen to that activity's fields. It also routes taps
 * on ten of those views to the activity's single onViewClicked method. The constructor finds each
 * view under a root view, stores it on the target activity and attaches click listeners where
 * needed. The unbind method later reverses all of this. Binding must happen after the activity's
 * layout is in place, and unbind may be called only once per binding.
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
 * Holds the activity being bound and the ten clickable views, so that unbind can undo exactly what
 * the constructor set up.
 */
public class Siji_TjrzzlActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
     * call.
     */
    private Siji_TjrzzlActivity target;

    /**
     * Each of these ten fields keeps one view that received a click listener. The fields are read
     * only in unbind, to detach that listener again.
     */
    private View view2131297753;
    private View view2131297756;
    private View view2131299318;
    private View view2131297754;
    private View view2131299313;
    private View view2131299316;
    private View view2131299315;
    private View view2131299314;
    private View view2131299311;
    private View view2131299312;

    /**
     * Uses the window's decor view as the search root, so every view in the window can be found.
     * The activity must therefore already have set its content view when this runs.
     */
    public Siji_TjrzzlActivity_ViewBinding(Siji_TjrzzlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup stops construction with an exception if its view is absent or has the
     * wrong type. A binding is therefore either complete or never returned.
     */
    public Siji_TjrzzlActivity_ViewBinding(final Siji_TjrzzlActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message produced when the lookup fails.
        view = Utils.findRequiredView(source, R.id.ll_siji_tjrzzl_back, "field 'llSijiTjrzzlBack' and method 'onViewClicked'");
        target.llSijiTjrzzlBack = Utils.castView(view, R.id.ll_siji_tjrzzl_back, "field 'llSijiTjrzzlBack'", LinearLayout.class);
        view2131297753 = view;
        // Every listener forwards the clicked view itself to onViewClicked, so the activity must
        // tell the ten sources apart by the view it receives. The debouncing base class drops
        // rapid repeat taps, so one tap normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields bound without a listener only receive the view; input or display on them raises
        // no callback through this class.
        target.etSijiTjrzzlName = Utils.findRequiredViewAsType(source, R.id.et_siji_tjrzzl_name, "field 'etSijiTjrzzlName'", EditText.class);
        target.tvSijiTjrzzlZy = Utils.findRequiredViewAsType(source, R.id.tv_siji_tjrzzl_zy, "field 'tvSijiTjrzzlZy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_siji_tjrzzl_zy, "field 'llSijiTjrzzlZy' and method 'onViewClicked'");
        target.llSijiTjrzzlZy = Utils.castView(view, R.id.ll_siji_tjrzzl_zy, "field 'llSijiTjrzzlZy'", LinearLayout.class);
        view2131297756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSijiTjrzzlSfzh = Utils.findRequiredViewAsType(source, R.id.et_siji_tjrzzl_sfzh, "field 'etSijiTjrzzlSfzh'", EditText.class);
        // Here the text view takes the click and its surrounding row layout (next lookup) does
        // not. The two neighbouring rows do the opposite: their layouts take the click and their
        // text views are plain fields.
        view = Utils.findRequiredView(source, R.id.tv_siji_tjrzzl_zjqx, "field 'tvSijiTjrzzlZjqx' and method 'onViewClicked'");
        target.tvSijiTjrzzlZjqx = Utils.castView(view, R.id.tv_siji_tjrzzl_zjqx, "field 'tvSijiTjrzzlZjqx'", TextView.class);
        view2131299318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSijiTjrzzlZjqx = Utils.findRequiredViewAsType(source, R.id.ll_siji_tjrzzl_zjqx, "field 'llSijiTjrzzlZjqx'", LinearLayout.class);
        target.tvSijiTjrzzlYxqz = Utils.findRequiredViewAsType(source, R.id.tv_siji_tjrzzl_yxqz, "field 'tvSijiTjrzzlYxqz'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_siji_tjrzzl_yxqz, "field 'llSijiTjrzzlYxqz' and method 'onViewClicked'");
        target.llSijiTjrzzlYxqz = Utils.castView(view, R.id.ll_siji_tjrzzl_yxqz, "field 'llSijiTjrzzlYxqz'", LinearLayout.class);
        view2131297754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each image view is bound as a plain field, and the text view after it carries the click.
        // The same pairing repeats for the next three images.
        target.ivSijiTjrzzlJsz = Utils.findRequiredViewAsType(source, R.id.iv_siji_tjrzzl_jsz, "field 'ivSijiTjrzzlJsz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_siji_tjrzzl_psjsz, "field 'tvSijiTjrzzlPsjsz' and method 'onViewClicked'");
        target.tvSijiTjrzzlPsjsz = Utils.castView(view, R.id.tv_siji_tjrzzl_psjsz, "field 'tvSijiTjrzzlPsjsz'", TextView.class);
        view2131299313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSijiTjrzzlXsz = Utils.findRequiredViewAsType(source, R.id.iv_siji_tjrzzl_xsz, "field 'ivSijiTjrzzlXsz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_siji_tjrzzl_psxsz, "field 'tvSijiTjrzzlPsxsz' and method 'onViewClicked'");
        target.tvSijiTjrzzlPsxsz = Utils.castView(view, R.id.tv_siji_tjrzzl_psxsz, "field 'tvSijiTjrzzlPsxsz'", TextView.class);
        view2131299316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSijiTjrzzlSfzzm = Utils.findRequiredViewAsType(source, R.id.iv_siji_tjrzzl_sfzzm, "field 'ivSijiTjrzzlSfzzm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_siji_tjrzzl_pssfzzm, "field 'tvSijiTjrzzlPssfzzm' and method 'onViewClicked'");
        target.tvSijiTjrzzlPssfzzm = Utils.castView(view, R.id.tv_siji_tjrzzl_pssfzzm, "field 'tvSijiTjrzzlPssfzzm'", TextView.class);
        view2131299315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSijiTjrzzlSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_siji_tjrzzl_sfzfm, "field 'ivSijiTjrzzlSfzfm'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_siji_tjrzzl_pssfzfm, "field 'tvSijiTjrzzlPssfzfm' and method 'onViewClicked'");
        target.tvSijiTjrzzlPssfzfm = Utils.castView(view, R.id.tv_siji_tjrzzl_pssfzfm, "field 'tvSijiTjrzzlPssfzfm'", TextView.class);
        view2131299314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSijiTjrzzlJjlxr = Utils.findRequiredViewAsType(source, R.id.et_siji_tjrzzl_jjlxr, "field 'etSijiTjrzzlJjlxr'", EditText.class);
        target.etSijiTjrzzlJjlxdh = Utils.findRequiredViewAsType(source, R.id.et_siji_tjrzzl_jjlxdh, "field 'etSijiTjrzzlJjlxdh'", EditText.class);
        // The checkbox gets no listener here, so its checked state changes without any callback
        // into the activity from this class.
        target.cbSijiTjrzzlTy = Utils.findRequiredViewAsType(source, R.id.cb_siji_tjrzzl_ty, "field 'cbSijiTjrzzlTy'", CheckBox.class);
        // The last two clickable text views also share onViewClicked, so they too are
        // distinguished only by the view passed in.
        view = Utils.findRequiredView(source, R.id.tv_siji_rzzl_save, "field 'tvSijiRzzlSave' and method 'onViewClicked'");
        target.tvSijiRzzlSave = Utils.castView(view, R.id.tv_siji_rzzl_save, "field 'tvSijiRzzlSave'", TextView.class);
        view2131299311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_siji_rzzl_xyb, "field 'tvSijiRzzlXyb' and method 'onViewClicked'");
        target.tvSijiRzzlXyb = Utils.castView(view, R.id.tv_siji_rzzl_xyb, "field 'tvSijiRzzlXyb'", TextView.class);
        view2131299312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every reference the constructor created, so neither the activity nor the listeners
     * keep the views reachable after the screen is gone.
     */
    @Override
    public void unbind() {
        Siji_TjrzzlActivity target = this.target;
        // A second call fails here rather than calling setOnClickListener on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so that any later call fails the check above even if this
        // one stops partway.
        this.target = null;

        // Sets all 22 view fields on the activity to null, including the ten that also have
        // listeners, so the activity no longer holds views from its old layout.
        target.llSijiTjrzzlBack = null;
        target.etSijiTjrzzlName = null;
        target.tvSijiTjrzzlZy = null;
        target.llSijiTjrzzlZy = null;
        target.etSijiTjrzzlSfzh = null;
        target.tvSijiTjrzzlZjqx = null;
        target.llSijiTjrzzlZjqx = null;
        target.tvSijiTjrzzlYxqz = null;
        target.llSijiTjrzzlYxqz = null;
        target.ivSijiTjrzzlJsz = null;
        target.tvSijiTjrzzlPsjsz = null;
        target.ivSijiTjrzzlXsz = null;
        target.tvSijiTjrzzlPsxsz = null;
        target.ivSijiTjrzzlSfzzm = null;
        target.tvSijiTjrzzlPssfzzm = null;
        target.ivSijiTjrzzlSfzfm = null;
        target.tvSijiTjrzzlPssfzfm = null;
        target.etSijiTjrzzlJjlxr = null;
        target.etSijiTjrzzlJjlxdh = null;
        target.cbSijiTjrzzlTy = null;
        target.tvSijiRzzlSave = null;
        target.tvSijiRzzlXyb = null;

        // Each anonymous listener captures the target activity, so removing it cuts the link from
        // view to activity. The field is then nulled so this object does not keep the view either.
        view2131297753.setOnClickListener(null);
        view2131297753 = null;
        view2131297756.setOnClickListener(null);
        view2131297756 = null;
        view2131299318.setOnClickListener(null);
        view2131299318 = null;
        view2131297754.setOnClickListener(null);
        view2131297754 = null;
        view2131299313.setOnClickListener(null);
        view2131299313 = null;
        view2131299316.setOnClickListener(null);
        view2131299316 = null;
        view2131299315.setOnClickListener(null);
        view2131299315 = null;
        view2131299314.setOnClickListener(null);
        view2131299314 = null;
        view2131299311.setOnClickListener(null);
        view2131299311 = null;
        view2131299312.setOnClickListener(null);
        view2131299312 = null;
    }
}
