/*
 * Binds MediaFragment's views for ButterKnife. The constructor looks up the pager, the refresh
 * layout and both wallpaper buttons, assigns them to the target's fields and routes clicks on both
 * buttons to clickView. unbind clears those fields and detaches the listeners. The lookups come
 * from ButterKnife's required-view helpers, so a layout missing one of these ids fails while
 * binding rather than later.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

public class MediaFragment_ViewBinding implements Unbinder {
    public MediaFragment target;
    /**
     * Kept so that unbind can remove the listener from the same view.
     */
    public View setDesktopView;
    public View setLockView;

    @UiThread
    public MediaFragment_ViewBinding(MediaFragment mediaFragment, View view) {
        this.target = mediaFragment;
        mediaFragment.viewPager2 = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
        mediaFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View desktopView = Utils.findRequiredView(view, R.id.rl_setDesktop, "field 'rl_setDesktop' and method 'clickView'");
        mediaFragment.rl_setDesktop = Utils.castView(desktopView, R.id.rl_setDesktop, "field 'rl_setDesktop'", RelativeLayout.class);
        this.setDesktopView = desktopView;
        // DebouncingOnClickListener drops a click that closely follows an earlier one, so a double
        // tap triggers clickView only once.
        desktopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mediaFragment.clickView(view);
            }
        });
        View lockView = Utils.findRequiredView(view, R.id.rl_setLock, "field 'rl_setLock' and method 'clickView'");
        mediaFragment.rl_setLock = Utils.castView(lockView, R.id.rl_setLock, "field 'rl_setLock'", RelativeLayout.class);
        this.setLockView = lockView;
        lockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mediaFragment.clickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaFragment mediaFragment = this.target;
        // target is cleared first, so a second call finds it null and throws instead of touching
        // the views again.
        if (mediaFragment != null) {
            this.target = null;
            mediaFragment.viewPager2 = null;
            mediaFragment.swipeRefreshLayout = null;
            mediaFragment.rl_setDesktop = null;
            mediaFragment.rl_setLock = null;
            this.setDesktopView.setOnClickListener(null);
            this.setDesktopView = null;
            this.setLockView.setOnClickListener(null);
            this.setLockView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
