/*
 * On the splash screen, stores the loaded user profile and then continues startup by posting
 * activity.progressRunnable after a short delay.
 */
package app.callbacks;

import android.os.Handler;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.PreviewSplashActivity;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.net.callback.ApiCallback;

public class SplashUserInfoCallback implements ApiCallback {

    public final PreviewSplashActivity activity;

    public SplashUserInfoCallback(PreviewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        MyApplication.saveUserInfo(info);
        // new Handler() uses the current thread's looper, and progressRunnable runs 30
        // milliseconds later.
        new Handler().postDelayed(activity.progressRunnable, 30);
    }

    /**
     * Failures are ignored, so progressRunnable is not posted from this callback.
     */
    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
