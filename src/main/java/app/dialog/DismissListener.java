/*
 * Unregisters the owning BuyOrSeeDialog from the default EventBus on every dismissal, ending its
 * EB_UpdateUserInfo subscription.
 */
package app.dialog;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

public class DismissListener implements DialogInterface.OnDismissListener {

	private final BuyOrSeeDialog owner;
	public DismissListener(BuyOrSeeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		EventBus.getDefault().unregister(owner);
	}
}
