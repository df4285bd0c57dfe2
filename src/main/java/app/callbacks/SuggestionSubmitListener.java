/*
 * Any click on the bound view calls SuggestionActivity.submit; the view argument is not used, so
 * all submit behaviour lives in that method.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.SuggestionActivity;

public final class SuggestionSubmitListener implements View.OnClickListener {
    public final SuggestionActivity activity;

    public SuggestionSubmitListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
