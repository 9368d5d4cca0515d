/*
 * Binds seven of JsttGzXqActivity's view fields from its layout and sends taps on the back image
 * and the follow label to the activity's onViewClicked; unbind reverses both. ButterKnife.bind in
 * the activity's onCreate searches the window's decor view, so it must run after setContentView. A
 * missing id or a wrong view type stops binding with an IllegalStateException that names the
 * field.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JsttGzXqActivity_ViewBinding implements Unbinder {
    private JsttGzXqActivity target;

    /**
     * Kept only so unbind can detach the listeners after the activity's own fields are nulled.
     */
    private View ivJsttGzXqBackView;
    private View tvJsttGzXqIsAttentionView;

    public JsttGzXqActivity_ViewBinding(JsttGzXqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JsttGzXqActivity_ViewBinding(final JsttGzXqActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_jstt_gz_xq_back, "field 'ivJsttGzXqBack' and method 'onViewClicked'");
        target.ivJsttGzXqBack = Utils.castView(view, R.id.iv_jstt_gz_xq_back, "field 'ivJsttGzXqBack'", ImageView.class);
        ivJsttGzXqBackView = view;
        // Taps that arrive before the main thread runs the listener's re-enable are dropped, which
        // limits repeated back presses and follow toggles.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.civJsttGzXqHeadimgurl = Utils.findRequiredViewAsType(source, R.id.civ_jstt_gz_xq_headimgurl, "field 'civJsttGzXqHeadimgurl'", CircleImageView.class);
        target.tvJsttGzXqNickname = Utils.findRequiredViewAsType(source, R.id.tv_jstt_gz_xq_nickname, "field 'tvJsttGzXqNickname'", TextView.class);
        target.tvJsttGzXqTime = Utils.findRequiredViewAsType(source, R.id.tv_jstt_gz_xq_time, "field 'tvJsttGzXqTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jstt_gz_xq_is_attention, "field 'tvJsttGzXqIsAttention' and method 'onViewClicked'");
        target.tvJsttGzXqIsAttention = Utils.castView(view, R.id.tv_jstt_gz_xq_is_attention, "field 'tvJsttGzXqIsAttention'", TextView.class);
        tvJsttGzXqIsAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvJsttGzXq = Utils.findRequiredViewAsType(source, R.id.rv_jstt_gz_xq, "field 'rvJsttGzXq'", RecyclerView.class);
        // srlControl must be bound before the activity's smartRefresh installs its refresh and
        // load-more callbacks.
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        JsttGzXqActivity target = this.target;
        // A second unbind fails here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJsttGzXqBack = null;
        target.civJsttGzXqHeadimgurl = null;
        target.tvJsttGzXqNickname = null;
        target.tvJsttGzXqTime = null;
        target.tvJsttGzXqIsAttention = null;
        target.rvJsttGzXq = null;
        target.srlControl = null;

        // Detaching the listeners removes the references these views hold to the activity through
        // the captured target.
        ivJsttGzXqBackView.setOnClickListener(null);
        ivJsttGzXqBackView = null;
        tvJsttGzXqIsAttentionView.setOnClickListener(null);
        tvJsttGzXqIsAttentionView = null;
    }
}
