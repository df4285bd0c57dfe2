/*
 * Plays the video of the page the snap helper settles on. When scrolling stops, it finds the
 * snapped view and its adapter position. If that position differs from the activity's stored one,
 * it releases all Jzvd players and starts the new holder's player. The position is then saved for
 * the next comparison.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.activity.VideoDetailsActivity;

public class VideoScrollListener extends RecyclerView.OnScrollListener {

    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        //当前RecyclerView 是否还在滚动
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View view = activity.snapHelper.findSnapView(activity.layoutManager);
            int position = recyclerView.getChildAdapterPosition(view);
            if (activity.position != position) {
                // Releasing first stops the old page's video before the new one starts; for
                // example, settling from page 2 to page 3 stops 2, then plays 3.
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null && holder instanceof VideoDetailsActivity.VideoViewHolder) {
                    VideoDetailsActivity.VideoViewHolder viewHolder = (VideoDetailsActivity.VideoViewHolder) holder;
                    viewHolder.player.startVideo();
                }
            }
            // The position is saved even when unchanged, so settling back on the same page does
            // not restart its video.
            activity.position = position;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    }
}
