/*
 * Makes one view visible when run; WithdrawBindDialog posts it with a delay. The dialog argument
 * is not kept.
 */
package app.dialog;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(WithdrawBindDialog dialog, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setVisibility(View.VISIBLE);
    }
}
