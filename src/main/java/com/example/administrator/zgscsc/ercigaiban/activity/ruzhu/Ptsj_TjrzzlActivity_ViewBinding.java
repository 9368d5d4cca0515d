/*
 * Finds each widget of the Ptsj_TjrzzlActivity form inside a root view, stores it in the matching
 * activity field, and sends clicks on nine of those widgets to the activity's single onViewClicked
 * method. The constructor must run after the activity's layout is in place, because every lookup
 * is required and throws as soon as a view is absent or has the wrong class. The nine clickable
 * views are also kept in this object's own fields, so that unbind can remove their listeners
 * later. unbind undoes the binding once: it nulls the activity's fields, detaches the listeners
 * and makes any second call fail.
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

public class Ptsj_TjrzzlActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null here means this instance has already been unbound.
   */
  private Ptsj_TjrzzlActivity target;

  /**
   * Each of these nine fields keeps one clickable view found by the constructor, so unbind can
   * clear its listener without searching again; this first one holds the back row.
   */
  private View view2131297615;
  private View view2131299098;
  private View view2131299099;
  private View view2131299103;
  private View view2131299102;
  private View view2131299101;
  private View view2131299100;
  private View view2131299104;
  private View view2131299105;

  public Ptsj_TjrzzlActivity_ViewBinding(Ptsj_TjrzzlActivity target) {
    // Searches the whole window decor view, so call it only after setContentView; any earlier call
    // finds nothing and throws on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  public Ptsj_TjrzzlActivity_ViewBinding(final Ptsj_TjrzzlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from this
    // description string, when the id is not in the tree. A layout edit that drops the view
    // therefore fails here rather than later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.ll_ptsj_tjrzzl_back, "field 'llPtsjTjrzzlBack' and method 'onViewClicked'");
    target.llPtsjTjrzzlBack = Utils.castView(view, R.id.ll_ptsj_tjrzzl_back, "field 'llPtsjTjrzzlBack'", LinearLayout.class);
    view2131297615 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. Two quick taps on any of these views within the same frame
    // therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same handler, which has to tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one call; a view of another class throws IllegalStateException.
    target.etPtsjTjrzzlName = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_name, "field 'etPtsjTjrzzlName'", EditText.class);
    target.etPtsjTjrzzlIdNumber = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_id_number, "field 'etPtsjTjrzzlIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_deadline, "field 'tvPtsjTjrzzlDeadline' and method 'onViewClicked'");
    target.tvPtsjTjrzzlDeadline = Utils.castView(view, R.id.tv_ptsj_tjrzzl_deadline, "field 'tvPtsjTjrzzlDeadline'", TextView.class);
    view2131299098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both deadline text views reach onViewClicked, while the row that holds this one is bound
    // separately at the end without a listener.
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_deadline_time, "field 'tvPtsjTjrzzlDeadlineTime' and method 'onViewClicked'");
    target.tvPtsjTjrzzlDeadlineTime = Utils.castView(view, R.id.tv_ptsj_tjrzzl_deadline_time, "field 'tvPtsjTjrzzlDeadlineTime'", TextView.class);
    view2131299099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each image field is bound without a listener; only the matching tv_ text view takes the
    // click.
    target.ivPtsjTjrzzlPsyyzz = Utils.findRequiredViewAsType(source, R.id.iv_ptsj_tjrzzl_psyyzz, "field 'ivPtsjTjrzzlPsyyzz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_psyyzz, "field 'tvPtsjTjrzzlPsyyzz' and method 'onViewClicked'");
    target.tvPtsjTjrzzlPsyyzz = Utils.castView(view, R.id.tv_ptsj_tjrzzl_psyyzz, "field 'tvPtsjTjrzzlPsyyzz'", TextView.class);
    view2131299103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPtsjTjrzzlPsyyxkz = Utils.findRequiredViewAsType(source, R.id.iv_ptsj_tjrzzl_psyyxkz, "field 'ivPtsjTjrzzlPsyyxkz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_psyyxkz, "field 'tvPtsjTjrzzlPsyyxkz' and method 'onViewClicked'");
    target.tvPtsjTjrzzlPsyyxkz = Utils.castView(view, R.id.tv_ptsj_tjrzzl_psyyxkz, "field 'tvPtsjTjrzzlPsyyxkz'", TextView.class);
    view2131299102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPtsjTjrzzlJyzName = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_jyz_name, "field 'etPtsjTjrzzlJyzName'", EditText.class);
    target.etPtsjTjrzzlJyzIdNumber = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_jyz_id_number, "field 'etPtsjTjrzzlJyzIdNumber'", EditText.class);
    target.ivPtsjTjrzzlPssfzzm = Utils.findRequiredViewAsType(source, R.id.iv_ptsj_tjrzzl_pssfzzm, "field 'ivPtsjTjrzzlPssfzzm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_pssfzzm, "field 'tvPtsjTjrzzlPssfzzm' and method 'onViewClicked'");
    target.tvPtsjTjrzzlPssfzzm = Utils.castView(view, R.id.tv_ptsj_tjrzzl_pssfzzm, "field 'tvPtsjTjrzzlPssfzzm'", TextView.class);
    view2131299101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPtsjTjrzzlPssfzfm = Utils.findRequiredViewAsType(source, R.id.iv_ptsj_tjrzzl_pssfzfm, "field 'ivPtsjTjrzzlPssfzfm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_pssfzfm, "field 'tvPtsjTjrzzlPssfzfm' and method 'onViewClicked'");
    target.tvPtsjTjrzzlPssfzfm = Utils.castView(view, R.id.tv_ptsj_tjrzzl_pssfzfm, "field 'tvPtsjTjrzzlPssfzfm'", TextView.class);
    view2131299100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPtsjTjrzzlJjlxrName = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_jjlxr_name, "field 'etPtsjTjrzzlJjlxrName'", EditText.class);
    target.etPtsjTjrzzlJjlxrPhone = Utils.findRequiredViewAsType(source, R.id.et_ptsj_tjrzzl_jjlxr_phone, "field 'etPtsjTjrzzlJjlxrPhone'", EditText.class);
    // The check box has no click handler here, so toggling it never reaches onViewClicked; its
    // state can only be read through the field.
    target.cbPtsjTjrzzlTy = Utils.findRequiredViewAsType(source, R.id.cb_ptsj_tjrzzl_ty, "field 'cbPtsjTjrzzlTy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_save, "field 'tvPtsjTjrzzlSave' and method 'onViewClicked'");
    target.tvPtsjTjrzzlSave = Utils.castView(view, R.id.tv_ptsj_tjrzzl_save, "field 'tvPtsjTjrzzlSave'", TextView.class);
    view2131299104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ptsj_tjrzzl_xyb, "field 'tvPtsjTjrzzlXyb' and method 'onViewClicked'");
    target.tvPtsjTjrzzlXyb = Utils.castView(view, R.id.tv_ptsj_tjrzzl_xyb, "field 'tvPtsjTjrzzlXyb'", TextView.class);
    view2131299105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound last. If any earlier lookup throws, this field and all those after the failure stay
    // unset.
    target.llPtsjTjrzzlDeadlineTime = Utils.findRequiredViewAsType(source, R.id.ll_ptsj_tjrzzl_deadline_time, "field 'llPtsjTjrzzlDeadlineTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Ptsj_TjrzzlActivity target = this.target;
    // Clearing this.target before any other step makes the instance single-use: a second unbind
    // throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; activity code that touches them after unbind gets a NullPointerException.
    target.llPtsjTjrzzlBack = null;
    target.etPtsjTjrzzlName = null;
    target.etPtsjTjrzzlIdNumber = null;
    target.tvPtsjTjrzzlDeadline = null;
    target.tvPtsjTjrzzlDeadlineTime = null;
    target.ivPtsjTjrzzlPsyyzz = null;
    target.tvPtsjTjrzzlPsyyzz = null;
    target.ivPtsjTjrzzlPsyyxkz = null;
    target.tvPtsjTjrzzlPsyyxkz = null;
    target.etPtsjTjrzzlJyzName = null;
    target.etPtsjTjrzzlJyzIdNumber = null;
    target.ivPtsjTjrzzlPssfzzm = null;
    target.tvPtsjTjrzzlPssfzzm = null;
    target.ivPtsjTjrzzlPssfzfm = null;
    target.tvPtsjTjrzzlPssfzfm = null;
    target.etPtsjTjrzzlJjlxrName = null;
    target.etPtsjTjrzzlJjlxrPhone = null;
    target.cbPtsjTjrzzlTy = null;
    target.tvPtsjTjrzzlSave = null;
    target.tvPtsjTjrzzlXyb = null;
    target.llPtsjTjrzzlDeadlineTime = null;

    // Removing each listener breaks the view's hold on the anonymous listener, which reaches the
    // activity through target. The cached field is then dropped as well.
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131299098.setOnClickListener(null);
    view2131299098 = null;
    view2131299099.setOnClickListener(null);
    view2131299099 = null;
    view2131299103.setOnClickListener(null);
    view2131299103 = null;
    view2131299102.setOnClickListener(null);
    view2131299102 = null;
    view2131299101.setOnClickListener(null);
    view2131299101 = null;
    view2131299100.setOnClickListener(null);
    view2131299100 = null;
    view2131299104.setOnClickListener(null);
    view2131299104 = null;
    view2131299105.setOnClickListener(null);
    view2131299105 = null;
  }
}
