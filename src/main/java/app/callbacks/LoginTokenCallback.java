/*
 * Handles the login-token response on the splash screen. On success it runs on the UI thread,
 * resets the shared ApiClient and CacheManager, stores the new authorization token and user ID,
 * then opens the main screen. On failure it asks the user to check the network.
 */
package app.callbacks;

import android.util.Log;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.PreviewSplashActivity;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.hhjz.adlib.vip.utils.JsonParser;
import com.hhjz.adlib.vip.utils.ToastUtil;

import app.login.UserPrefs;
import app.net.ApiClient;
import app.net.CacheManager;
import app.net.callback.ApiCallback;

public class LoginTokenCallback implements ApiCallback {

    public final PreviewSplashActivity activity;

    public LoginTokenCallback(PreviewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {
        ToastUtil.showToast(activity, "请先检查网络");
    }

    @Override
    public void onSuccess(final Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both singletons are reset before the new token is saved, so no client or cached
                // data from the earlier session is reused.
                ApiClient.instance.reset();
                CacheManager.instance.reset();
                // Any payload that is not a LoginNewBean is silently dropped, leaving the splash
                // screen where it is.
                if (data instanceof LoginNewBean) {
                    LoginNewBean loginInfo = (LoginNewBean) data;
                    UserPrefs.saveToken(MyApplication.getInstance(), loginInfo.getAuthorization());

                    MyApplication.setUserId(loginInfo.getUserId());
                    Log.i(PreviewSplashActivity.TAG, "loginToGetToken ==>> loginInfo:" + JsonParser.toJson(loginInfo));
                    // Called only after the token and user ID are stored, so the main screen
                    // starts with the new session in place.
                    activity.startMainActivity();
                }
            }
        });
    }

}
