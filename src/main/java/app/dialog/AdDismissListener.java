/*
 * Runs when the start dialog closes. It acts only when the confirm button was not tapped, and then
 * it only null-checks the callback as a MainAdCallback.
 */
package app.dialog;

import android.content.DialogInterface;

import com.jaltaren.wuyou.MainAdCallback;

import java.util.Objects;

public class AdDismissListener implements DialogInterface.OnDismissListener {
    public final AdStartDialog dialog;

    public AdDismissListener(AdStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.dialog.adClicked) {
            AdStartDialog.AdCallback callback = this.dialog.callback;
            if (callback != null) {
                // Another AdCallback type fails this cast with ClassCastException.
                Objects.requireNonNull((MainAdCallback) callback);
            }
        }

    }
}
