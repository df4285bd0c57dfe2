/*
 * Shows the collection screen as two pages, 0 and 1, in a ViewPager linked to a TabLayout whose
 * tabs use a custom text view. The selected tab's text takes the collect_tab_text_true style and
 * the other tab the false style. The starting page comes from the index extra.
 */
package com.jaltaren.wuyou.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltaren.wuyou.adapter.MyCollectAdapter;
import com.jaltaren.wuyou.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    public MyCollectAdapter adapter;
    /**
     * The page whose tab is styled as selected before any selection event fires.
     */
    public static final int defaultIndex = 0x00;
    public int currentIndex = defaultIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        setTitleText("我的收藏");
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the extras lack index.
            currentIndex = getIntent().getExtras().getInt("index");
        }
        Integer[] arr = {0, 1};
        List<Integer> list = Arrays.asList(arr);
        ArrayList<Integer> dataList = new ArrayList<>(list);
        adapter = new MyCollectAdapter(getSupportFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are set here, so getCustomView is non-null in the listener below. Tab 0
        // gets the selected style whatever currentIndex is.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_tab_home_item);
            TextView textView = tab.getCustomView().findViewById(R.id.textView);
            if (i == defaultIndex) {
                textView.setTextAppearance(MyCollectActivity.this, R.style.collect_tab_text_true);
            } else {
                textView.setTextAppearance(MyCollectActivity.this, R.style.collect_tab_text_false);
            }
            textView.setText(adapter.getPageTitle(i));
        }
        // Registered before setCurrentItem, so starting at index 1 fires onTabSelected for tab 1
        // and onTabUnselected for tab 0, which fixes the initial styles.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                TextView textView = tab.getCustomView().findViewById(R.id.textView);
                textView.setTextAppearance(MyCollectActivity.this, R.style.collect_tab_text_true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.textView);
                textView.setTextAppearance(MyCollectActivity.this, R.style.collect_tab_text_false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 covers both pages, so switching tabs does not destroy either page's view.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);
    }


}
