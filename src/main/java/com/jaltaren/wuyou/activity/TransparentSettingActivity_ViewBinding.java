/*
 * Binds TransparentSettingActivity's two seek bars and their labels after the base binding, and
 * routes the setting button to clickSetting through a debounced listener. The button view is kept
 * only so unbind can detach it. unbind, which may run only once, clears the four fields and the
 * listener before the base unbind.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class TransparentSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TransparentSettingActivity target;

    /**
     * Not a field on the activity; it is held here only to remove its listener later.
     */
    public View settingView;

    @UiThread
    public TransparentSettingActivity_ViewBinding(final TransparentSettingActivity target,
            View source) {
        super(target,source);
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // mismatched layout shows up as soon as the activity binds.
        target.sb_transparent = Utils.findRequiredViewAsType(source, R.id.sb_transparent, "field 'sb_transparent'", SeekBar.class);
        target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
        target.tv_transparent = Utils.findRequiredViewAsType(source, R.id.tv_transparent, "field 'tv_transparent'", TextView.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'clickSetting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSetting(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransparentSettingActivity target = this.target;
        // A second unbind throws here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sb_transparent = null;
        target.sb_volume = null;
        target.tv_transparent = null;
        target.tv_volume = null;

        settingView.setOnClickListener(null);
        settingView = null;

        super.unbind();
    }
}
