/*
 * Types an address into the test web screen and checks that the sure button loads it.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTestActivityTest {

    @Test
    public void sureLoadsTheTypedAddress() {
        WebViewTestActivity activity = Robolectric.buildActivity(WebViewTestActivity.class).setup().get();
        activity.et_content.setText("https://example.org/page");
        activity.tv_sure.performClick();
        // The WebView shadow records the last URL that loadUrl was given.
        assertEquals("https://example.org/page", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
