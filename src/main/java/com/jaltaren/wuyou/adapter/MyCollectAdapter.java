/*
 * Pager for the collection screen: each entry of pages picks the fragment, its "type" argument and
 * its tab title, and the page count is the list's length.
 */
package com.jaltaren.wuyou.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltaren.wuyou.fragment.MyCollectRingFragment;
import com.jaltaren.wuyou.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;

/**
 * The collection pages by key: 0 the collected wallpapers (type 0), 1 the collected rings (type 2).
 */
public class MyCollectAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> pages;

    public MyCollectAdapter(FragmentManager fm, ArrayList<Integer> pages) {
        super(fm);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any key other than 0 counts as rings. For pages [0, 1], page 0 is wallpapers with type 0
        // and page 1 is rings with type 2; a key of 5 would also give rings.
        Fragment fragment = pages.get(position) == 0 ? new MyCollectWallpaperFragment() : new MyCollectRingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pages.get(position) == 0 ? 0 : 2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position) == 0 ? "壁纸" : "铃声";
    }
}
