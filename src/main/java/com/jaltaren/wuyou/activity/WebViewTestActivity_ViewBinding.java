/*
 * Binds a WebViewTestActivity's views. The constructor first runs the base binding, then looks up
 * the web view, text field and confirm text by id in the root view and stores them in the
 * activity's fields. unbind nulls those fields before handing off to the base unbind.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.umeng.R;

public class WebViewTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  public WebViewTestActivity activity;

  @UiThread
  public WebViewTestActivity_ViewBinding(WebViewTestActivity activity, View view) {
    super(activity, view);
    this.activity = activity;
    activity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    activity.et_content = Utils.findRequiredViewAsType(view, com.hh.wallpaper.tutu.R.id.et_content, "field 'et_content'", EditText.class);
    activity.tv_sure = Utils.findRequiredViewAsType(view, com.hh.wallpaper.tutu.R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewTestActivity activity = this.activity;
    if (activity == null) {
      // The activity reference is cleared before the fields, so a second unbind call ends up here
      // instead of repeating the teardown.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.webView = null;
    activity.et_content = null;
    activity.tv_sure = null;

    super.unbind();
  }
}
