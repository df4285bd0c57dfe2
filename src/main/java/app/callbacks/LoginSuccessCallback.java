/*
 * On a successful user-info response it stores the UserInfo application-wide, posts an
 * EB_UpdateUserInfo(true) event on the default EventBus and then finishes the given activity;
 * failures do nothing.
 */
package app.callbacks;

import android.app.Activity;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.hhjz.adlib.vip.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import app.net.callback.ApiCallback;

public class LoginSuccessCallback implements ApiCallback {
    public final Activity activity;

    public LoginSuccessCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        // Finishing comes last, so the save and the event happen before the screen closes.
        activity.finish();
    }

    @Override
    public void onFailure(String code, String msg, String data) {

    }
}
