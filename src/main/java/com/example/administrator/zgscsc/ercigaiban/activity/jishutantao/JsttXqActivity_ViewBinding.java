/*
 * Connects JsttXqActivity to its layout: the constructor looks up each required view in the source
 * view, stores it in the activity's fields and sends clicks on the back button, the follow label
 * and the submit label to onViewClicked. unbind clears those fields and removes the three click
 * listeners, and may run only once.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.jishutantao;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;
import com.example.administrator.zgscsc.sc.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JsttXqActivity_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the activity's view fields; set to null on unbind.
     */
    private JsttXqActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view2131296997;
    private View view2131299021;
    private View view2131299027;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set.
     */
    public JsttXqActivity_ViewBinding(JsttXqActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JsttXqActivity_ViewBinding(final JsttXqActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the failure message when the id is absent or the view
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_jstt_xq_back, "field 'ivJsttXqBack' and method 'onViewClicked'");
        target.ivJsttXqBack = Utils.castView(view, R.id.iv_jstt_xq_back, "field 'ivJsttXqBack'", ImageView.class);
        view2131296997 = view;
        // DebouncingOnClickListener forwards the click to onViewClicked, which tells the three
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are looked up and cast in one call.
        target.civJsttXqHeadimgurl = Utils.findRequiredViewAsType(source, R.id.civ_jstt_xq_headimgurl, "field 'civJsttXqHeadimgurl'", CircleImageView.class);
        target.tvJsttXqNickname = Utils.findRequiredViewAsType(source, R.id.tv_jstt_xq_nickname, "field 'tvJsttXqNickname'", TextView.class);
        target.tvJsttXqTime = Utils.findRequiredViewAsType(source, R.id.tv_jstt_xq_time, "field 'tvJsttXqTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jstt_xq_is_attention, "field 'tvJsttXqIsAttention' and method 'onViewClicked'");
        target.tvJsttXqIsAttention = Utils.castView(view, R.id.tv_jstt_xq_is_attention, "field 'tvJsttXqIsAttention'", TextView.class);
        view2131299021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvJsttXqContent = Utils.findRequiredViewAsType(source, R.id.tv_jstt_xq_content, "field 'tvJsttXqContent'", TextView.class);
        target.ivJsttXqImg = Utils.findRequiredViewAsType(source, R.id.iv_jstt_xq_img, "field 'ivJsttXqImg'", ImageView.class);
        target.cvJsttXqImg = Utils.findRequiredViewAsType(source, R.id.cv_jstt_xq_img, "field 'cvJsttXqImg'", CardView.class);
        target.tvJsttXqAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_jstt_xq_answer_num, "field 'tvJsttXqAnswerNum'", TextView.class);
        target.lvJsttXqItem = Utils.findRequiredViewAsType(source, R.id.lv_jstt_xq_item, "field 'lvJsttXqItem'", ListView.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
        target.etJsttXqContent = Utils.findRequiredViewAsType(source, R.id.et_jstt_xq_content, "field 'etJsttXqContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_jstt_xq_tj, "field 'tvJsttXqTj' and method 'onViewClicked'");
        target.tvJsttXqTj = Utils.castView(view, R.id.tv_jstt_xq_tj, "field 'tvJsttXqTj'", TextView.class);
        view2131299027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        JsttXqActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so this check holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivJsttXqBack = null;
        target.civJsttXqHeadimgurl = null;
        target.tvJsttXqNickname = null;
        target.tvJsttXqTime = null;
        target.tvJsttXqIsAttention = null;
        target.tvJsttXqContent = null;
        target.ivJsttXqImg = null;
        target.cvJsttXqImg = null;
        target.tvJsttXqAnswerNum = null;
        target.lvJsttXqItem = null;
        target.srlControl = null;
        target.etJsttXqContent = null;
        target.tvJsttXqTj = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        view2131296997.setOnClickListener(null);
        view2131296997 = null;
        view2131299021.setOnClickListener(null);
        view2131299021 = null;
        view2131299027.setOnClickListener(null);
        view2131299027 = null;
    }
}
