/*
 * Runs the Alipay SDK's blocking authV2 call with the given auth info, so it belongs off the UI
 * thread. It then posts the result map to the activity's handler as a message whose what is 1.
 */
package app.ui;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.jaltaren.wuyou.MainActivity;

import java.util.Map;

public class AuthRunnable implements Runnable {
    public final MainActivity activity;
    public final String authInfo;

    public AuthRunnable(MainActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.messageHandler.sendMessage(msg);
    }
}
