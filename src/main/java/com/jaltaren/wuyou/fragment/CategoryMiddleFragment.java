/*
 * Hosts a two-page ViewPager with two CategoryTitleView tabs above it. Tab clicks are passed to
 * listener objects that receive this fragment. Each page change calls selectTab, so the
 * highlighted tab follows the pager, and also loads an inner ad. The nested adapter creates
 * CategoryFragment pages carrying a "type" argument of 0 or 1 and caches them by position.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ad.reward.AdRewardManager;
import app.ui2.FirstTabClickListener;
import app.ui2.SecondTabClickListener;

import com.jaltaren.wuyou.widget.CategoryTitleView;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CategoryMiddleFragment extends Fragment {
    public ViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public CategoryTitleView dynamicTab;
    public CategoryTitleView staticTab;

    public static final int defaultPage = 0;

    /**
     * Position 0 highlights the dynamic tab and 1 the static tab; any other value clears both. The
     * tab fields must already be set by onCreateView.
     */
    public final void selectTab(int position) {
        dynamicTab.setSelected(position == 0);
        staticTab.setSelected(position == 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_category, null);
        dynamicTab = layout.findViewById(R.id.ll_dynamic);
        staticTab= layout.findViewById(R.id.ll_static);
        viewPager = layout.findViewById(R.id.viewPager);
        // The tab types 0 and 1 match the page positions and the type values that
        // CategoryPagerAdapter passes to its pages.
        dynamicTab.setType(0);
        staticTab.setType(1);
        dynamicTab.setOnClickListener(new FirstTabClickListener(this));
        staticTab.setOnClickListener(new SecondTabClickListener(this));

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes. A new AdRewardManager is built on
                // every selection.
                selectTab(position);
                AdRewardManager adRewardManager = new AdRewardManager(getActivity());
                adRewardManager.loadInnerAd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the initial page, so page 0's tab is
        // highlighted here directly.
        selectTab(defaultPage);

        return layout;
    }

    /**
     * Its page count and each page's "type" argument both come from tabTypes, so this list alone
     * fixes the set of pages.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Integer> tabTypes;
        public HashMap<Integer, Fragment> fragments;

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
            // Two entries give getCount() == 2. The value at a position becomes that page's "type"
            // argument, e.g. position 1 gets type 1.
            Integer[] cateTypes = new Integer[]{0, 1};
            tabTypes = new ArrayList<>(Arrays.asList(cateTypes));
            fragments = new HashMap<>();
        }

        @Override
        public int getCount() {
            return tabTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A cached fragment for the position is reused; otherwise a new CategoryFragment is
            // made. Either way it receives a fresh bundle with the type and is stored under its
            // position.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("type", tabTypes.get(position));
            if (fragment == null) {
                fragment = new CategoryFragment();
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the position as text, "0" or "1".
            return "" + position;
        }
    }
}
