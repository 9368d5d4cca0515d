/*
 * Finds each widget of the Qysj_TjrzzlActivity form inside a root view, stores it in the matching
 * activity field, and routes clicks on nine of those widgets to the activity's one onViewClicked
 * method. Every lookup is required, so a view that is absent or of the wrong class aborts
 * construction with an IllegalStateException. The clickable views are cached in this object as
 * well, so that unbind can detach their listeners. unbind can run only once: it nulls the
 * activity's fields, removes the listeners and rejects any repeat call.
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

public class Qysj_TjrzzlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private Qysj_TjrzzlActivity target;

  /**
   * Nine cached clickable views, one for each listener set in the constructor. unbind calls
   * setOnClickListener(null) on every one, so each must be non-null by then; the constructor
   * either sets all of them or throws.
   */
  private View view2131297634;
  private View view2131299161;
  private View view2131299160;
  private View view2131299158;
  private View view2131299157;
  private View view2131299156;
  private View view2131299155;
  private View view2131298553;
  private View view2131299159;

  public Qysj_TjrzzlActivity_ViewBinding(Qysj_TjrzzlActivity target) {
    // Uses the window decor view as the search root, which works only once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public Qysj_TjrzzlActivity_ViewBinding(final Qysj_TjrzzlActivity target, View source) {
    this.target = target;

    View view;
    // A missing back view throws IllegalStateException here, and the message carries this
    // description so the failing field and handler can be named.
    view = Utils.findRequiredView(source, R.id.ll_qysj_tjrzzl_back, "field 'llQysjTjrzzlBack' and method 'onViewClicked'");
    target.llQysjTjrzzlBack = Utils.castView(view, R.id.ll_qysj_tjrzzl_back, "field 'llQysjTjrzzlBack'", LinearLayout.class);
    view2131297634 = view;
    // The debouncing listener ignores further clicks on any debounced view until a posted
    // main-thread task re-enables them, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners forward to this one method, so adding a clickable view means handling
        // its id there too.
        target.onViewClicked(clickedView);
      }
    });
    // These three text fields only need the typed lookup; nothing here reacts to edits, so their
    // contents must be read from the fields.
    target.etQysjTjrzzlYyzzxx = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_yyzzxx, "field 'etQysjTjrzzlYyzzxx'", EditText.class);
    target.etQysjTjrzzlShxydm = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_shxydm, "field 'etQysjTjrzzlShxydm'", EditText.class);
    target.etQysjTjrzzlZzszd = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_zzszd, "field 'etQysjTjrzzlZzszd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_zjqx, "field 'tvQysjTjrzzlZjqx' and method 'onViewClicked'");
    target.tvQysjTjrzzlZjqx = Utils.castView(view, R.id.tv_qysj_tjrzzl_zjqx, "field 'tvQysjTjrzzlZjqx'", TextView.class);
    view2131299161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both validity views here reach onViewClicked, but the row bound just below them gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_yxqz, "field 'tvQysjTjrzzlYxqz' and method 'onViewClicked'");
    target.tvQysjTjrzzlYxqz = Utils.castView(view, R.id.tv_qysj_tjrzzl_yxqz, "field 'tvQysjTjrzzlYxqz'", TextView.class);
    view2131299160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llQysjTjrzzlYxqz = Utils.findRequiredViewAsType(source, R.id.ll_qysj_tjrzzl_yxqz, "field 'llQysjTjrzzlYxqz'", LinearLayout.class);
    // Each image field is bound without a listener, and only the text view bound after it responds
    // to taps.
    target.ivQysjTjrzzlYyzz = Utils.findRequiredViewAsType(source, R.id.iv_qysj_tjrzzl_yyzz, "field 'ivQysjTjrzzlYyzz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_psyyzz, "field 'tvQysjTjrzzlPsyyzz' and method 'onViewClicked'");
    target.tvQysjTjrzzlPsyyzz = Utils.castView(view, R.id.tv_qysj_tjrzzl_psyyzz, "field 'tvQysjTjrzzlPsyyzz'", TextView.class);
    view2131299158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivQysjTjrzzlYyxkz = Utils.findRequiredViewAsType(source, R.id.iv_qysj_tjrzzl_yyxkz, "field 'ivQysjTjrzzlYyxkz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_psyyxkz, "field 'tvQysjTjrzzlPsyyxkz' and method 'onViewClicked'");
    target.tvQysjTjrzzlPsyyxkz = Utils.castView(view, R.id.tv_qysj_tjrzzl_psyyxkz, "field 'tvQysjTjrzzlPsyyxkz'", TextView.class);
    view2131299157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etQysjTjrzzlFrname = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_frname, "field 'etQysjTjrzzlFrname'", EditText.class);
    target.etQysjTjrzzlFrIdNumber = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_fr_id_number, "field 'etQysjTjrzzlFrIdNumber'", EditText.class);
    target.ivQysjTjrzzlSfzzm = Utils.findRequiredViewAsType(source, R.id.iv_qysj_tjrzzl_sfzzm, "field 'ivQysjTjrzzlSfzzm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_pssfzzm, "field 'tvQysjTjrzzlPssfzzm' and method 'onViewClicked'");
    target.tvQysjTjrzzlPssfzzm = Utils.castView(view, R.id.tv_qysj_tjrzzl_pssfzzm, "field 'tvQysjTjrzzlPssfzzm'", TextView.class);
    view2131299156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivQysjTjrzzlSfzfm = Utils.findRequiredViewAsType(source, R.id.iv_qysj_tjrzzl_sfzfm, "field 'ivQysjTjrzzlSfzfm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_pssfzfm, "field 'tvQysjTjrzzlPssfzfm' and method 'onViewClicked'");
    target.tvQysjTjrzzlPssfzfm = Utils.castView(view, R.id.tv_qysj_tjrzzl_pssfzfm, "field 'tvQysjTjrzzlPssfzfm'", TextView.class);
    view2131299155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etQysjTjrzzlJjlxr = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_jjlxr, "field 'etQysjTjrzzlJjlxr'", EditText.class);
    target.etQysjTjrzzlJjlxrPhone = Utils.findRequiredViewAsType(source, R.id.et_qysj_tjrzzl_jjlxr_phone, "field 'etQysjTjrzzlJjlxrPhone'", EditText.class);
    // The check box is bound with no handler, so toggling it does not pass through onViewClicked.
    target.cbQysjTjrzzlTy = Utils.findRequiredViewAsType(source, R.id.cb_qysj_tjrzzl_ty, "field 'cbQysjTjrzzlTy'", CheckBox.class);
    // This save view uses a tc_ id and field name, unlike its tv_ siblings. Renaming it in the
    // layout means changing the id, the field and this description together.
    view = Utils.findRequiredView(source, R.id.tc_qysj_tjrzzl_save, "field 'tcQysjTjrzzlSave' and method 'onViewClicked'");
    target.tcQysjTjrzzlSave = Utils.castView(view, R.id.tc_qysj_tjrzzl_save, "field 'tcQysjTjrzzlSave'", TextView.class);
    view2131298553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qysj_tjrzzl_xyb, "field 'tvQysjTjrzzlXyb' and method 'onViewClicked'");
    target.tvQysjTjrzzlXyb = Utils.castView(view, R.id.tv_qysj_tjrzzl_xyb, "field 'tvQysjTjrzzlXyb'", TextView.class);
    view2131299159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    Qysj_TjrzzlActivity target = this.target;
    // A repeat call throws IllegalStateException because target was cleared by the first call, on
    // the line just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field releases the view tree from the activity. Any later use of
    // these fields, for example in a delayed callback, gets a NullPointerException.
    target.llQysjTjrzzlBack = null;
    target.etQysjTjrzzlYyzzxx = null;
    target.etQysjTjrzzlShxydm = null;
    target.etQysjTjrzzlZzszd = null;
    target.tvQysjTjrzzlZjqx = null;
    target.tvQysjTjrzzlYxqz = null;
    target.llQysjTjrzzlYxqz = null;
    target.ivQysjTjrzzlYyzz = null;
    target.tvQysjTjrzzlPsyyzz = null;
    target.ivQysjTjrzzlYyxkz = null;
    target.tvQysjTjrzzlPsyyxkz = null;
    target.etQysjTjrzzlFrname = null;
    target.etQysjTjrzzlFrIdNumber = null;
    target.ivQysjTjrzzlSfzzm = null;
    target.tvQysjTjrzzlPssfzzm = null;
    target.ivQysjTjrzzlSfzfm = null;
    target.tvQysjTjrzzlPssfzfm = null;
    target.etQysjTjrzzlJjlxr = null;
    target.etQysjTjrzzlJjlxrPhone = null;
    target.cbQysjTjrzzlTy = null;
    target.tcQysjTjrzzlSave = null;
    target.tvQysjTjrzzlXyb = null;

    // Each listener is removed before its cached view is dropped, so the views stop holding the
    // listeners, which refer to the activity through target.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131299161.setOnClickListener(null);
    view2131299161 = null;
    view2131299160.setOnClickListener(null);
    view2131299160 = null;
    view2131299158.setOnClickListener(null);
    view2131299158 = null;
    view2131299157.setOnClickListener(null);
    view2131299157 = null;
    view2131299156.setOnClickListener(null);
    view2131299156 = null;
    view2131299155.setOnClickListener(null);
    view2131299155 = null;
    view2131298553.setOnClickListener(null);
    view2131298553 = null;
    view2131299159.setOnClickListener(null);
    view2131299159 = null;
  }
}
