/*
 * On a tap of the video row, loads a rewarded ad through the object reached from the dialog's
 * listener, then closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.ad.reward.AdRewardManager;

public class VideoClickListener implements View.OnClickListener {

    public final BuyOrSeeDialog owner;
    public VideoClickListener(BuyOrSeeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the dialog was built with an
        // AdRewardManager.RewardListener.
        AdRewardManager.RewardListener outer = (AdRewardManager.RewardListener)owner.listener;
        outer.outer.loadRewardAd();
        owner.dialog.dismiss();
    }
}
