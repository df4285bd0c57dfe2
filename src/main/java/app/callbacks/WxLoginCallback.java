/*
 * Completes a login response: it resets the shared ApiClient, saves the returned authorization
 * token and records the user id on the application. It then fetches the user's info and hands it
 * to LoginSuccessCallback, which saves it and closes the activity.
 */
package app.callbacks;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.bean.LoginNewBean;

import util.ApiHelper;
import app.login.UserPrefs;
import app.net.callback.ApiCallback;
import app.net.ApiClient;

public class WxLoginCallback implements ApiCallback {
    public final LoginActivity context;

    public WxLoginCallback(LoginActivity context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a LoginNewBean.
        LoginNewBean userInfo = (LoginNewBean) data;
        ApiClient.instance.reset();
        UserPrefs.saveToken(context, userInfo.getAuthorization());
        MyApplication.setUserId(userInfo.getUserId());
        // The id passed here is read back from UserPrefs, not taken from the response.
        ApiHelper.getUserInfo(UserPrefs.getUserId(context), new LoginSuccessCallback(context));
    }

    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
