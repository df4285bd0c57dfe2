/*
 * Appends a page of media from the list API to the details activity and refreshes its pager. The
 * activity's type decides the payload: 0 means a VideoListBean, any other value an ImageListBean.
 * Either way the last-page flag goes into isLoading, and the pull-to-refresh spinner stops on both
 * success and failure.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.WallpaperDetailsActivity;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import java.util.ArrayList;

import app.net.callback.ApiCallback;

public class VideoListCallback implements ApiCallback {
    public final WallpaperDetailsActivity activity;

    public VideoListCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> tempVideoList = new ArrayList<>();
        if (activity.type == 0) {
            VideoListBean result = (VideoListBean) data;
            if (result != null) {
                activity.isLoading = result.isLastPage();
                tempVideoList = result.getVideoList();
            }
        } else {
            ImageListBean result = (ImageListBean) data;
            if (result != null) {
                activity.isLoading = result.isLastPage();
                tempVideoList = result.getPhotoList();
            }
        }
        // A null or empty page changes nothing; for example, 5 items already shown plus 3 new ones
        // rebuild the adapter with all 8 from mediaList.
        if (tempVideoList != null && tempVideoList.size() > 0) {
            activity.mediaList.addAll(tempVideoList);
            if (activity.mediaList != null) {
                // The adapter list is rebuilt from mediaList rather than appended to, so the two
                // lists stay equal.
                activity.pagerAdapter.items.clear();
                activity.pagerAdapter.items.addAll(activity.mediaList);
                activity.pagerAdapter.notifyDataSetChanged();
            }
        }
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
