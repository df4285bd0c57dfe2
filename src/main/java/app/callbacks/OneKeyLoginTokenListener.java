/*
 * Handles token results from the one-key login flow. Success dismisses the progress dialog and
 * parses the code: 600001 is only logged, while 600000 stores the token on the activity and runs
 * LoginTokenRunnable on the background executor. Any other success code is ignored. Failure also
 * dismisses the dialog, then closes the login page. When the province status is not 0, it also
 * backs out of the activity, showing a toast first unless the code is 700000.
 */
package app.callbacks;

import android.util.Log;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.core.ui.login.BackgroundExecutor;
import app.login.CommonUtils;
import app.login.UserPrefs;

public class OneKeyLoginTokenListener implements UMTokenResultListener {
    public final LoginActivity activity;

    public OneKeyLoginTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(final String ret) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);

            if ("600001".equals(tokenRet.getCode())) {
                Log.i(activity.TAG, "唤起授权页成功：" + ret);
            }

            if ("600000".equals(tokenRet.getCode())) {
                // the response carries the login token, so it is not logged
                Log.i(activity.TAG, "获取token成功");
                //获取token成功
                activity.authToken = tokenRet.getToken();
                // The token is saved on the activity before the runnable copies it, so both hold
                // the same value; the runnable returns to the UI thread by itself.
                BackgroundExecutor.executor.execute(new LoginTokenRunnable(activity, activity.authToken));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        Log.e(activity.TAG, "一键登录获取token失败：" + ret);
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        try {
            UMTokenRet tokenRet = UMTokenRet.fromJson(ret);

            //点击返回按钮或点击切换到其他登录方式，应销毁授权页
            System.out.println("phoneTokenCode==================" + tokenRet.getCode());

            // When the status is not 0, this branch returns early and skips the steps below; when
            // it is 0, the page is closed here and again after the try.
            if (!"700000".equals(tokenRet.getCode())) {
                boolean isZhejiang = UserPrefs.getAppConfig(activity).getProvinceStatus() == 0;
                if (!isZhejiang) {
                    CommonUtils.showToast("暂时只支持手机号一键登录");
                    activity.onBackPressed();
                    return;
                } else {
                    activity.verifyHelper.quitLoginPage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for code 700000, for status 0, or after a parse error.
        activity.verifyHelper.quitLoginPage();
        boolean isZhejiang = UserPrefs.getAppConfig(activity).getProvinceStatus() == 0;
        if (!isZhejiang) {
            activity.onBackPressed();
        }
    }
}
