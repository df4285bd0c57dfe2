/*
 * Binds the recyclerView field on top of the base activity's bindings, which the super constructor
 * sets up first.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class LocalImageListActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LocalImageListActivity target;

  @UiThread
  public LocalImageListActivity_ViewBinding(LocalImageListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalImageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears this class's field before the base bindings, the reverse of the constructor's order.
    // Calling unbind a second time throws.
    target.recyclerView = null;

    super.unbind();
  }
}
