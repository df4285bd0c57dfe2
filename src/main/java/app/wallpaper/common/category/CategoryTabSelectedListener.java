/*
 * TabLayout listener for the category screen. A tab choice drives the ViewPager, and the selected
 * state of the TextView inside each tab's custom view is toggled, so any selected-state styling on
 * that label applies.
 */
package app.wallpaper.common.category;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.fragment.CategoryFragment;

/**
 * 分类tab切换：翻到所选分类页，只标记所选tab的文字
 */
public class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ViewPager viewPager;

    public CategoryTabSelectedListener(CategoryFragment fragment, ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only the tab-to-page direction is handled in this listener.
        viewPager.setCurrentItem(tab.getPosition());
        // Every tab must have a custom view containing R.id.textView, or this line throws a
        // NullPointerException.
        TextView textView = tab.getCustomView().findViewById(R.id.textView);
        textView.setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = tab.getCustomView().findViewById(R.id.textView);
        textView.setSelected(false);
    }

    /**
     * Tapping the tab that is already selected does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
