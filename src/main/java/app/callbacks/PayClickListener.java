package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipActivityDq;

/**
 * Routes any click to clickPay.
 */
public final class PayClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public PayClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; subscribeButton is always passed.
        activity.clickPay(activity.subscribeButton);
    }
}
