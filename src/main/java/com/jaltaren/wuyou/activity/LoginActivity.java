/*
 * Sign-in screen with two routes: WeChat authorization, and carrier one-key sign-in, which opens
 * the phone-code screen instead while oneKeyLoginSupported is false. A WeChat tap only sends the
 * authorization request. The code comes back later as an EB_WxLoginCode event, which is throttled
 * and then sent to the server with device details, and LoginResultObserver handles the result.
 * EventBus registration spans initView to onDestroy, and an EB_UpdateUserInfo event ends the
 * screen.
 */
package com.jaltaren.wuyou.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.EB_FunFromVip;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.jaltaren.wuyou.bean.EB_WxLoginCode;
import com.hh.wallpaper.tutu.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.umverify.UMVerifyHelper;

import app.callbacks.LoginResultObserver;
import app.callbacks.OneKeyLoginTokenListener;
import app.callbacks.PreLoginTokenListener;
import app.net.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ApiHelper;

public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";

    /**
     * Read from the "goBuy" extra, and stays false when the intent carries no extras.
     */
    public boolean goBuy = false;
    @BindView(R.id.tv_login)
    public TextView tv_login;
    @BindView(R.id.tv_oneKeyLogin)
    public TextView tv_oneKeyLogin;

    /** One-key sign-in: the carrier SDK's helper, its token, and whether this device supports it. */
    public UMVerifyHelper verifyHelper;
    public String authToken;
    /**
     * Starts true, so a tap takes the one-key branch unless something clears the flag first.
     */
    public boolean oneKeyLoginSupported = true;
    /**
     * Shown while the one-key token request runs.
     */
    public ProgressDialog progressDialog;
    /** The reward-gated action that waits for this sign-in (extra "fun"), or null. */
    public EB_FunFromVip fun;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    public void initView() {
        setTitleText("登录");
        // Paired with the unregister in onDestroy; both subscriber methods receive events only
        // between these two points.
        EventBus.getDefault().register(this);
        // Without extras, fun stays null, so a finished sign-in only closes the screen.
        if(getIntent().getExtras() != null){
            goBuy = getIntent().getBooleanExtra("goBuy",false);
            fun = (EB_FunFromVip) getIntent().getSerializableExtra("fun");
        }
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.goWxLoginReq();
            }
        });
        // 检查一键登录环境，不支持时用手机验证码登录
        verifyHelper = UMVerifyHelper.getInstance(this, new PreLoginTokenListener(this));
        // Asks the SDK whether one-key login can run on this device; the answer arrives
        // asynchronously, not as a return value.
        verifyHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
        tv_oneKeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneKeyLoginSupported) {
                    progressDialog = ProgressDialog.show(LoginActivity.this, null, "登录中...");
                    // The listener is set right before the request so the token result goes to
                    // OneKeyLoginTokenListener; 5000 is the timeout in milliseconds.
                    verifyHelper.setAuthListener(new OneKeyLoginTokenListener(LoginActivity.this));
                    verifyHelper.getLoginToken(LoginActivity.this, 5000);
                } else {
                    startActivity(new Intent(LoginActivity.this, LoginByPhoneActivity.class));
                }
            }
        });
    }

    /**
     * A sign-in finished (one-key, WeChat or the phone screen above this one): the action that
     * waited for it carries on in MainActivity, and the screen closes. Opened by the splash
     * (isFromSplash), it closes onto MainActivity, which the splash started beneath it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo info) {
        if (fun != null) {
            EventBus.getDefault().post(fun);
        }
        finish();
    }



    /**
     * 准备微信授权请求
     */
    private void goWxLoginReq() {
        long currentTime = System.currentTimeMillis();
        final SendAuth.Req req = new SendAuth.Req();
        // The millisecond clock as decimal text, sent as the request state that WeChat returns
        // with the authorization response.
        String state = currentTime + "";
        req.scope = "snsapi_userinfo";
        req.state = state;
        // A fresh API handle is made per tap, keyed by the app id string resource.
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).sendReq(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts at 0, so the first code always passes the 1.5 s check.
     */
    public long lastLoginTime = 0;
    //以下为eventBus 必需方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode code) {
        System.out.println("得到微信授权code" + code.code);
        final String auth_code = code.code;

        //两次登录请求时间间隔需大于1.5s，不能存在短时间两次请求登录的情况
        if (System.currentTimeMillis() - lastLoginTime < 1500) {
            return;
        }
        // Only accepted events move the mark: codes at 10,000 ms and 11,000 ms drop the second
        // (1,000 < 1,500), and a third at 11,600 ms is accepted because it is measured from
        // 10,000.
        lastLoginTime = System.currentTimeMillis();
        String charset = ApiHelper.getCharset(this);
        String os_version = android.os.Build.VERSION.RELEASE;
        String os = Build.BRAND;
        String model = Build.MODEL;

        String open_id = "";

        // Observed with this activity as owner; LoginResultObserver receives the server's answer.
        ApiClient.getInstance()
                .loginByWx(ApiHelper.getAppKey(this),
                        charset,
                        os,
                        model,
                        os_version,
                        open_id,
                        auth_code)
                .observe(this, new LoginResultObserver(this));
    }

}
