package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

/**
 * Routes any click to clickButtons as a tap on aliPayButton.
 */
public final class AliPayClickListener implements View.OnClickListener {
    public final BecomeVipNewActivity activity;

    public AliPayClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; aliPayButton is always passed.
        activity.clickButtons(activity.aliPayButton);
    }
}
