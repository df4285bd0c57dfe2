/*
 * Receives the profile loaded after a phone login, stores it in MyApplication, fills the phone
 * field, and for members broadcasts an update and closes the login screen.
 */
package app.callbacks;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.net.callback.ApiCallback;

public class LoginUserInfoCallback implements ApiCallback {

    public final LoginMobileAfterActivity activity;

    public LoginUserInfoCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        MyApplication.saveUserInfo(info);
        // The phone number comes from the SDK's stored user info, not from the UserInfo object
        // just received.
        activity.et_phone.setText(HHADSDK.getUserInfo(activity).getPhoneNo());
        // Only member status "1" posts EB_UpdateUserInfo(true) and finishes the activity; any
        // other status leaves the user on this screen.
        if ("1".equals(info.getMemberStatus())) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            activity.finish();
        }
    }

    /**
     * Failures are ignored, so the login screen stays open unchanged.
     */
    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
