/*
 * Opens MediaDetailsActivity from a home list tap. It passes a fixed content type of 0, the full
 * media list, the tapped position, the current page and the fragment's random category.
 */
package app.ui2;

import android.view.View;

import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.fragment.HomeFragment;

public class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows with layout type 0 open details; taps on other layout types do nothing.
        if (fragment.mediaList.get(position).getLayoutType() == 0) {
            //播放视频或图片
            MediaDetailsActivity.launch(fragment.getActivity(),
                    0,
                    fragment.mediaList,
                    position,
                    fragment.page,
                    fragment.randomCategory);

        }
    }
}
