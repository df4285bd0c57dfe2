/*
 * Runs on any close of the discount dialog. It finishes the owning activity unless the offer was
 * confirmed, then cancels the countdown and clears it.
 */
package app.dialog;

import android.content.DialogInterface;

import com.jaltaren.wuyou.activity.VipPayCallback;

public class CheapDismissListener implements DialogInterface.OnDismissListener {
    public final CheapDialog dialog;

    public CheapDismissListener(CheapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.dialog.confirmed) {
            ((VipPayCallback) this.dialog.callback).activity.finish();
        }

        // Cancelling stops further ticks from writing to the closed dialog's label.
        this.dialog.countDownTimer.cancel();
        this.dialog.countDownTimer = null;
    }
}
