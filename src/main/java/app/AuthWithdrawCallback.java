package app;

import app.dialog.WithdrawBindDialog;
import app.ui.LoginCallback;

/** The withdraw-bind dialog's callback that LoginCallback passes: its owner and the auth info. */
public class AuthWithdrawCallback implements WithdrawBindDialog.WithdrawBindCallback {
    public final LoginCallback owner;
    public final String authInfo;

    public AuthWithdrawCallback(LoginCallback owner, String authInfo) {
        this.owner = owner;
        this.authInfo = authInfo;
    }
}
