/*
 * Connects PayActivity to its layout. The constructor looks up the product grid and both
 * check-mark images into the activity's fields, and routes clicks on the Alipay row, the WeChat
 * row and the pay button to clickPay. Those three views are kept so unbind can detach their
 * listeners. unbind then clears every reference and may run only once.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PayActivity target;

  public View rlAliPay;

  public View rlWxPay;

  public View tvPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class, so a
    // mismatched layout fails at bind time.
    target.gv_product = Utils.findRequiredViewAsType(source, R.id.gv_product, "field 'gv_product'", GridView.class);
    target.img_chooseAli = Utils.findRequiredViewAsType(source, R.id.img_chooseAli, "field 'img_chooseAli'", ImageView.class);
    target.img_chooseWx = Utils.findRequiredViewAsType(source, R.id.img_chooseWx, "field 'img_chooseWx'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_aliPay, "method 'clickPay'");
    rlAliPay = view;
    // The debouncing listener delivers a quick double tap once, so one tap on the pay button
    // starts one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wxPay, "method 'clickPay'");
    rlWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'clickPay'");
    tvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_product = null;
    target.img_chooseAli = null;
    target.img_chooseWx = null;

    rlAliPay.setOnClickListener(null);
    rlAliPay = null;
    rlWxPay.setOnClickListener(null);
    rlWxPay = null;
    tvPay.setOnClickListener(null);
    tvPay = null;

    super.unbind();
  }
}
