package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.VideoDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

/**
 * Item click asks for storage permission; info is held but not read here.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter owner;
    public final MediaDetailsInfo info;

    public VideoItemClickListener(VideoDetailsActivity.VideoAdapter owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.checkStoragePermission();
    }
}
