/*
 * Opens MediaDetailsActivity from a CategoryFragment list tap. It passes the whole media list and
 * the tapped position, along with the fragment's content type, current page and category id.
 */
package app.ui2;

import android.view.View;

import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public final class CategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CategoryFragment owner;

    public CategoryItemClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose layout type is not 0 are ignored. position indexes mediaList, so that list
        // must line up with the adapter's rows.
        if (owner.mediaList.get(position).getLayoutType() == 0) {
            //播放视频或图片
            MediaDetailsActivity.launch(owner.getActivity(), owner.contentType, owner.mediaList, position, owner.page, owner.categoryId);
        }

    }
}
