/*
 * Handles the environment check for one-key login. A success with code 600024 asks the verify
 * helper to pre-fetch, with PreLoginListener receiving the outcome. Any other success code shows a
 * toast with the raw result. Failure marks one-key login unsupported and asks the user to check
 * mobile data.
 */
package app.callbacks;

import android.util.Log;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.login.CommonUtils;

public class PreLoginTokenListener implements UMTokenResultListener {
    public final LoginActivity activity;

    public PreLoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String ret) {
        try {
            Log.i(activity.TAG, "checkEnvAvailable：" + ret);
            //code: 600024 环境检查支持认证，true
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);
            if ("600024".equals(tokenRet.getCode())) {
                // The first argument is the timeout handed to the verify helper.
                activity.verifyHelper.accelerateLoginPage(5000, new PreLoginListener(activity));
            } else {
                CommonUtils.showToast("检测到网络环境不支持一键登录" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        // Only this failure path clears oneKeyLoginSupported; a success with a code other than
        // 600024 leaves the flag as it was.
        activity.oneKeyLoginSupported = false;
        Log.e(activity.TAG, "checkEnvAvailable：" + ret);
        CommonUtils.showToast("请检查手机移动网络数据是否打开");
    }
}
