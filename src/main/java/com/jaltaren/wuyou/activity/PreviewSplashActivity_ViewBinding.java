/*
 * Binds PreviewSplashActivity's video view and go view from the layout when constructed. unbind
 * clears both fields and the target so the views are no longer held, and throws if it is called
 * twice.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class PreviewSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PreviewSplashActivity target;

  @UiThread
  public PreviewSplashActivity_ViewBinding(PreviewSplashActivity target, View source) {
    super(target, source);

    this.target = target;

    // Either lookup throws if activity_preview_splash lacks the id or holds a view of another
    // class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.myVideoView, "field 'videoView'", VideoView.class);
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'img_go'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.img_go = null;

    super.unbind();
  }
}
