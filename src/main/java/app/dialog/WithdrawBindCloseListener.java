/*
 * Closes the withdraw-bind dialog from its close icon and runs nothing else first.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

import app.AuthWithdrawCallback;

public class WithdrawBindCloseListener implements View.OnClickListener {
    public final WithdrawBindDialog dialog;

    public WithdrawBindCloseListener(WithdrawBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A null callback throws NullPointerException and another type throws ClassCastException;
        // either way dismiss() is not reached.
        Objects.requireNonNull((AuthWithdrawCallback) this.dialog.callback);
        this.dialog.dialog.dismiss();
    }
}
