package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

import app.login.CommonUtils;

/**
 * A clickable text span on the login screen that opens a recharge web page in WebViewActivity for
 * the number typed in et_phone, after checking that number.
 */
public class RechargeWebSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public RechargeWebSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // An empty field stops here with a prompt, so the page never opens without a number.
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            CommonUtils.showToast("请填写手机号！");
            return;
        }
        // Only a number of exactly 11 characters passes. Content is not checked, so 11 letters
        // would pass too.
        if (activity.et_phone.getText().toString().length() != 11) {
            CommonUtils.showToast("手机号码有误！");
            return;
        }
        // Passes type 2 and a URL carrying the entered phone number and a fixed package name as
        // query parameters.
        activity.context.startActivity(new Intent(activity.context, WebViewActivity.class)
                .putExtra("type", 2)
                .putExtra("url", "https://m.recharge.example/LDXDRZL/#/?phone=" + activity.et_phone.getText().toString() + "&packageName=" + "com.hh.wallpaper.tutu"));
    }

}
