/*
 * On a commit tap, starts AuthRunnable on a new background thread with the activity and auth info
 * from the AuthWithdrawCallback. It then dismisses at once without waiting for the thread.
 */
package app.dialog;

import android.view.View;

import app.ui.AuthRunnable;
import app.AuthWithdrawCallback;

public class WithdrawBindConfirmListener implements View.OnClickListener {
    public final WithdrawBindDialog dialog;

    public WithdrawBindConfirmListener(WithdrawBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback must be an AuthWithdrawCallback, or the cast throws before anything starts.
        AuthWithdrawCallback callback = (AuthWithdrawCallback) this.dialog.callback;
        new Thread(new AuthRunnable(callback.owner.activity, callback.authInfo)).start();
        this.dialog.dialog.dismiss();
    }
}
