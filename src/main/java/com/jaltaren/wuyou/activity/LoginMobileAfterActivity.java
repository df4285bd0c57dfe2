/*
 * Runs the mobile-number login screen. onCreate builds the tip text with clickable, colored
 * phrases, shows or hides the verification-code row by the app config's province status, and
 * requests the user's info. With status 2, the user asks for a code, which starts a 90-second
 * countdown on the get-code button, and commit sends a code login. With any other status, commit
 * passes the number to a PhoneWebDialog with a LoginMobileCallback. The get-code success callback
 * and onDestroy both use the single countDownTimer.
 */
package com.jaltaren.wuyou.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks.EmptyClickSpan;
import app.callbacks.LoginResultCallback;
import app.callbacks.LoginSpan;
import app.callbacks.LoginUserInfoCallback;
import app.callbacks.PhoneDialSpan;
import app.callbacks.PhoneLoginPrivacyPolicySpan;
import app.callbacks.RechargeWebSpan;
import app.callbacks.PhoneLoginUserAgreementSpan;
import app.dialog.PhoneWebDialog;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.login.CommonUtils;
import app.login.UserPrefs;

public class LoginMobileAfterActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; the span loops read their colors through it.
     */
    public Context context;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.rl_verifyCode)
    public RelativeLayout rl_verifyCode;
    @BindView(R.id.et_verifyCode)
    public EditText et_verifyCode;
    @BindView(R.id.img_clearVerifyCode)
    public ImageView img_clearVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tv_getVerifyCode;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    /**
     * Created once in onCreate, started by each successful code request and cancelled in
     * onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //一行代码实现沉浸式状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        setContentView(R.layout.activity_login_mobile_after);
        ButterKnife.bind(this);
        context = this;
        // Runs 90000 ms in total and ticks every 1000 ms. onTick shows whole seconds left by
        // integer division, so 45800 ms shows 45. The button stays disabled until onFinish enables
        // it again.
        countDownTimer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getVerifyCode.setEnabled(false);
                tv_getVerifyCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                tv_getVerifyCode.setEnabled(true);
                tv_getVerifyCode.setText("获取验证码");
            }
        };
        et_verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the code field has text, so emptying the field
                // by typing or by clickCancelVerify hides it again.
                img_clearVerifyCode.setVisibility(!TextUtils.isEmpty(et_verifyCode.getText().toString()) ? View.VISIBLE : View.GONE);
            }
        });
        // Province status 2 selects the code-login flow. clickCommit reads the same config value,
        // so the visible row and the commit branch agree.
        if (UserPrefs.getAppConfig(LoginMobileAfterActivity.this).getProvinceStatus() == 2) {
            rl_verifyCode.setVisibility(View.VISIBLE);
        } else {
            rl_verifyCode.setVisibility(View.GONE);
        }
        String servicePhone = getResources().getString(R.string.service_phone);
        // Replaces the literal placeholders app_name and service_phone in the layout's tip text
        // with string resources. All match offsets below come from strPro, which is why
        // spannableString is built from this same string.
        String strPro = tv_tip.getText().toString().replace("app_name", getResources().getString(com.qq.e.R.string.app_name))
                .replace("service_phone", servicePhone);
        SpannableString spannableString = new SpannableString(strPro);
        Pattern pattern = Pattern.compile("《服务协议》");
        Matcher matcher = pattern.matcher(strPro);
        // Each match gets a click span and a color span over the same range. EXCLUSIVE_EXCLUSIVE
        // keeps a span from growing when text is inserted at its edges. LinkMovementMethod is what
        // passes taps on the TextView to clickable spans.
        while (matcher.find()) {
            spannableString.setSpan(new PhoneLoginUserAgreementSpan(this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Pattern pattern2 = Pattern.compile("《隐私政策》");
        Matcher matcher2 = pattern2.matcher(strPro);
        while (matcher2.find()) {
            spannableString.setSpan(new PhoneLoginPrivacyPolicySpan(this), matcher2.start(), matcher2.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), matcher2.start(), matcher2.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The price phrase is colored and given an EmptyClickSpan; this loop sets no movement
        // method itself.
        String priceInfo = "6元/月";
        Pattern pattern3 = Pattern.compile(priceInfo);
        Matcher matcher3 = pattern3.matcher(strPro);
        while (matcher3.find()) {
            spannableString.setSpan(new EmptyClickSpan(this), matcher3.start(), matcher3.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)), matcher3.start(), matcher3.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
        }
        // The next three patterns follow the same scheme with the dark_red color. The app name
        // plus 权益 opens LoginSpan, the service phone opens a PhoneDialSpan holding that number,
        // and the fixed phrase 热门铃声 opens RechargeWebSpan.
        String vip_rights = getResources().getString(com.qq.e.R.string.app_name) + "权益";
        Pattern pattern4 = Pattern.compile(vip_rights);
        Matcher matcher4 = pattern4.matcher(strPro);
        while (matcher4.find()) {
            spannableString.setSpan(new LoginSpan(this), matcher4.start(), matcher4.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)), matcher4.start(), matcher4.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        Pattern pattern5 = Pattern.compile(servicePhone);
        Matcher matcher5 = pattern5.matcher(strPro);
        while (matcher5.find()) {
            spannableString.setSpan(new PhoneDialSpan(this,servicePhone), matcher5.start(), matcher5.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)), matcher5.start(), matcher5.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String rechargeWeb = "热门铃声";
        Pattern pattern6 = Pattern.compile(rechargeWeb);
        Matcher matcher6 = pattern6.matcher(strPro);
        while (matcher6.find()) {
            spannableString.setSpan(new RechargeWebSpan(this), matcher6.start(), matcher6.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_red)), matcher6.start(), matcher6.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Runs last, after the views are bound and the tip is set, asking for the stored user id's
        // info with a LoginUserInfoCallback tied to this activity.
        ApiHelper.getUserInfo(UserPrefs.getUserId(LoginMobileAfterActivity.this), new LoginUserInfoCallback(this));
    }

    @OnClick({R.id.img_close})
    public void clickClose(View view) {
        finish();
    }

    @OnClick(R.id.img_commit)
    public void clickCommit(View view) {
        // Validates the phone by length only. Empty input gives one toast and anything other than
        // 11 characters gives another, so a 10-digit entry stops here. The characters are not
        // checked for digits.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            CommonUtils.showToast("请填写手机号！");
            return;
        }
        if (et_phone.getText().toString().length() != 11) {
            CommonUtils.showToast("手机号码有误！");
            return;
        }
        // Status 2 needs a non-empty code, then sends it to verifyCodeLogin with a
        // LoginResultCallback bound to this activity.
        if (UserPrefs.getAppConfig(LoginMobileAfterActivity.this).getProvinceStatus() == 2) {
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                CommonUtils.showToast("请输入手机号！");
            } else if (TextUtils.isEmpty(et_verifyCode.getText().toString())) {
                CommonUtils.showToast("请输入验证码！");
            } else {
                String verifyCode = et_verifyCode.getText().toString();
                LoginResultCallback apiCallback = new LoginResultCallback(this);
                ApiHelper.request(ApiClient.getInstance().verifyCodeLogin(verifyCode), apiCallback, null);
            }
        } else {
            // Any other status hands the 11-character number to a PhoneWebDialog and sets
            // LoginMobileCallback as its payCallback.
            PhoneWebDialog phoneWebDialog = new PhoneWebDialog(this, et_phone.getText().toString());
            phoneWebDialog.payCallback = new LoginMobileCallback(this);
        }
    }

    /**
     * Sends a code to the typed number. The countdown starts only in onSuccess, so a failed
     * request leaves the button enabled and toasts the message; a null msg prints as the text
     * null.
     */
    public void clickGetVerifyCode(View view) {
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            CommonUtils.showToast("请输入手机号！");
            return;
        }
        String phone = et_phone.getText().toString();
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object s) {
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                CommonUtils.showToast("" + msg);
            }
        };
        ApiHelper.request(ApiClient.getInstance().sendVerifyCode(phone), apiCallback, null);
    }

    public void clickCancelVerify(View view) {
        // Setting empty text fires the TextWatcher, which hides the clear icon.
        et_verifyCode.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks that would otherwise write to tv_getVerifyCode after the activity is
        // destroyed. The timer is always created in onCreate, so it is non-null here.
        countDownTimer.cancel();
    }
}
