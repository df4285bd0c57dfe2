/*
 * Keeps ImageDetailsActivity.position in step with the image that the snap helper centres in the
 * list.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;

public class SnapPositionScrollListener extends RecyclerView.OnScrollListener {

    public final ImageDetailsActivity activity;

    public SnapPositionScrollListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The position is updated only once scrolling stops, not during a fling or drag, so it
        // always names the item the list settled on.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = recyclerView.getChildAdapterPosition(activity.snapHelper.findSnapView(activity.layoutManager));
            activity.position = position;
        }
    }

    /**
     * Intentionally empty; only the settle event matters.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

}
