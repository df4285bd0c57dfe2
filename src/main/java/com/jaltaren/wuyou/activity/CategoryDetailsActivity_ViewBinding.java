/*
 * Binds rvList for CategoryDetailsActivity on top of the base activity's bindings. On unbind it
 * clears that field, then hands off to the base unbind; a second unbind throws.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class CategoryDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CategoryDetailsActivity target;

  @UiThread
  public CategoryDetailsActivity_ViewBinding(CategoryDetailsActivity target, View source) {
    // The base bindings are set up before this class binds rvList.
    super(target, source);

    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // The base class clears its own bindings after this class's field is released.
    super.unbind();
  }
}
