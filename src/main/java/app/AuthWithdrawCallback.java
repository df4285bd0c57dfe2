/*
 * Holds two final values, set once in the constructor: the AlipayAuthInfoCallback that made it and
 * that caller's auth info string. It declares no methods of its own.
 */
package app;

import app.dialog.WithdrawBindDialog;
import app.ui.AlipayAuthInfoCallback;

/** The withdraw-bind dialog's callback that AlipayAuthInfoCallback passes: its owner and the auth info. */
public class AuthWithdrawCallback implements WithdrawBindDialog.WithdrawBindCallback {
    public final AlipayAuthInfoCallback owner;
    public final String authInfo;

    public AuthWithdrawCallback(AlipayAuthInfoCallback owner, String authInfo) {
        this.owner = owner;
        this.authInfo = authInfo;
    }
}
