/*
 * Binds a FagongjiActivity's layout views to its fields and sends clicks on seven of them to its
 * one onViewClicked method, then undoes both on unbind. The constructor finds each view by
 * resource id in the source hierarchy and casts it to the field's widget type. Clickable views are
 * also kept in private references so unbind can detach their listeners later. unbind may run only
 * once per binding; a second call throws.
 */
package com.example.administrator.zgscsc.ercigaiban.activity.fabu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.zgscsc.R;

public class FagongjiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already cleared.
   */
  private FagongjiActivity target;

  /**
   * Each ViewRef field keeps a clickable view apart from the activity's fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View llFgyBackViewRef;
  private View tvFbGyPurchasingViewRef;
  private View ivFbgyImgViewRef;
  private View llFagongyingDanweiViewRef;
  private View tvFbgySupplierTimeViewRef;
  private View tvFbgyExpectAddressViewRef;
  private View tvFbgyQrfbViewRef;

  public FagongjiActivity_ViewBinding(FagongjiActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public FagongjiActivity_ViewBinding(final FagongjiActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_fgy_back, "field 'llFgyBack' and method 'onViewClicked'");
    target.llFgyBack = Utils.castView(view, R.id.ll_fgy_back, "field 'llFgyBack'", LinearLayout.class);
    llFgyBackViewRef = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, so onViewClicked must tell the seven sources
        // apart by their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb_gy_purchasing, "field 'tvFbGyPurchasing' and method 'onViewClicked'");
    target.tvFbGyPurchasing = Utils.castView(view, R.id.tv_fb_gy_purchasing, "field 'tvFbGyPurchasing'", TextView.class);
    tvFbGyPurchasingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, and no reference is kept for
    // unbind.
    target.etFbGyTitle = Utils.findRequiredViewAsType(source, R.id.et_fb_gy_title, "field 'etFbGyTitle'", EditText.class);
    target.tvFbGyTitleNumber = Utils.findRequiredViewAsType(source, R.id.tv_fb_gy_title_number, "field 'tvFbGyTitleNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fbgy_img, "field 'ivFbgyImg' and method 'onViewClicked'");
    target.ivFbgyImg = Utils.castView(view, R.id.iv_fbgy_img, "field 'ivFbgyImg'", ImageView.class);
    ivFbgyImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFbgyShopNum = Utils.findRequiredViewAsType(source, R.id.et_fbgy_shop_num, "field 'etFbgyShopNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_fagongying_danwei, "field 'llFagongyingDanwei' and method 'onViewClicked'");
    target.llFagongyingDanwei = Utils.castView(view, R.id.ll_fagongying_danwei, "field 'llFagongyingDanwei'", LinearLayout.class);
    llFagongyingDanweiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fbgy_supplier_time, "field 'tvFbgySupplierTime' and method 'onViewClicked'");
    target.tvFbgySupplierTime = Utils.castView(view, R.id.tv_fbgy_supplier_time, "field 'tvFbgySupplierTime'", TextView.class);
    tvFbgySupplierTimeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fbgy_expect_address, "field 'tvFbgyExpectAddress' and method 'onViewClicked'");
    target.tvFbgyExpectAddress = Utils.castView(view, R.id.tv_fbgy_expect_address, "field 'tvFbgyExpectAddress'", TextView.class);
    tvFbgyExpectAddressViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFbgyContent = Utils.findRequiredViewAsType(source, R.id.et_fbgy_content, "field 'etFbgyContent'", EditText.class);
    target.tvFbgyContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_fbgy_content_number, "field 'tvFbgyContentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fbgy_qrfb, "field 'tvFbgyQrfb' and method 'onViewClicked'");
    target.tvFbgyQrfb = Utils.castView(view, R.id.tv_fbgy_qrfb, "field 'tvFbgyQrfb'", TextView.class);
    tvFbgyQrfbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label is bound apart from the clickable row llFagongyingDanwei above, with no listener
    // of its own.
    target.tvFagongyingDanwei = Utils.findRequiredViewAsType(source, R.id.tv_fagongying_danwei, "field 'tvFagongyingDanwei'", TextView.class);
  }

  @Override
  public void unbind() {
    FagongjiActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that are
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the object no longer holds the activity even though the steps below still
    // use the local copy.
    this.target = null;

    // Nulling the fields stops the activity from holding views after its layout is released.
    target.llFgyBack = null;
    target.tvFbGyPurchasing = null;
    target.etFbGyTitle = null;
    target.tvFbGyTitleNumber = null;
    target.ivFbgyImg = null;
    target.etFbgyShopNum = null;
    target.llFagongyingDanwei = null;
    target.tvFbgySupplierTime = null;
    target.tvFbgyExpectAddress = null;
    target.etFbgyContent = null;
    target.tvFbgyContentNumber = null;
    target.tvFbgyQrfb = null;
    target.tvFagongyingDanwei = null;

    // Each anonymous listener captures target, so it must be removed or the views would keep the
    // activity reachable.
    llFgyBackViewRef.setOnClickListener(null);
    llFgyBackViewRef = null;
    tvFbGyPurchasingViewRef.setOnClickListener(null);
    tvFbGyPurchasingViewRef = null;
    ivFbgyImgViewRef.setOnClickListener(null);
    ivFbgyImgViewRef = null;
    llFagongyingDanweiViewRef.setOnClickListener(null);
    llFagongyingDanweiViewRef = null;
    tvFbgySupplierTimeViewRef.setOnClickListener(null);
    tvFbgySupplierTimeViewRef = null;
    tvFbgyExpectAddressViewRef.setOnClickListener(null);
    tvFbgyExpectAddressViewRef = null;
    tvFbgyQrfbViewRef.setOnClickListener(null);
    tvFbgyQrfbViewRef = null;
  }
}
