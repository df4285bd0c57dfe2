/*
 * Wires MineFragment's views for ButterKnife. The constructor looks up each id in the inflated
 * layout, stores the five annotated fields on the fragment, and gives ten views a debouncing click
 * listener that forwards to clickMenu. img_head, tv_nickName and img_vip are cast to their
 * declared types. Each clickable view is also kept here, so unbind can detach its listener before
 * nulling the fragment's fields and these references. The binding can be cleared only once.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding already cleared.
   */
  public MineFragment target;

  /**
   * These view references exist only so unbind can remove each click listener.
   */
  public View imgVipGroupView;
  public View imgHeadView;
  public View tvNickNameView;
  public View tvCollectView;
  public View tvVersionView;
  public View tvSecretView;
  public View tvServiceView;
  public View tvSuggestView;
  public View tvContactUsView;
  public View rlInfoView;

  /**
   * If any of these ids is missing from source, findRequiredView throws, and the message names the
   * field or method that needed it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_vip_group, "field 'img_vip_group' and method 'clickMenu'");
    target.img_vip_group = view;
    imgVipGroupView = view;
    // Clicks pass through ButterKnife's debouncer first, then through clickMenu's own 1500 ms
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'clickMenu'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName' and method 'clickMenu'");
    target.tv_nickName = Utils.castView(view, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // img_vip and tv_push get no listener here; tv_push receives its click handling in
    // MineFragment.onCreateView.
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_push = Utils.findRequiredView(source, R.id.tv_push, "field 'tv_push'");
    // Views bound only for the click method are not stored on the fragment, only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_collect, "method 'clickMenu'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'clickMenu'");
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "method 'clickMenu'");
    tvSecretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'clickMenu'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggest, "method 'clickMenu'");
    tvSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'clickMenu'");
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info, "method 'clickMenu'");
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here, before it can touch the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.img_vip_group = null;
    target.img_head = null;
    target.tv_nickName = null;
    target.img_vip = null;
    target.tv_push = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    imgVipGroupView.setOnClickListener(null);
    imgVipGroupView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvSecretView.setOnClickListener(null);
    tvSecretView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvSuggestView.setOnClickListener(null);
    tvSuggestView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
  }
}
