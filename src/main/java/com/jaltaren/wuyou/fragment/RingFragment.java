/*
 * Hosts a tab bar over a pager of music lists, one page per category, with the five category
 * titles shuffled each time the view is built. Each title is mapped to its type number, and after
 * the shuffle the types list is rebuilt from the titles so both lists stay aligned by index for
 * RingPageAdapter. Any change of hidden state, and any loss of user visibility, calls
 * CommonUtils.stopMusic. The search label opens SearchMusicActivity.
 */
package com.jaltaren.wuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltaren.wuyou.activity.SearchMusicActivity;
import com.jaltaren.wuyou.adapter.RingPageAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.wallpaper.core.listener.RingPageChangeListener;
import app.login.CommonUtils;

public class RingFragment extends Fragment
{

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    public Unbinder unbinder;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public RingPageAdapter pageAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_ring, null);
        unbinder = ButterKnife.bind(this, root);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("最热");
        titles.add("抖音热歌");
        titles.add("搞笑");
        titles.add("网络流行");
        titles.add("怀旧老歌");

        // Keys must match the title strings exactly, since types are looked up by title.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("最热", 0);
        map.put("抖音热歌", 1);
        map.put("搞笑", 2);
        map.put("网络流行", 3);
        map.put("怀旧老歌", 4);
        // Only titles is shuffled; for example, if "搞笑" lands first, types gets 2 at index 0.
        Collections.shuffle(titles);

        ArrayList<Integer> types = new ArrayList<>();
        for(int i = 0; i < titles.size(); i++)
        {
            types.add(map.get(titles.get(i)));
        }

        pageAdapter = new RingPageAdapter(getChildFragmentManager(), types, titles);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new RingPageChangeListener(this));
        // With 5 titles the limit is 4, so every category page stays alive while swiping.
        if(titles.size() > 1)
        {
            viewPager.setOffscreenPageLimit(titles.size() - 1);
        }
        return root;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing.
        CommonUtils.stopMusic();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only losing visibility stops music; becoming visible does nothing extra.
        if(!isVisibleToUser)
        {
            CommonUtils.stopMusic();
        }
    }

    /**
     * The binding routes taps on tv_search here through a debouncing click listener.
     */
    @OnClick({R.id.tv_search})
    public void clickSearch()
    {
        startActivity(new Intent(getActivity(), SearchMusicActivity.class));
    }
}
