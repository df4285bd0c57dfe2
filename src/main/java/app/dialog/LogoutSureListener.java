/*
 * Handles the confirm button: calls onSure first and then dismisses, so the callback runs while
 * the dialog is still showing.
 */
package app.dialog;

import android.view.View;

public class LogoutSureListener implements View.OnClickListener {
    public final LogoutDialog dialog;

    public LogoutSureListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onSure();
        dialog.dialog.dismiss();
    }
}
