/*
 * Looks up BecomeVipNewActivity's views by id and stores them in its public fields. It also
 * attaches debounced click listeners to six views, each forwarding to clickButtons. Lookups use
 * the required variants, so a missing id or a view of the wrong type throws at bind time, naming
 * the field. The six clickable views are kept in fields so unbind can detach their listeners after
 * clearing the activity's references; a second unbind throws.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.widget.MyBarrageView;
import com.jaltaren.wuyou.widget.PayButtonView;
import com.hh.wallpaper.tutu.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class BecomeVipNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public BecomeVipNewActivity target;

  /**
   * These six references exist only so unbind can remove the listeners set here.
   */
  public View wxPayView;
  public View aliPayView;
  public View commitView;
  public View discountView;
  public View subscribeView;
  public View cheapView;

  @UiThread
  public BecomeVipNewActivity_ViewBinding(final BecomeVipNewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.wxPayButton, "field 'wxPayButton' and method 'clickButtons'");
    target.wxPayButton = Utils.castView(view, R.id.wxPayButton, "field 'wxPayButton'", PayButtonView.class);
    wxPayView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables,
    // which limits duplicate clickButtons calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aliPayButton, "field 'aliPayButton' and method 'clickButtons'");
    target.aliPayButton = Utils.castView(view, R.id.aliPayButton, "field 'aliPayButton'", PayButtonView.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'clickButtons'");
    // The cast only checks the type; the activity has no field for tv_commit, so only its listener
    // is kept.
    Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    // tv_vipService and tv_price are resolved through the com.hhjz.adlib R class, not the app's
    // own R.
    target.tv_vipService = Utils.findRequiredViewAsType(source, com.hhjz.adlib.R.id.tv_vipService, "field 'tv_vipService'", TextView.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
    target.myBarrageView = Utils.findRequiredViewAsType(source, R.id.myBarrageView, "field 'myBarrageView'", MyBarrageView.class);
    view = Utils.findRequiredView(source, R.id.rl_discount, "field 'rl_discount' and method 'clickButtons'");
    target.rl_discount = Utils.castView(view, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    target.tv_discountDistance = Utils.findRequiredViewAsType(source, R.id.tv_discountDistance, "field 'tv_discountDistance'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, com.hhjz.adlib.R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tv_subscribe' and method 'clickButtons'");
    target.tv_subscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    target.img_discountChoose = Utils.findRequiredViewAsType(source, R.id.img_discountChoose, "field 'img_discountChoose'", ImageView.class);
    target.tv_payDiscount = Utils.findRequiredViewAsType(source, R.id.tv_payDiscount, "field 'tv_payDiscount'", TextView.class);
    target.img_cheapChoose = Utils.findRequiredViewAsType(source, R.id.img_cheapChoose, "field 'img_cheapChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cheap, "field 'rl_cheap' and method 'clickButtons'");
    target.rl_cheap = Utils.castView(view, R.id.rl_cheap, "field 'rl_cheap'", RelativeLayout.class);
    cheapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
  }

  /**
   * target is cleared first, then each bound field is set to null, then listeners are removed from
   * the six stored views and those references dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    BecomeVipNewActivity target = this.target;
    // A second unbind, or one after construction failed to set target, ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wxPayButton = null;
    target.aliPayButton = null;
    target.tv_vipService = null;
    target.danmakuView = null;
    target.myBarrageView = null;
    target.rl_discount = null;
    target.tv_discountDistance = null;
    target.tv_discount = null;
    target.tv_price = null;
    target.tv_subscribe = null;
    target.img_discountChoose = null;
    target.tv_payDiscount = null;
    target.img_cheapChoose = null;
    target.rl_cheap = null;

    wxPayView.setOnClickListener(null);
    wxPayView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    cheapView.setOnClickListener(null);
    cheapView = null;
  }
}
