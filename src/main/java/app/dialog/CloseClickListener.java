/*
 * Closes the owning dialog when its close icon is tapped, which in turn fires DismissListener.
 */
package app.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final BuyOrSeeDialog owner;

    public CloseClickListener(BuyOrSeeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
