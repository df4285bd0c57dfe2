/*
 * On a tap of the VIP row, calls UserPrefs.launchLoginOrVip with 1 and the context reached through
 * the dialog's listener, then closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.ad.reward.AdRewardManager;
import app.login.UserPrefs;

public class VipClickListener implements View.OnClickListener {

    public final BuyOrSeeDialog owner;

    public VipClickListener(BuyOrSeeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.launchLoginOrVip(((AdRewardManager.RewardListener)owner.listener).outer.context, 1);
        owner.dialog.dismiss();
    }
}
