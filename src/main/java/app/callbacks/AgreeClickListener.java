/*
 * Forwards a click from another view to the activity's tv_vipService, so whatever click listener
 * that view has runs as if it had been tapped directly.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;

/**
 * Routes any click to the member agreement link, tv_vipService.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final BecomeVipNewActivity activity;

    public AgreeClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.tv_vipService.performClick();
    }
}
