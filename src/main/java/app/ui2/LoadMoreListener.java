/*
 * Moves CategoryFragment to the next page and loads it in append mode while its adapter allows
 * more.
 */
package app.ui2;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public final class LoadMoreListener implements BaseQuickAdapter.OnLoadMoreListener {
   public final CategoryFragment owner;

   public LoadMoreListener(CategoryFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onLoadMore() {
      if (owner.childAdapter.loadMoreEnable) {
         // The page is incremented before loadMedia(false), which therefore requests the new page
         // number.
         owner.page++;
         owner.loadMedia(false);
      }

   }
}
