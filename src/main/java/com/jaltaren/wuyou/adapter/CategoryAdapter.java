/*
 * Pager adapter for the wallpaper category tabs. Each page is a CategoryChildFragment given the
 * adapter's type and that category's id as arguments, and tab titles come from the same list.
 * FragmentPagerAdapter calls getItem only the first time a position is needed and then reuses that
 * fragment. Later changes to type or categories therefore do not reach pages already made.
 */
package com.jaltaren.wuyou.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaltaren.wuyou.bean.CategoryBean;
import com.jaltaren.wuyou.fragment.CategoryChildFragment;

import java.util.ArrayList;

/**
 * One CategoryChildFragment per category, with the category's name as the page title.
 */
public class CategoryAdapter extends FragmentPagerAdapter {
    public ArrayList<CategoryBean> categories;
    public int type;

    public CategoryAdapter(FragmentManager fm, ArrayList<CategoryBean> categories, int type) {
        super(fm);
        this.categories = categories;
        this.type = type;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CategoryChildFragment fragment = new CategoryChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("categoryId", categories.get(position).getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
