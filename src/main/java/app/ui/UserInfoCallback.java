/*
 * Stores a successfully fetched UserInfo application-wide, unlike LoginSuccessCallback without
 * closing any screen or posting events; failures are ignored, and the activity argument is not
 * kept.
 */
package app.ui;

import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.MyApplication;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.net.callback.ApiCallback;

public class UserInfoCallback implements ApiCallback {
    public UserInfoCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a UserInfo.
        UserInfo userInfo = (UserInfo) data;
        MyApplication.saveUserInfo(userInfo);
    }

    @Override
    public void onFailure(String code, String msg, String errMsg) {

    }
}
