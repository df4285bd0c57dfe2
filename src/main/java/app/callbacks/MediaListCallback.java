/*
 * Loads one page of videos or photos for the category screen and feeds it to
 * activity.categoryAdapter. The activity's type picks which bean the payload is cast to. A refresh
 * replaces activity.mediaList, while a later page is appended. The adapter's load-more switch
 * follows the page's last-page flag.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import java.util.ArrayList;
import java.util.Collections;

import app.net.callback.ApiCallback;

public class MediaListCallback implements ApiCallback {

    public final CategoryDetailsActivity activity;
    /**
     * True for a first or pull-to-refresh load, false when loading the next page.
     */
    public final boolean isRefresh;

    public MediaListCallback(CategoryDetailsActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {
        // Ends the adapter's loading indicator so another load can be attempted.
        activity.categoryAdapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object o) {
        ArrayList<MediaDetailsInfo> items = new ArrayList<>();
        // Type 0 is read as a video page; any other type is read as a photo page.
        if (activity.type == 0) {
            VideoListBean data = (VideoListBean) o;
            if (null != data) {
                // activity.isLoading holds the server's last-page flag, and it later decides
                // whether load-more stays on.
                activity.isLoading = data.isLastPage();
                // Each page is shuffled in place before it is shown, so its order differs from the
                // server's.
                Collections.shuffle(data.getVideoList());
                items = data.getVideoList();
            }
        } else {
            ImageListBean data = (ImageListBean) o;
            if (null != data) {
                activity.isLoading = data.isLastPage();
                Collections.shuffle(data.getPhotoList());
                items = data.getPhotoList();
            }
        }
        // A null payload leaves items as the empty list, so it takes the else branch.
        if (null != items && items.size() > 0) {
            activity.categoryAdapter.loadMoreComplete();
            // A refresh clears and refills mediaList and rebinds it. Otherwise only the new page
            // is added, for example page 2 with 20 items grows the list by 20.
            if (isRefresh) {
                activity.mediaList.clear();
                activity.mediaList.addAll(items);
                activity.categoryAdapter.setNewData(activity.mediaList);
            } else activity.categoryAdapter.addData(items);
        } else {
            activity.categoryAdapter.loadMoreComplete();
            activity.categoryAdapter.setEnableLoadMore(false);
        }
        // Runs on every success path and sets the final load-more state, so a last page (isLoading
        // true) turns load-more off and any other page turns it back on.
        activity.categoryAdapter.setEnableLoadMore(!activity.isLoading);
    }

}
