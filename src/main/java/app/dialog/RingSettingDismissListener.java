/*
 * Closes the ring settings dialog on a tap by calling RingSettingDialog's own dismiss, not a
 * wrapped Dialog field.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

public final class RingSettingDismissListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public RingSettingDismissListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
