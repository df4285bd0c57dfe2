/*
 * Checks that Placeholder103Activity sets up and shows a single FrameLayout as its content view.
 */
package com.jaltaren.wuyou.placeholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderScreenTest {

    @Test
    public void placeholderScreenShowsItsLayout() {
        Placeholder103Activity activity = Robolectric.buildActivity(Placeholder103Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one child under the content view, and it is a FrameLayout.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
