/*
 * Assigns VideoDetailsActivity's rvPage2 field from the view with id rv_page2 under the given
 * root, failing if it is missing or not a RecyclerView, and clears it again in unbind.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.wallpaper.tutu.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  public VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // unbind works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
