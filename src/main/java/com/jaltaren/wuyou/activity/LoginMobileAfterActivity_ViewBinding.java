/*
 * Wires LoginMobileAfterActivity's views when the activity binds. The constructor fills six view
 * fields and attaches debounced click listeners that call clickClose and clickCommit, and unbind
 * undoes both. closeView and commitView keep the clickable views so unbind can detach their
 * listeners.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

public class LoginMobileAfterActivity_ViewBinding implements Unbinder {
    public LoginMobileAfterActivity target;
    public View closeView;
    public View commitView;

    @UiThread
    public LoginMobileAfterActivity_ViewBinding(LoginMobileAfterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message. The layout ids and field types must therefore stay in step.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.rl_verifyCode = Utils.findRequiredViewAsType(source, R.id.rl_verifyCode, "field 'rl_verifyCode'", RelativeLayout.class);
        target.et_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'et_verifyCode'", EditText.class);
        target.img_clearVerifyCode = Utils.findRequiredViewAsType(source, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode'", ImageView.class);
        target.tv_getVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode'", TextView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "method 'clickClose'");
        closeView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap on close or commit runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickClose(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_commit, "method 'clickCommit'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickCommit(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMobileAfterActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.rl_verifyCode = null;
        target.et_verifyCode = null;
        target.img_clearVerifyCode = null;
        target.tv_getVerifyCode = null;
        target.tv_tip = null;

        // Removing the listeners before dropping the views stops the views from holding the
        // activity through the inner listener classes.
        closeView.setOnClickListener(null);
        closeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
