/*
 * Handles the visitor login started after logout or account deletion. On the UI thread it resets
 * the API client and cache, stores the new token and user id, and moves the user from
 * SettingActivity to LoginActivity.
 */
package app.callbacks;

import android.content.Intent;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.jaltaren.wuyou.bean.LoginNewBean;

import app.login.UserPrefs;
import app.net.callback.ApiCallback;
import app.net.ApiClient;
import app.net.CacheManager;

public class LoginNewCallback implements ApiCallback {
    public final SettingActivity activity;

    public LoginNewCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The result may arrive off the main thread, while starting and finishing activities must
        // happen on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApiClient.instance.reset();
                CacheManager.instance.reset();
                // If data is not a LoginNewBean, no token is stored, yet the screen still switches
                // to login.
                if (data instanceof LoginNewBean) {
                    LoginNewBean loginNewBean = (LoginNewBean) data;
                    UserPrefs.saveToken(MyApplication.getInstance(), loginNewBean.getAuthorization());
                    MyApplication.setUserId(loginNewBean.getUserId());
                }
                activity.startActivity(new Intent(activity,
                        LoginActivity.class));
                activity.finish();

            }
        });

    }

    /**
     * A failed visitor login leaves the user on the settings screen with the session already
     * cleared by the caller.
     */
    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
