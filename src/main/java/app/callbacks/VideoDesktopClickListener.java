/*
 * Holds the activity itself and looks up the video at the activity's current position on each
 * click. Unlike the transparent button, it therefore follows whichever page is on screen at tap
 * time.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.VideoDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

/**
 * Desktop button: the current video, action 2, through the permission checks.
 */
public class VideoDesktopClickListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDesktopClickListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // position must be a valid index into videos, or get throws.
        MediaDetailsInfo videoBean = activity.videos.get(activity.position);
        activity.checkStoragePermission(videoBean, 2);
    }
}
