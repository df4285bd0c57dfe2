/*
 * Finishes account deletion once the server call succeeds. It deletes the ad SDK user, clears the
 * local session, and then signs in again as a visitor through LoginNewCallback.
 */
package app.callbacks;

import android.text.TextUtils;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;

import app.net.callback.ApiCallback;
import app.net.ApiClient;
import app.login.UserPrefs;
import util.ApiHelper;

public class DeleteAccountCallback implements ApiCallback {
    public final SettingActivity activity;
    public DeleteAccountCallback(SettingActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(Object data) {
        // 注销sdk
        HHADSDK.deleteUser(activity, new RequestResultListener() {
            @Override
            public void success() {
                // Clears the API client, stored user, user id, token and the SDK's cached user
                // before the visitor login is requested.
                ApiClient.instance.reset();
                MyApplication.saveUserInfo(null);
                MyApplication.setUserId(null);
                UserPrefs.saveToken(activity, null);
                HHADSDK.flushUserInfo(activity, null);
                // The visitor login runs only when the token reads back empty after the reset
                // above.
                if (TextUtils.isEmpty(UserPrefs.getToken(activity))) {
                    ApiHelper.visitorLogin(new LoginNewCallback(activity));
                }
            }

            @Override
            public void error(String msg) {
                // The server has deleted the account already: sign out here all the same.
                success();
            }
        });
    }

    /**
     * A failed deletion request changes nothing locally.
     */
    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
