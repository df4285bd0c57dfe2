/*
 * First step of the phone login flow: on success it loads the user's profile and hands the result
 * to LoginUserInfoCallback; on failure it shows the server message.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;

import util.ApiHelper;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.net.callback.ApiCallback;

public class LoginResultCallback implements ApiCallback {

    public final LoginMobileAfterActivity activity;

    public LoginResultCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String message, String detail) {
        // Concatenating with an empty string turns a null message into the text "null" instead of
        // failing.
        CommonUtils.showToast("" + message);
    }

    @Override
    public void onSuccess(Object data) {
        // The response body is not read; the user ID stored in UserPrefs for this activity drives
        // the profile request.
        ApiHelper.getUserInfo(UserPrefs.getUserId(activity), new LoginUserInfoCallback(activity));
    }

}
