/*
 * Binds SettingActivity's views after the base binding has run. It fills the avatar, name, id,
 * switch icon and logout text fields, and routes all seven menu rows to clickMenu through
 * debounced listeners. Each clickable row is also kept in its own field so unbind can detach its
 * listener. unbind clears the activity's fields and listeners, then hands over to the base unbind;
 * it can run only once.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * This class's own reference to the activity, separate from the base class's; null after
     * unbind.
     */
    public SettingActivity target;

    public View contactView;
    public View loginOutView;
    public View aboutUsView;
    public View secretView;
    public View userServiceView;
    public View switchView;
    public View unregisterView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The base binding runs first, so whatever it binds is in place before the screen-specific
        // fields are set.
        super(target,source);
        this.target = target;

        View view;
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        // tv_contact is both a click target and type-checked as a TextView.
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'clickMenu'");
        // The cast only checks the type; its result is not stored because SettingActivity declares
        // no tv_contact field.
        Utils.castView(view, R.id.tv_contact, "field 'tv_contact'", TextView.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_loginOut, "field 'tv_loginOut' and method 'clickMenu'");
        // Unlike tv_contact, this cast view is kept, because SettingActivity reads tv_loginOut in
        // initView to show or hide it.
        target.tv_loginOut = Utils.castView(view, R.id.tv_loginOut, "field 'tv_loginOut'",TextView.class);
        loginOutView = view;
        // All seven listeners forward to the same clickMenu. It tells the rows apart by view id
        // and applies its own 1500 ms tap throttle on top of this debouncing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        // Rows bound only for clicks have no matching field on the activity; only the listener and
        // the stored view exist.
        view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'clickMenu'");
        aboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_secret, "method 'clickMenu'");
        secretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userService, "method 'clickMenu'");
        userServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_switch, "method 'clickMenu'");
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unregister, "method 'clickMenu'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_head = null;
        target.tv_nickName = null;
        target.tv_id = null;
        target.img_switch = null;
        target.tv_loginOut = null;

        // Removing the listeners drops the views' references to these anonymous listeners, each of
        // which holds the activity.
        contactView.setOnClickListener(null);
        contactView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        aboutUsView.setOnClickListener(null);
        aboutUsView = null;
        secretView.setOnClickListener(null);
        secretView = null;
        userServiceView.setOnClickListener(null);
        userServiceView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;

        // The base unbind runs last, after this class has released everything it set up.
        super.unbind();
    }
}
