/*
 * Butter Knife binding for LoginActivity: the constructor finds both text views in the layout and
 * stores them on the activity, and unbind clears them, throwing IllegalStateException on a second
 * call.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_oneKeyLogin = Utils.findRequiredViewAsType(source, R.id.tv_oneKeyLogin, "field 'tv_oneKeyLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login = null;
    target.tv_oneKeyLogin = null;

    super.unbind();
  }
}
