package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipActivityDq;

/**
 * Routes any click to clickChooseAliPay.
 */
public final class AliPayClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public AliPayClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; payTypeView is always passed.
        activity.clickChooseAliPay(activity.payTypeView);
    }
}
