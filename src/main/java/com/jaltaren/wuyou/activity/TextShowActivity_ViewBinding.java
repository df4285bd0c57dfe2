/*
 * Binds TextShowActivity's single content view after the base binding, and clears it on unbind
 * before the base unbind runs. The id comes from the same imported R class that the activity's
 * field annotation uses.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hhjz.adlib.R;

public class TextShowActivity_ViewBinding extends BaseActivity_ViewBinding {
    public TextShowActivity target;

    @UiThread
    public TextShowActivity_ViewBinding(TextShowActivity target, View source) {
        super(target,source);
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        TextShowActivity target = this.target;
        // A second unbind throws rather than clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;

        super.unbind();
    }
}
