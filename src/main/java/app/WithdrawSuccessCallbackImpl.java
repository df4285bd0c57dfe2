/*
 * Holds only the AlipayBindCallback that created it, in a final field, for the withdraw-success
 * dialog to reach. It declares no methods of its own.
 */
package app;

import app.dialog.WithdrawSuccessDialog;
import app.ui.AlipayBindCallback;

/** The withdraw-success dialog's callback that AlipayBindCallback passes. */
public class WithdrawSuccessCallbackImpl implements WithdrawSuccessDialog.WithdrawSuccessCallback {
    public final AlipayBindCallback owner;

    public WithdrawSuccessCallbackImpl(AlipayBindCallback owner) {
        this.owner = owner;
    }
}
