package app;

import app.dialog.WithdrawSuccessDialog;
import app.ui.FeedbackCallback;

/** The withdraw-success dialog's callback that FeedbackCallback passes. */
public class WithdrawSuccessCallbackImpl implements WithdrawSuccessDialog.WithdrawSuccessCallback {
    public final FeedbackCallback owner;

    public WithdrawSuccessCallbackImpl(FeedbackCallback owner) {
        this.owner = owner;
    }
}
