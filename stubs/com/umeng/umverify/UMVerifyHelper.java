/*
 * Stand-in for the carrier one-key sign-in SDK (com.umeng.umverify, not served by any registry). No
 * carrier can be reached here: every request answers as on a device without a SIM card (code 600007),
 * so that the app's own fallback (WeChat or phone sign-in) runs.
 */
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    private static final String NO_CARRIER = "{\"code\":\"600007\",\"msg\":\"未检测到sim卡\"}";
    private UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    /** The environment check: answers that this device has no carrier network. */
    public void checkEnvAvailable(int type) {
        // The same failure comes back whatever type is passed, whereas the SDK checks the
        // environment for the service type asked.
        if (listener != null) listener.onTokenFailed(NO_CARRIER);
    }

    /** Opens the authorization page for a token: answers that this device has no carrier network. */
    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(NO_CARRIER);
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        if (listener != null) listener.onTokenFailed("", NO_CARRIER);
    }

    /** No authorization page is ever shown, so there is none to close. */
    public void quitLoginPage() {
    }
}
