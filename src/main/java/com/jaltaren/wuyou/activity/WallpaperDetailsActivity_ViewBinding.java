/*
 * Binds WallpaperDetailsActivity's view fields by id under the given root after the base class has
 * bound its part, and sends taps on tv_setDeskTop and tv_setLock to clickView. unbind clears the
 * fields, detaches both click listeners and then lets the base class clear its own bindings.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class WallpaperDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WallpaperDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  public View viewSetDeskTop;

  public View viewSetLock;

  @UiThread
  public WallpaperDetailsActivity_ViewBinding(final WallpaperDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rl_setDesktop = Utils.findRequiredViewAsType(source, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
    target.rl_setLock = Utils.findRequiredViewAsType(source, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
    viewSetDeskTop = Utils.findRequiredView(source, R.id.tv_setDeskTop, "method 'clickView'");
    // A debouncing listener drops a second tap that arrives before the first one's reset runs on
    // the main thread, so one quick double tap calls clickView once.
    viewSetDeskTop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    viewSetLock = Utils.findRequiredView(source, R.id.tv_setLock, "method 'clickView'");
    viewSetLock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperDetailsActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager2 = null;
    target.swipeRefreshLayout = null;
    target.rl_setDesktop = null;
    target.rl_setLock = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewSetDeskTop.setOnClickListener(null);
    viewSetDeskTop = null;
    viewSetLock.setOnClickListener(null);
    viewSetLock = null;

    // The base class is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
