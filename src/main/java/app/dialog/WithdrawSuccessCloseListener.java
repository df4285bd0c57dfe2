/*
 * Closes the withdraw-success dialog from its close icon without loading an ad; the callback is
 * only null-checked as a WithdrawSuccessCallbackImpl.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

import app.WithdrawSuccessCallbackImpl;

public class WithdrawSuccessCloseListener implements View.OnClickListener {
    public final WithdrawSuccessDialog dialog;

    public WithdrawSuccessCloseListener(WithdrawSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null callback throws here before dismiss(), so the dialog stays open.
        Objects.requireNonNull((WithdrawSuccessCallbackImpl) this.dialog.callback);
        this.dialog.dialog.dismiss();
    }
}
