/*
 * Butter Knife binding for LoginByPhoneActivity: the constructor finds the five fields and routes
 * clicks on the two clear icons, the code button and the login button to clickView. The four
 * clicked views are kept in fields so unbind can detach their listeners. Unbind then nulls the
 * activity's fields and may run only once, throwing IllegalStateException after that.
 */
package com.jaltaren.wuyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltaren.wuyou.base.BaseActivity_ViewBinding;
import com.hh.wallpaper.tutu.R;

public class LoginByPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LoginByPhoneActivity target;

  /**
   * This and the next three fields hold the views whose listeners unbind must remove.
   */
  public View phoneClearView;

  public View verifyClearView;

  public View getCodeView;

  public View loginView;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.img_clearPhone, "field 'img_clearPhone' and method 'clickView'");
    target.img_clearPhone = Utils.castView(view, R.id.img_clearPhone, "field 'img_clearPhone'", ImageView.class);
    phoneClearView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, on top of the 2-second gate
    // inside clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.et_verifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'et_verifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode' and method 'clickView'");
    target.img_clearVerifyCode = Utils.castView(view, R.id.img_clearVerifyCode, "field 'img_clearVerifyCode'", ImageView.class);
    verifyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode' and method 'clickView'");
    target.tv_getVerifyCode = Utils.castView(view, R.id.tv_getVerifyCode, "field 'tv_getVerifyCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'clickView'");
    // The activity has no tv_login field, so the cast result is dropped and only checks that the
    // view is a TextView.
    Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // tv_login is not cleared because only its listener was bound.
    target.et_phone = null;
    target.img_clearPhone = null;
    target.et_verifyCode = null;
    target.img_clearVerifyCode = null;
    target.tv_getVerifyCode = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // reach the activity.
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    verifyClearView.setOnClickListener(null);
    verifyClearView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    super.unbind();
  }
}
