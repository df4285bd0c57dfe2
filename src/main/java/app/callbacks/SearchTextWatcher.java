/*
 * A TextWatcher on the search screen's input. Of its three hooks only afterTextChanged acts,
 * calling SearchMusicActivity.search with no arguments.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.jaltaren.wuyou.activity.SearchMusicActivity;

/**
 * Searches again each time the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchMusicActivity activity;

    public SearchTextWatcher(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, even a single character, triggers a call. Nothing here delays or merges the
        // calls, and the Editable is not passed on.
        activity.search();
    }
}
