/*
 * Binds RepairPermissionActivity's four status text views and sends clicks on its five rows to
 * clickPermission: storage, overlay, system settings, battery exemption and auto-start. Each row
 * view is kept in a field because unbind needs it to remove the listener. unbind clears the
 * activity's fields, detaches the listeners and then calls the parent's unbind, and it throws if
 * called a second time.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class RepairPermissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public RepairPermissionActivity target;

  public View rlUpdateSystem;

  public View rlReadPermission;

  public View rlFloatPermission;

  public View rlWhiteList;

  public View rlAutoStart;

  @UiThread
  public RepairPermissionActivity_ViewBinding(RepairPermissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when the layout lacks the id or holds a view of another class,
    // so a mismatched layout fails as soon as the screen binds.
    target.tv_readPermission = Utils.findRequiredViewAsType(source, R.id.tv_readPermission, "field 'tv_readPermission'", TextView.class);
    target.tv_floatPermission = Utils.findRequiredViewAsType(source, R.id.tv_floatPermission, "field 'tv_floatPermission'", TextView.class);
    target.tv_updateSystem = Utils.findRequiredViewAsType(source, R.id.tv_updateSystem, "field 'tv_updateSystem'", TextView.class);
    target.tv_whiteList = Utils.findRequiredViewAsType(source, R.id.tv_whiteList, "field 'tv_whiteList'", TextView.class);
    View view;
    // Rows are bound in a different order from the @OnClick list. This has no effect, since each
    // listener only passes its view on and clickPermission switches on the id.
    view = Utils.findRequiredView(source, R.id.rl_updateSystem, "method 'clickPermission'");
    rlUpdateSystem = view;
    // Debounced so a quick double tap opens the settings page once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_readPermission, "method 'clickPermission'");
    rlReadPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_floatPermission, "method 'clickPermission'");
    rlFloatPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_whiteList, "method 'clickPermission'");
    rlWhiteList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_autoStart, "method 'clickPermission'");
    rlAutoStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPermission(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the guard above.
    this.target = null;

    target.tv_readPermission = null;
    target.tv_floatPermission = null;
    target.tv_updateSystem = null;
    target.tv_whiteList = null;

    // Each listener captures the activity, so removing the listeners before dropping the fields
    // stops the row views from keeping the activity reachable.
    rlUpdateSystem.setOnClickListener(null);
    rlUpdateSystem = null;
    rlReadPermission.setOnClickListener(null);
    rlReadPermission = null;
    rlFloatPermission.setOnClickListener(null);
    rlFloatPermission = null;
    rlWhiteList.setOnClickListener(null);
    rlWhiteList = null;
    rlAutoStart.setOnClickListener(null);
    rlAutoStart = null;

    // The parent's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
