/*
 * Bound to one page's video when it is created. The desktop and lock-screen listeners read the
 * current position instead. A click passes the stored video to the activity through the adapter.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.VideoDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

/**
 * Transparent button of a page: its video, action 4, through the permission checks.
 */
public class VideoTransparentClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter owner;
    public final MediaDetailsInfo info;

    public VideoTransparentClickListener(VideoDetailsActivity.VideoAdapter owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.checkStoragePermission(info, 4);
    }
}
