/*
 * Finds twelve views by resource id under a root view and stores them in the matching fields of a
 * FacaigouActivity. Six of those views also get debounced click listeners, and every listener
 * forwards the clicked view to the activity's single onViewClicked method. The constructor must
 * run before the activity reads those fields. unbind clears the fields and the listeners, and it
 * may succeed only once per instance.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;

public class FacaigouActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It stays set until unbind, where null marks the bindings as
   * already cleared.
   */
  private FacaigouActivity target;

  /**
   * Each view-prefixed field keeps one clickable view so unbind can detach its listener. Only
   * views given a listener get such a field.
   */
  private View view2131297440;

  private View view2131298748;

  private View view2131297437;

  private View view2131298746;

  private View view2131298747;

  private View view2131298749;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public FacaigouActivity_ViewBinding(FacaigouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FacaigouActivity_ViewBinding(final FacaigouActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The description string
    // only feeds that error message.
    view = Utils.findRequiredView(source, R.id.ll_fb_cg_back, "field 'llFbCgBack' and method 'onViewClicked'");
    target.llFbCgBack = Utils.castView(view, R.id.ll_fb_cg_back, "field 'llFbCgBack'", LinearLayout.class);
    view2131297440 = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same handler, which receives the clicked view as its
        // argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb_cg_purchasing, "field 'tvFbCgPurchasing' and method 'onViewClicked'");
    target.tvFbCgPurchasing = Utils.castView(view, R.id.tv_fb_cg_purchasing, "field 'tvFbCgPurchasing'", TextView.class);
    view2131298748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no kept reference, so the lookup and the type cast happen
    // in one step.
    target.etFbCgTitle = Utils.findRequiredViewAsType(source, R.id.et_fb_cg_title, "field 'etFbCgTitle'", EditText.class);
    target.tvFbCgTitleNumber = Utils.findRequiredViewAsType(source, R.id.tv_fb_cg_title_number, "field 'tvFbCgTitleNumber'", TextView.class);
    target.gvFbCgPurchase = Utils.findRequiredViewAsType(source, R.id.gv_fb_cg_purchase, "field 'gvFbCgPurchase'", GridView.class);
    target.etFbCgShopNum = Utils.findRequiredViewAsType(source, R.id.et_fb_cg_shop_num, "field 'etFbCgShopNum'", EditText.class);
    target.tvFacaigouDanwei = Utils.findRequiredViewAsType(source, R.id.tv_facaigou_danwei, "field 'tvFacaigouDanwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_facaigou_danwei, "field 'llFacaigouDanwei' and method 'onViewClicked'");
    target.llFacaigouDanwei = Utils.castView(view, R.id.ll_facaigou_danwei, "field 'llFacaigouDanwei'", LinearLayout.class);
    view2131297437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb_cg_address, "field 'tvFbCgAddress' and method 'onViewClicked'");
    target.tvFbCgAddress = Utils.castView(view, R.id.tv_fb_cg_address, "field 'tvFbCgAddress'", TextView.class);
    view2131298746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb_cg_expect_address, "field 'tvFbCgExpectAddress' and method 'onViewClicked'");
    target.tvFbCgExpectAddress = Utils.castView(view, R.id.tv_fb_cg_expect_address, "field 'tvFbCgExpectAddress'", TextView.class);
    view2131298747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFbCgContent = Utils.findRequiredViewAsType(source, R.id.et_fb_cg_content, "field 'etFbCgContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fb_cg_qrfb, "field 'tvFbCgQrfb' and method 'onViewClicked'");
    target.tvFbCgQrfb = Utils.castView(view, R.id.tv_fb_cg_qrfb, "field 'tvFbCgQrfb'", TextView.class);
    view2131298749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases every view reference and listener. A second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    FacaigouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields still be cleared after the instance field is nulled, and the
    // null makes any later unbind fail at the check above.
    this.target = null;

    target.llFbCgBack = null;
    target.tvFbCgPurchasing = null;
    target.etFbCgTitle = null;
    target.tvFbCgTitleNumber = null;
    target.gvFbCgPurchase = null;
    target.etFbCgShopNum = null;
    target.tvFacaigouDanwei = null;
    target.llFacaigouDanwei = null;
    target.tvFbCgAddress = null;
    target.tvFbCgExpectAddress = null;
    target.etFbCgContent = null;
    target.tvFbCgQrfb = null;

    // Removing each listener drops the view's hold on an anonymous listener that captures the
    // activity, so the view no longer keeps the activity reachable.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131298748.setOnClickListener(null);
    view2131298748 = null;
    view2131297437.setOnClickListener(null);
    view2131297437 = null;
    view2131298746.setOnClickListener(null);
    view2131298746 = null;
    view2131298747.setOnClickListener(null);
    view2131298747 = null;
    view2131298749.setOnClickListener(null);
    view2131298749 = null;
  }
}
