/*
 * Carries out a confirmed logout from the settings screen. The ad SDK logs the user out first, and
 * only when that succeeds is the local session cleared and a visitor login started.
 */
package app.callbacks;

import android.text.TextUtils;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;

import app.dialog.LogoutDialog;
import app.net.ApiClient;
import app.login.UserPrefs;
import util.ApiHelper;

public class LogoutCallback implements LogoutDialog.LogoutCallback {
    public final SettingActivity activity;
    public LogoutCallback(SettingActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSure() {
        HHADSDK.loginOut(activity, new RequestResultListener() {
            @Override
            public void success() {
                // Same clearing as account deletion, except that the SDK's cached user is flushed
                // after the visitor login is requested rather than before.
                ApiClient.instance.reset();
                MyApplication.saveUserInfo(null);
                MyApplication.setUserId(null);
                UserPrefs.saveToken(activity, null);
                if (TextUtils.isEmpty(UserPrefs.getToken(activity))) {
                    ApiHelper.visitorLogin(new LoginNewCallback(activity));
                }
                HHADSDK.flushUserInfo(activity, null);
            }

            // If the SDK logout fails, nothing local is cleared and the current session stays.
            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void onCancel() {

    }
}
