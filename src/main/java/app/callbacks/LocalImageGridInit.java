/*
 * Sets up the local image grid of LocalImageListActivity as a Runnable. It touches views, so it
 * belongs on the UI thread. It wraps the images in an adapter, lays them out three per row, and
 * opens the detail screen on tap.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;
import com.jaltaren.wuyou.activity.LocalImageListActivity;
import com.jaltaren.wuyou.adapter.LocalImageListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

public class LocalImageGridInit implements Runnable {
    public final LocalImageListActivity activity;

    public LocalImageGridInit(LocalImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter reads activity.images as that list stands when this runs.
        activity.adapter = new LocalImageListAdapter(activity.images);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        activity.recyclerView.setLayoutManager(layoutManager);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.onItemClickListener= new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole list plus the tapped index, so the detail screen receives every
                // image and knows which one was chosen.
                activity.startActivity(new Intent(activity, ImageDetailsActivity.class)
                        .putExtra("videos", activity.images).putExtra("position", position));
            }
        };
    }
}
