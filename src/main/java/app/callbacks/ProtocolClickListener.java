/*
 * Opens WebViewActivity with argument 2 whenever the bound view is clicked, passing the
 * BecomeVipNewActivity itself as the context; the clicked view is ignored.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

public final class ProtocolClickListener implements View.OnClickListener {
    public final BecomeVipNewActivity activity;

    public ProtocolClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(activity, 2);
    }
}
