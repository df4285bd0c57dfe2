/*
 * Binds MyUploadActivity's tabLayout and viewPager after the base binding made by the superclass
 * constructor. Both views must exist in the layout with these types, or binding throws. unbind
 * nulls them, then calls the base unbind.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

public class MyUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MyUploadActivity target;

    @UiThread
    public MyUploadActivity_ViewBinding(MyUploadActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        MyUploadActivity target = this.target;
        // A repeated unbind throws here, because the first call cleared target, and the base
        // unbind is not reached a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
