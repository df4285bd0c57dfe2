package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipActivityDq;

/**
 * Routes any click to clickAgree with agreeView.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final BecomeVipActivityDq activity;

    public AgreeClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.clickAgree(activity.agreeView);
    }
}
