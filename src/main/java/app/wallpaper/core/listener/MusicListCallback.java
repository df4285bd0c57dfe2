/*
 * Completes one page request of MyCollectRingFragment's list. Both paths end the adapter's
 * load-more state and the pull-to-refresh spinner. Success also records isLastPage on the fragment
 * for the next load-more decision.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.bean.MusicListBean;
import com.jaltaren.wuyou.fragment.MyCollectRingFragment;

import app.net.callback.ApiCallback;

/**
 * Appends one page of collected rings and stops the spinners; load-more stays on while pages
 * remain.
 */
public class MusicListCallback implements ApiCallback {
    public final MyCollectRingFragment fragment;

    public MusicListCallback(MyCollectRingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String code, String msg, String data) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a MusicListBean or null. A null reply adds nothing and keeps the old
        // isLastPage, which still decides load-more below.
        MusicListBean bean = (MusicListBean) data;
        fragment.adapter.loadMoreComplete();
        if (bean != null) {
            fragment.isLastPage = bean.isLastPage();
            if (bean.getMusicList() != null) {
                fragment.adapter.addData(bean.getMusicList());
            }
        }
        // For example, isLastPage true turns load-more off, so no further page is asked for.
        fragment.adapter.setEnableLoadMore(!fragment.isLastPage);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
