/*
 * Turns a successful auth-info reply into the withdraw-bind dialog. The same auth string goes both
 * to the dialog and to the AuthWithdrawCallback the dialog reports to; that callback also holds
 * this object.
 */
package app.ui;

import com.jaltaren.wuyou.MainActivity;

import app.AuthWithdrawCallback;
import app.dialog.WithdrawBindDialog;
import app.net.callback.ApiCallback;

/**
 * Opens the withdraw-bind dialog with the Alipay auth info that the server returns.
 */
public class AlipayAuthInfoCallback implements ApiCallback {
    /**
     * The dialog is attached to this activity, and AuthWithdrawCallback reaches the activity
     * through this object.
     */
    public final MainActivity activity;

    public AlipayAuthInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object params) {
        // params must be a String here; any other type throws ClassCastException.
        final String authInfo = (String) params;
        new WithdrawBindDialog(activity, authInfo, new AuthWithdrawCallback(this, authInfo));
    }

    /**
     * Failures are dropped without any message to the user.
     */
    @Override
    public void onFailure(String code, String msg, String errMsg) {

    }
}
