/*
 * Closes the discount dialog without setting confirmed, so CheapDismissListener treats the close
 * as a decline and finishes the activity.
 */
package app.dialog;

import android.view.View;

public class CheapCloseListener implements View.OnClickListener {
    public final CheapDialog dialog;

    public CheapCloseListener(CheapDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dialog.dismiss();
    }
}
