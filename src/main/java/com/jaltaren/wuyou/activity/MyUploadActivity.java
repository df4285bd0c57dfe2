/*
 * Upload screen built from a ViewPager of MyUploadResourcesFragment pages and a TabLayout tied to
 * it. titles sets both the tab count and each page's type argument, so tab order and type numbers
 * must stay in step.
 */
package com.jaltaren.wuyou.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.fragment.MyUploadResourcesFragment;
import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

/**
 * 我的上传: one tab per resources type (0 videos, 1 pictures, 2 rings).
 */
public class MyUploadActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * The index is the type passed to each page: 0 视频, 1 图片, 2 铃声. Adding a title adds a page with
     * the next type.
     */
    public static final String[] titles = {"视频", "图片", "铃声"};

    @Override
    public int getLayoutId() {
        // Reuses the collect screen's layout, which must contain both tabLayout and viewPager.
        return R.layout.activity_my_collect;
    }

    @Override
    public void initData() {
        setTitleText("我的上传");
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so each page's fragment and its type argument are created once and then
        // reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                MyUploadResourcesFragment fragment = new MyUploadResourcesFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle, so it must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 with three pages keeps every page alive once created, so switching tabs
        // doesn't rebuild or reload them.
        viewPager.setOffscreenPageLimit(titles.length);
    }
}
