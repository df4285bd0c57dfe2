/*
 * Home screen with a three-image banner pager on top and a two-column grid of media below, loaded
 * page by page. onCreateView binds the views through Butter Knife, builds the banner and attaches
 * the grid adapter. It then wires listener objects for load-more and item clicks, and requests
 * page 1 for a random category from 1 to 8. Those listener and callback objects receive this
 * fragment, and page, randomCategory and mediaList are public fields kept for them. created is
 * true between onCreateView and onDestroy.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui2.BannerPagerAdapter;
import app.ui2.HomeItemClickListener;
import app.ui2.HomeLoadMoreListener;
import app.ui2.HomeVideoCallback;

import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.Random;

public class HomeFragment extends Fragment {
    @BindView(R.id.pager_top)
    public ViewPager pagerTop;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public Unbinder unbinder;
    public CategoryChildListAdapter adapter;
    /**
     * Set in onCreateView and cleared in onDestroy; setUserVisibleHint reads it.
     */
    public boolean created = false;
    /**
     * Reset to 1 on every onCreateView, matching the page-1 request made there.
     */
    public int page = 1;
    public boolean lastPage = false;
    /**
     * -1 until onCreateView picks a value from 1 to 8.
     */
    public int randomCategory = -1;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        unbinder = ButterKnife.bind(this, view);
        created = true;
        ArrayList<View> listViews = new ArrayList<>();
        ImageView imageView1 = new ImageView(requireContext());
        imageView1.setImageResource(R.drawable.ic_home_cool);
        ImageView imageView2 = new ImageView(requireContext());
        imageView2.setImageResource(R.drawable.ic_home_scene);
        ImageView imageView3 = new ImageView(requireContext());
        imageView3.setImageResource(R.drawable.ic_home_game);
        listViews.add(imageView1);
        listViews.add(imageView2);
        listViews.add(imageView3);
        // nextInt(8) returns 0 to 7, so the category is 1 to 8 and changes each time the view is
        // recreated.
        randomCategory = new Random().nextInt(8) + 1;
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(this, listViews);
        pagerTop.setAdapter(bannerPagerAdapter);
        pagerTop.setOffscreenPageLimit(3);
        pagerTop.setPageTransformer(false, new MyPageTransformer());
        // Starts on the middle banner (index 1 of 3) without animation.
        pagerTop.setCurrentItem(1, false);
        // The list is emptied so a recreated view starts with an empty grid. The adapter is given
        // this same list object.
        mediaList.clear();
        adapter = new CategoryChildListAdapter(mediaList, 0);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter.setOnLoadMoreListener(new HomeLoadMoreListener(this), rvList);
        adapter.onItemClickListener= new HomeItemClickListener(this);
        page = 1;
        // Asks for page 1 with the random category. The callback receives this fragment so it can
        // fill mediaList.
        ApiHelper.requestMediaList(0, 1, randomCategory, new HomeVideoCallback(this, true));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the views bound in onCreateView. unbinder is only set there, so this relies on
        // the view having been created.
        unbinder.unbind();
        created = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs; visibility changes trigger no loading here.
        if (created && isVisibleToUser) {
            System.out.println("isVisibleToUser===========" + isVisibleToUser);
        }
        System.out.println("isCreate=====" + created + "isVisibleToUser===========" + isVisibleToUser);
    }
}
