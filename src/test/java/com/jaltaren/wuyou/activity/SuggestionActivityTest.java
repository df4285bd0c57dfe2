/*
 * Opens the suggestion screen, types three characters and submits them, checking the title, the
 * live character counter and that a valid submit closes the screen.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Test
    public void opensWithViewsBoundAndTitleSet() {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        assertEquals("意见建议", activity.tv_title.getText().toString());
        // initView's watcher runs on the bound et_content and writes the bound tv_count.
        activity.et_content.setText("abc");
        // Three characters against the 200 limit give "3/200".
        assertEquals("3/200", activity.tv_count.getText().toString());
        // The bound submit button reaches submit(), which closes the screen on valid text.
        activity.tv_submit.performClick();
        // "abc" passes submit's check, so the screen finishes.
        assertEquals(true, activity.isFinishing());
    }
}
