/*
 * Copies views from an inflated layout into a CategoryFragment's fields, and later clears them
 * again. The constructor looks up each view by id and checks its type. unbind() sets those same
 * fields to null and drops the stored target, so the binding can be released only once.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value means the bindings were already
   * released.
   */
  public CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Butter Knife raises an error if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.tabLayoutOfDynamic = Utils.findRequiredViewAsType(source, R.id.tabLayoutOfDynamic, "field 'tabLayoutOfDynamic'", TabLayout.class);
    target.viewPagerOfDynamic = Utils.findRequiredViewAsType(source, R.id.viewPagerOfDynamic, "field 'viewPagerOfDynamic'", ViewPager.class);
    target.llFixed = Utils.findRequiredViewAsType(source, R.id.ll_fixed, "field 'llFixed'", LinearLayout.class);
    target.tvPet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tvPet'", TextView.class);
    target.tvAnim = Utils.findRequiredViewAsType(source, R.id.tv_anim, "field 'tvAnim'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tvGame'", TextView.class);
    target.rvFixed = Utils.findRequiredViewAsType(source, R.id.rv_fixed, "field 'rvFixed'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind() call ends here with an exception, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the fragment's references to the views, so the view hierarchy is
    // not held after it is torn down.
    target.tabLayoutOfDynamic = null;
    target.viewPagerOfDynamic = null;
    target.llFixed = null;
    target.tvPet = null;
    target.tvAnim = null;
    target.tvGame = null;
    target.rvFixed = null;
    target.swipeRefreshLayout = null;
  }
}
