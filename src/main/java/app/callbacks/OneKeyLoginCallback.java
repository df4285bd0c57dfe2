/*
 * Handles the server's answer to a one-key login on the login screen. It stores the new session
 * and then loads the user's profile, which LoginSuccessCallback receives.
 */
package app.callbacks;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.bean.LoginNewBean;

import app.net.callback.ApiCallback;
import app.net.ApiClient;
import app.login.UserPrefs;
import util.ApiHelper;

/**
 * 一键登录回调
 */

public class OneKeyLoginCallback implements ApiCallback {
    public final LoginActivity activity;

    public OneKeyLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoginNewBean loginBean = (LoginNewBean) data;
        // reset drops the cached client, whose header still carries the old token. The client is
        // rebuilt lazily at the next request, so it reads the token saved on the next line.
        ApiClient.instance.reset();
        UserPrefs.saveToken(activity, loginBean.getAuthorization());
        MyApplication.setUserId(loginBean.getUserId());
        ApiHelper.getUserInfo(UserPrefs.getUserId(activity),
                new LoginSuccessCallback(activity));
    }

    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
