/*
 * Reacts to each page selection of MediaFragment's pager by updating the owner's position, page
 * counter and button visibility. It reads and writes the owner's fields directly and keeps no
 * state of its own.
 */
package main.feature.wallpaper.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jaltaren.wuyou.fragment.MediaFragment;

import app.ui2.MediaLoadCallback;
import util.ApiHelper;

/**
 * Page changes of the media pager: keeps the fragment's position, lets the adapter play the page,
 * loads the next page of the list at its end, and shows the desktop and lock buttons only on
 * content pages.
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MediaFragment owner;

    public PageChangeListener(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (owner.items == null || owner.items.size() == 0) {
            return;
        }
        owner.position = position;
        owner.pagerAdapter.onPageSelected(position);
        // A page of -1 means the list came without paging (e.g. collections).
        if (position == owner.items.size() - 1 && owner.page != -1) {
            // Increments owner.page before the request: at page 1 with ten items, selecting
            // position 9 requests page 2 and leaves page at 2.
            ApiHelper.requestMediaList(owner.type, ++owner.page, owner.categoryId, new MediaLoadCallback(owner));
        }
        // The buttons show only when the selected item's layout type is 0.
        int visibility = owner.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE;
        owner.rl_setLock.setVisibility(visibility);
        owner.rl_setDesktop.setVisibility(visibility);
    }
}
