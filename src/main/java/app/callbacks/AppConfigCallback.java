/*
 * Ends the splash step once the config request answers. On success the reply is kept and the app
 * moves on to MainActivity. On failure the splash stays open and only a toast appears.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;

import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.activity.PreviewSplashActivity;

import app.login.CommonUtils;
import app.login.UserPrefs;
import app.net.callback.ApiCallback;

/**
 * Stores the server's config as JSON under UserPrefs.APP_CONFIG, then opens the main screen and
 * closes the splash.
 */
public class AppConfigCallback implements ApiCallback {

    public final PreviewSplashActivity activity;

    public AppConfigCallback(PreviewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The write goes to the same preferences file that UserPrefs reads. String.valueOf turns a
        // null reply into the text null. commit writes before returning, so the config is stored
        // before MainActivity starts.
        activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit()
                .putString(UserPrefs.APP_CONFIG, String.valueOf(data)).commit();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {
        CommonUtils.showToast("请先检查网络");
    }

}
