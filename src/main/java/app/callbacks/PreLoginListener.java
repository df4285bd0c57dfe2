/*
 * Logs the outcome of the pre-fetch that PreLoginTokenListener requests through
 * accelerateLoginPage: success logs the vendor, failure logs the returned result, and neither
 * changes any state.
 */
package app.callbacks;

import android.util.Log;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.umeng.umverify.listener.UMPreLoginResultListener;

public class PreLoginListener implements UMPreLoginResultListener {
    public final LoginActivity activity;

    public PreLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenSuccess(String vendor) {
        //预取号成功
        // Success is logged at error level as well.
        Log.e(activity.TAG, "预取号成功: " + vendor);
    }

    /**
     * The vendor argument is not logged on failure.
     */
    @Override
    public void onTokenFailed(String vendor, String ret) {
        //预取号失败
        Log.e(activity.TAG, "预取号失败：, " + ret);
    }
}
