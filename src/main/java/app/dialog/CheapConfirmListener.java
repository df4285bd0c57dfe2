/*
 * Accepts the discount offer. It turns the discount on in the owning activity, refreshes that
 * activity's discount view, then dismisses.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.activity.VipPayCallback;

public class CheapConfirmListener implements View.OnClickListener {
    public final CheapDialog dialog;

    public CheapConfirmListener(CheapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Set before dismiss() so CheapDismissListener keeps the activity open.
        this.dialog.confirmed = true;
        VipPayCallback vipCallback = (VipPayCallback) this.dialog.callback;
        vipCallback.activity.cheapEnabled = true;
        vipCallback.activity.cheapSelected = true;
        vipCallback.activity.updateDiscountView();
        this.dialog.dialog.dismiss();
    }
}
