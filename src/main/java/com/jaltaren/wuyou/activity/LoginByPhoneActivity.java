/*
 * Phone-number sign-in: the user requests a verification code, which starts a 60-second countdown
 * on the request button, then submits the code to sign in and load the user. Clicks on all four
 * bound views go through clickView, whose 2-second gate is shared across them. ClearIconWatcher
 * ties each input to its clear icon. The countdown timer is created with the activity and
 * cancelled in onDestroy.
 */
package com.jaltaren.wuyou.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

import app.callbacks.LoginSuccessCallback;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import util.ApiHelper;

public class LoginByPhoneActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.img_clearPhone)
    public ImageView img_clearPhone;
    @BindView(R.id.et_verifyCode)
    public EditText et_verifyCode;
    @BindView(R.id.img_clearVerifyCode)
    public ImageView img_clearVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tv_getVerifyCode;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_phone;
    }


    @Override
    public void initView() {
        // The watchers react only to changes, so the icons begin hidden.
        img_clearPhone.setVisibility(View.GONE);
        img_clearVerifyCode.setVisibility(View.GONE);

        et_phone.addTextChangedListener(new ClearIconWatcher(et_phone, img_clearPhone));
        et_verifyCode.addTextChangedListener(new ClearIconWatcher(et_verifyCode, img_clearVerifyCode));
    }

    @OnClick({R.id.img_clearPhone,
            R.id.img_clearVerifyCode,
            R.id.tv_getVerifyCode,
            R.id.tv_login})
    public void clickView(View v) {
        // One gate for every view: an accepted click at 0 ms drops any click at 1,500 ms and
        // admits one at 2,000 ms, since 2,000 < 2,000 is false. Dropped clicks do not move the
        // mark.
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime < 2000){
            return;
        }
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()){
            case R.id.img_clearPhone:
                et_phone.setText("");
                break;
            case R.id.img_clearVerifyCode:
                et_verifyCode.setText("");
                break;
            case R.id.tv_getVerifyCode:
                String phone = et_phone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    CommonUtils.showToast("请填写手机号");
                    return;
                }
                // Any text of 11 or more characters passes; the content is not checked further.
                if(phone.length() < 11){
                    CommonUtils.showToast("手机号填写有误");
                    return;
                }

                // The countdown starts once the server has sent the code. The button stays
                // disabled from the first tick until onFinish, so the timer cannot be started
                // again while it runs.
                ApiHelper.request(ApiClient.getInstance().sendVerifyCode(phone), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        codeTimer.start();
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        // String concatenation shows a null msg as the text "null" instead of
                        // throwing.
                        CommonUtils.showToast("" + msg);
                    }
                }, null);

                break;
            case R.id.tv_login:
                String ph = et_phone.getText().toString();
                String verifyCode = et_verifyCode.getText().toString();
                if(TextUtils.isEmpty(ph)){
                    CommonUtils.showToast("请填写手机号");
                    return;
                }
                if(ph.length() < 11){
                    CommonUtils.showToast("手机号填写有误");
                    return;
                }
                // ph is only validated here; the login request below carries just the code.
                if(TextUtils.isEmpty(verifyCode)){
                    CommonUtils.showToast("请填写验证码");
                    return;
                }
                // The code signs in the current account; the user is then loaded, the screen closes.
                ApiHelper.request(ApiClient.getInstance().verifyCodeLogin(verifyCode), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The user id comes from UserPrefs after the login call succeeds, and
                        // LoginSuccessCallback handles the loaded user.
                        ApiHelper.getUserInfo(UserPrefs.getUserId(LoginByPhoneActivity.this), new LoginSuccessCallback(LoginByPhoneActivity.this));
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        CommonUtils.showToast("" + msg);
                    }
                }, null);

                break;

        }
    }

    /**
     * 60,000 ms total in 1,000 ms steps. Each tick shows whole seconds left by integer division,
     * e.g. 59,400 ms shows "59s".
     */
    public CountDownTimer codeTimer = new CountDownTimer(60000,1000) {

        @Override
        public void onTick(long ms) {

            // Disabling on every tick keeps the button off for the whole run.
            tv_getVerifyCode.setEnabled(false);
            tv_getVerifyCode.setText(ms/1000 + "s");

        }

        @Override
        public void onFinish() {
            // Restores the button and its label so a new code can be requested.
            tv_getVerifyCode.setEnabled(true);
            tv_getVerifyCode.setText("获取验证码");
        }
    };

    /**
     * Starts at 0, so the first click always passes the gate.
     */
    public long lastClickTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from touching views after the activity is gone.
        codeTimer.cancel();
    }
    /**
     * 清除输入框中的内容
     * 当输入框中有内容时显示清除按钮，无内容时隐藏
     */
    public class ClearIconWatcher  implements TextWatcher {

        public ClearIconWatcher (EditText editText, ImageView clearIcon) {
            this.editText = editText;
            this.clearIcon = clearIcon;
        }

        public EditText editText;
        public ImageView clearIcon;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also fires for the setText("") in clickView, so clearing a field hides its icon.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                clearIcon.setVisibility(View.GONE);
            } else {
                clearIcon.setVisibility(View.VISIBLE);
            }
        }
    }

}
