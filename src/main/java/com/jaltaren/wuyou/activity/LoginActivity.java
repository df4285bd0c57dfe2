package com.jaltaren.wuyou.activity;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.EB_WxLoginCode;
import com.hh.wallpaper.tutu.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.callbacks.LoginResultObserver;
import app.net.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ApiHelper;

public class LoginActivity extends BaseActivity {

    public boolean goBuy = false;
    @BindView(R.id.tv_login)
    public TextView tv_login;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initView() {
        setTitleText("登录");
        // Registered here and unregistered in onDestroy, so EB_WxLoginCode events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        if(getIntent().getExtras() != null){
            // goBuy stays false when there are no extras or the key is absent.
            goBuy = getIntent().getBooleanExtra("goBuy",false);
        }
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.goWxLoginReq();
            }
        });
    }



    /**
     * 准备微信授权请求
     */
    private void goWxLoginReq() {
        long currentTime = System.currentTimeMillis();
        final SendAuth.Req req = new SendAuth.Req();
        // state is the click time in milliseconds as a decimal string, e.g. 1234567890123 becomes
        // "1234567890123".
        String state = currentTime + "";
        req.scope = "snsapi_userinfo";
        req.state = state;
        boolean IS_RELEASE = MyApplication.debugFlag;
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering codes to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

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
        // Only accepted events move this mark, so a code arriving 1000 ms after the last accepted
        // one is dropped and the window is not extended.
        lastLoginTime = System.currentTimeMillis();
        String charset = ApiHelper.getCharset(this);
        String os_version = android.os.Build.VERSION.RELEASE;
        String os = Build.BRAND;
        String model = Build.MODEL;

        // open_id is always sent empty; the per-login value passed is auth_code.
        String open_id = "";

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
