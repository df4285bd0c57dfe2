package app.ui2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.fragment.CategoryFragment;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final CategoryFragment owner;

   public RefreshListener(CategoryFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      // Rows are cleared, the page goes back to the first and load-more is re-enabled before
      // loadMedia(true), so a list that reached its end can page again.
      owner.page = 1;
      owner.childAdapter.data.clear();
      owner.childAdapter.notifyDataSetChanged();
      owner.childAdapter.setEnableLoadMore(true);
      owner.loadMedia(true);
   }
}
