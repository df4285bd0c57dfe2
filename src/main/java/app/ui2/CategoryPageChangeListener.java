/*
 * Reacts to page selection in CategoryFragment's pager; scroll progress and scroll state changes
 * are ignored.
 */
package app.ui2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jaltaren.wuyou.fragment.CategoryFragment;

import app.ad.reward.AdRewardManager;

public class CategoryPageChangeListener implements ViewPager.OnPageChangeListener {

    public final CategoryFragment fragment;

    public CategoryPageChangeListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A new AdRewardManager is built on every selection, and its inner ad is loaded before any
        // visibility change.
        new AdRewardManager(fragment.getActivity()).loadInnerAd();
        // Only content type 0 shows the fixed row and the dynamic pager and hides the refresh
        // layout; other types leave visibility as it was.
        if (fragment.contentType == 0) {
            fragment.llFixed.setVisibility(View.VISIBLE);
            fragment.swipeRefreshLayout.setVisibility(View.GONE);
            fragment.viewPagerOfDynamic.setVisibility(View.VISIBLE);
        }
    }
}
