/*
 * Holds the video adapter. A click calls onBackPressed on the adapter's activity, so the item's
 * back button and the system back key behave the same.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.VideoDetailsActivity;

/**
 * Back button inside a video item; it delegates to the owning activity.
 */
public class VideoBackClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter owner;

    public VideoBackClickListener(VideoDetailsActivity.VideoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
