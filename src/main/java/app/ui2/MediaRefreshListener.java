/*
 * Restarts a MediaFragment list from page 1 on pull-to-refresh.
 */
package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.fragment.MediaFragment;

import util.ApiHelper;

public final class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final MediaFragment owner;

   public MediaRefreshListener(MediaFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // A page of -1 blocks refreshing, and the spinner is just stopped.
      if (owner.page == -1) {
         owner.swipeRefreshLayout.setRefreshing(false);
      } else {
         // Old items are cleared and the pager is notified before the request. initialized is
         // reset before the first page goes to MediaLoadCallback.
         owner.initialized = false;
         owner.items.clear();
         owner.pagerAdapter.notifyDataSetChanged();
         owner.page = 1;
         ApiHelper.requestMediaList(owner.type, owner.page, owner.categoryId, new MediaLoadCallback(owner));
      }

   }
}
