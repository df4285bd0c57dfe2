/*
 * Feeds each list reply into MediaFragment's pager, appending to owner.items. owner.page is set by
 * the fragment before the request and decides whether the pager restarts at item 0.
 */
package app.ui2;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.MediaFragment;

import java.util.ArrayList;

import app.net.callback.ApiCallback;

/**
 * A page of the media pager's list: page 1 (a refresh) starts the pager over with the new list,
 * a later page is appended to it.
 */
public class MediaLoadCallback implements ApiCallback {

    public final MediaFragment owner;

    public MediaLoadCallback(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        // Only the spinner stops; items and page stay as they were.
        if (owner.swipeRefreshLayout != null) owner.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object data) {
        // A null swipeRefreshLayout is treated as the fragment's views being gone, so the whole
        // reply is dropped.
        if (owner.swipeRefreshLayout == null) return;
        owner.swipeRefreshLayout.setRefreshing(false);
        // Any data type other than the two beans leaves list null, so only the adapter refresh
        // happens.
        ArrayList<MediaDetailsInfo> list = null;
        if (data instanceof VideoListBean) {
            list = ((VideoListBean) data).getVideoList();
        } else if (data instanceof ImageListBean) {
            list = ((ImageListBean) data).getPhotoList();
        }
        boolean refresh = owner.page == 1;
        if (refresh) {
            // The cached pages belong to the old list.
            owner.pagerAdapter.fragments.clear();
            // itemIds is cleared together with fragments so that both of the adapter's caches
            // start empty for the new list.
            owner.pagerAdapter.itemIds.clear();
        }
        if (list != null) owner.items.addAll(list);
        owner.pagerAdapter.notifyDataSetChanged();
        if (refresh) {
            // The false argument jumps straight to the first item with no scroll animation.
            owner.viewPager2.setCurrentItem(0, false);
        }
    }
}
