/*
 * Pager for the ringtone tabs. Position n makes a RingChildFragment with types[n] as its "type"
 * argument and shows titles[n] as its tab name.
 */
package com.jaltaren.wuyou.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltaren.wuyou.fragment.RingChildFragment;

import java.util.ArrayList;

/**
 * One RingChildFragment page per music type, titled by the title at the same index.
 */
public class RingPageAdapter extends FragmentPagerAdapter {

    public ArrayList<Integer> types;
    public ArrayList<String> titles;

    public RingPageAdapter(FragmentManager fm, ArrayList<Integer> types, ArrayList<String> titles) {
        super(fm);
        this.types = types;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        RingChildFragment fragment = new RingChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count follows types alone, so titles must be at least as long. Otherwise
        // getPageTitle throws IndexOutOfBoundsException for the extra positions.
        return types.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
