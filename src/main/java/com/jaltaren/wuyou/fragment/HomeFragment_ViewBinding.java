/*
 * Binds the pager_top and rv_list views into HomeFragment's fields. The constructor also requires
 * tabLayout and viewPager ids to be present, but keeps them only in local variables. unbind()
 * nulls both fields and the target, so a second call throws.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Neither of these two lookups is stored, but each still fails binding if the layout lacks
    // that id or type.
    TabLayout tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    ViewPager viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

    target.pagerTop = Utils.findRequiredViewAsType(source, R.id.pager_top, "field 'pagerTop'", ViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reached on a second unbind(), since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerTop = null;
    target.rvList = null;
  }
}
