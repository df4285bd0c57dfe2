package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

/**
 * Routes any click to clickButtons as a tap on wxPayButton.
 */
public final class WxPayClickListener implements View.OnClickListener {
    public final BecomeVipNewActivity activity;

    public WxPayClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; wxPayButton is always passed.
        activity.clickButtons(activity.wxPayButton);
    }
}
