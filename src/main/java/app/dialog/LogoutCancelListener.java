/*
 * Handles the cancel button: calls onCancel first and then dismisses, so the callback runs while
 * the dialog is still showing.
 */
package app.dialog;

import android.view.View;

public class LogoutCancelListener implements View.OnClickListener {
    public final LogoutDialog dialog;

    public LogoutCancelListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onCancel();
        dialog.dialog.dismiss();
    }
}
