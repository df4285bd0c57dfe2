/*
 * Requests the next page of home videos when the adapter asks for more rows.
 */
package app.ui2;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.HomeFragment;

import util.ApiHelper;

public class HomeLoadMoreListener implements BaseQuickAdapter.OnLoadMoreListener {

    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.adapter.loadMoreEnable) {
            // The page is pre-incremented, so page 1 requests 2, and a failed request does not
            // roll it back. Results reach HomeVideoCallback in append mode.
            ApiHelper.requestMediaList(0, ++fragment.page,
                    fragment.randomCategory, new HomeVideoCallback(fragment, false));
        }
    }
}
