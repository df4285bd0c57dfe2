/*
 * Completes one page request of MyCollectWallpaperFragment's list. Both reply classes provide
 * isLastPage and a MediaDetailsInfo list, so one path follows the cast. Both success and failure
 * end load-more and the refresh spinner.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;

import app.net.callback.ApiCallback;

/**
 * Appends one page of collected wallpapers (a VideoListBean for type 0, else an ImageListBean)
 * and stops the spinners; load-more stays on while pages remain.
 */
public class WallpaperListCallback implements ApiCallback {
    public final MyCollectWallpaperFragment fragment;

    public WallpaperListCallback(MyCollectWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        // A failed page leaves isLastPage and the list untouched.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> list = null;
        // type is read when the reply arrives, so it must be the same as when the request was
        // sent; a reply of the other class throws ClassCastException.
        if (fragment.type == 0) {
            VideoListBean bean = (VideoListBean) data;
            // A null reply keeps the old isLastPage and adds nothing.
            if (bean != null) {
                fragment.isLastPage = bean.isLastPage();
                list = bean.getVideoList();
            }
        } else {
            ImageListBean bean = (ImageListBean) data;
            if (bean != null) {
                fragment.isLastPage = bean.isLastPage();
                list = bean.getPhotoList();
            }
        }
        fragment.adapter.loadMoreComplete();
        // An empty page isn't passed to addData. For example, a last page with no items only turns
        // load-more off.
        if (list != null && list.size() > 0) {
            fragment.adapter.addData(list);
        }
        fragment.adapter.setEnableLoadMore(!fragment.isLastPage);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
