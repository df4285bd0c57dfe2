/*
 * ButterKnife binding for BaseActivity's title bar. The constructor fills the two fields from
 * source, and unbind clears them along with the target, so unbind can run only once.
 */
package com.jaltaren.wuyou.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

/**
 * Binds the title bar. Both views are optional, so screens without a title bar (the splash, the
 * full-screen pagers) bind as well.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Plain findViewById gives null when the layout has no back view.
        target.img_back = source.findViewById(R.id.img_back);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.img_back = null;
    }
}
