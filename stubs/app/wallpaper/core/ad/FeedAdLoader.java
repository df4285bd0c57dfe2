/*
 * Stand-in for the feed-ad loader of the ad SDK (not served by any registry): no ad is served here,
 * so the container it is given stays empty.
 */
package app.wallpaper.core.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class FeedAdLoader {
    public FeedAdLoader(Activity activity) {
    }

    public void loadAd(FrameLayout container) {
    }
}
