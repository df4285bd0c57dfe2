/*
 * Binds SuggestionActivity's text box, counter and submit button after the base binding. It
 * attaches no click listeners, since the activity sets its own submit listener in initView.
 * unbind, which may run only once, clears those three fields and then runs the base unbind.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class SuggestionActivity_ViewBinding extends BaseActivity_ViewBinding {
    public SuggestionActivity target;

    @UiThread
    public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
        super(target,source);
        this.target = target;

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    public void unbind() {
        SuggestionActivity target = this.target;
        // A repeated unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.tv_count = null;
        target.tv_submit = null;

        super.unbind();
    }
}
