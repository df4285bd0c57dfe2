package app.callbacks;

import android.content.Intent;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.PayActivity;
import com.jaltaren.wuyou.bean.LoginBean;
import com.jaltaren.wuyou.net.ApiObserver;

import app.net.PayOrderData;
import app.login.CommonUtils;

public class LoginResultObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginResultObserver(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(PayOrderData<LoginBean> resultData) {
        MyApplication.loginBean = null;
        CommonUtils.showToast("登录成功！");
        if (activity.goBuy) {
            activity.startActivity(new Intent(activity, PayActivity.class));

        }
        activity.finish();
    }
}
