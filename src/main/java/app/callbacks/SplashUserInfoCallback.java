package app.callbacks;

import android.os.Handler;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.HomeSplashActivity;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.net.callback.ApiCallback;

public class SplashUserInfoCallback implements ApiCallback {

    public final HomeSplashActivity activity;

    public SplashUserInfoCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfo info = (UserInfo) obj;
        MyApplication.saveUserInfo(info);
        // Continues the splash 30 ms after saving; new Handler() binds to the calling thread's
        // Looper, so that thread needs one.
        new Handler().postDelayed(activity.progressRunnable, 30);
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
