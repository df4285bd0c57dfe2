/*
 * Handles the start dialog's confirm tap. It records the tap, asks AdRewardManager for ads, then
 * dismisses the dialog, so AdDismissListener runs with the flag already set.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.MainAdCallback;
import com.hhjz.adlib.HHADSDK;

import app.ad.reward.AdRewardManager;
import app.login.UserPrefs;

public class AdConfirmClickListener implements View.OnClickListener {
    public final AdStartDialog dialog;

    public AdConfirmClickListener(AdStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Must come before dismiss() below, because AdDismissListener reads this flag while the
        // dialog closes.
        this.dialog.adClicked = true;
        AdStartDialog.AdCallback callback = this.dialog.callback;
        // A set callback must be a MainAdCallback, or the cast throws; its activity loads the
        // inner ad.
        if (callback != null) {
            (new AdRewardManager(((MainAdCallback) callback).activity)).loadInnerAd();
        }

        // A reward ad loads only when the app config value is not "1" and the user has no active
        // membership: no user info, a member status other than "1", or a member end time already
        // reached.
        if (!"1".equals(UserPrefs.getAppConfig(this.dialog.context).getValue()) && (HHADSDK.getUserInfo(this.dialog.context) == null || !"1".equals(HHADSDK.getUserInfo(this.dialog.context).getMemberStatus()) || System.currentTimeMillis() >= HHADSDK.getUserInfo(this.dialog.context).getMemberEnd())) {
            (new AdRewardManager(this.dialog.context)).loadRewardAd();
        }

        this.dialog.dialog.dismiss();
    }
}
