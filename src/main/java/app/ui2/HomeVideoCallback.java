/*
 * Applies one response of home videos to HomeFragment, either replacing the list on refresh or
 * appending a page. The page's videos are shuffled in place first. Load-more is then switched by
 * the server's last-page flag.
 */
package app.ui2;

import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Collections;

import app.net.callback.ApiCallback;

public class HomeVideoCallback implements ApiCallback {

    public final HomeFragment fragment;
    /**
     * True replaces mediaList and resets the adapter's data; false appends the page to the
     * adapter.
     */
    public final boolean refresh;

    public HomeVideoCallback(HomeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        // Only ends the pending load; the shown list is left unchanged.
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        VideoListBean bean = (VideoListBean) data;
        if (bean != null) {
            // The last-page flag decides load-more at the end.
            fragment.lastPage = bean.isLastPage();
            Collections.shuffle(bean.getVideoList());
            list = bean.getVideoList();
        }
        if (list != null && list.size() > 0) {
            fragment.adapter.loadMoreComplete();
            if (refresh) {
                // mediaList is cleared and refilled before setNewData, keeping it matched with the
                // rows that HomeItemClickListener indexes.
                fragment.mediaList.clear();
                fragment.mediaList.addAll(list);
                fragment.adapter.setNewData(fragment.mediaList);
            } else {
                fragment.adapter.addData(list);
            }
        } else {
            // An empty page turns load-more off first; the setting that follows is what finally
            // applies.
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(false);
        }
        // With a null bean, lastPage keeps the value from an earlier response.
        fragment.adapter.setEnableLoadMore(!fragment.lastPage);
    }
}
