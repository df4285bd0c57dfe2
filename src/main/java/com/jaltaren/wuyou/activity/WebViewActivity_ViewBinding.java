/*
 * Extends the base activity's binding. The constructor lets the base bind first and then fills
 * webView. unbind clears webView before handing the rest to the base, so teardown runs in reverse
 * order of setup.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.umeng.R;

/**
 * Binds the web view, by the same library R id the activity uses, after the base binding.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    public WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);
        this.target = target;

        // The id comes from the umeng library's R class; a layout without that view makes this
        // throw.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws before the base's unbind can run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        super.unbind();
    }
}
