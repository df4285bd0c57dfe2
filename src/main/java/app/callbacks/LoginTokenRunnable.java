/*
 * Runs on the background executor with a one-key login token, switches to the UI thread, closes
 * the verify helper's login page and logs in through ApiHelper with type 2, sending the result to
 * OneKeyLoginCallback.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.LoginActivity;

import util.ApiHelper;

public class LoginTokenRunnable implements Runnable {
    public final LoginActivity activity;
    public final String authToken;

    public LoginTokenRunnable(LoginActivity activity, String authToken) {
        this.activity = activity;
        this.authToken = authToken;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.verifyHelper.quitLoginPage();
                ApiHelper.login(2, authToken, new OneKeyLoginCallback(activity));
            }
        });
    }
}
