/*
 * On the confirm tap, starts loading a reward ad for the activity carried by the
 * WithdrawSuccessCallbackImpl, then dismisses without waiting for the ad.
 */
package app.dialog;

import android.view.View;

import app.WithdrawSuccessCallbackImpl;
import app.ad.reward.AdRewardManager;

public class WithdrawSuccessConfirmListener implements View.OnClickListener {
    public final WithdrawSuccessDialog dialog;

    public WithdrawSuccessConfirmListener(WithdrawSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback must be a WithdrawSuccessCallbackImpl; any other type fails this cast and
        // the dialog stays open.
        AdRewardManager rewardManager = new AdRewardManager(((WithdrawSuccessCallbackImpl) this.dialog.callback).owner.activity);
        rewardManager.loadRewardAd();
        this.dialog.dialog.dismiss();
    }
}
