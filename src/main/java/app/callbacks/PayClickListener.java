package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

/**
 * Routes any click to clickButtons as a tap on tv_subscribe.
 */
public final class PayClickListener implements View.OnClickListener {
    public final BecomeVipNewActivity activity;

    public PayClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; tv_subscribe is always passed.
        activity.clickButtons(activity.tv_subscribe);
    }
}
