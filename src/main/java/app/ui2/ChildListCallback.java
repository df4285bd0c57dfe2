/*
 * Applies one page of a CategoryChildFragment list request. For content type 0 the result is cast
 * to VideoListBean, otherwise to ImageListBean. The page's items are shuffled and appended to the
 * adapter. Both outcomes stop the refresh spinner and complete the adapter's pending load.
 */
package app.ui2;

import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;

import java.util.ArrayList;
import java.util.Collections;

import app.net.callback.ApiCallback;

public class ChildListCallback implements ApiCallback {

    public final CategoryChildFragment fragment;

    public ChildListCallback(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        // Ending the spinner and the pending load leaves the list as it was, so another pull or
        // scroll can retry.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (fragment.contentType == 0) {
            VideoListBean bean = (VideoListBean) data;
            if (bean != null) {
                // Here the fragment's loading field holds the server's last-page flag, and the
                // final load-more switch reads it.
                fragment.loading = bean.isLastPage();
                // Shuffles the bean's own list in place, so the rows within a page appear in
                // random order.
                Collections.shuffle(bean.getVideoList());
                list = bean.getVideoList();
            }
        } else {
            ImageListBean bean = (ImageListBean) data;
            if (bean != null) {
                fragment.loading = bean.isLastPage();
                Collections.shuffle(bean.getPhotoList());
                list = bean.getPhotoList();
            }
        }
        // A null or empty list first turns load-more off, but the last-page check below decides
        // the final state.
        if (list != null && list.size() > 0) {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.addData(list);
        } else {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(false);
        }
        // Load-more stays enabled unless the last page was reached. With a null bean, loading
        // keeps the value from the previous response.
        fragment.adapter.setEnableLoadMore(!fragment.loading);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
