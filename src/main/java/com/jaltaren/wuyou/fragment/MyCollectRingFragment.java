/*
 * Shows a paged list of collected rings for the collect type passed in the "type" argument. Each
 * page comes from ApiHelper.getCollectList with a MusicListCallback built on this fragment. page
 * is reset to 1 on view creation and refresh and advanced by load-more, which stops once
 * isLastPage is true. Tapping a row selects it and starts a MusicDownloadTask thread for that
 * position; tapping the selected row again deselects it and stops playback. Row buttons start a
 * reward ad for download, flip the like flag, or post an EB_SetRing event with the ring's id and
 * audio URL.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.adapter.MusicListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.EB_SetRing;
import com.jaltaren.wuyou.bean.MusicBean;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;

import app.ad.reward.AdRewardManager;
import app.music.MusicDownloadTask;
import app.wallpaper.core.listener.LikeCallback;
import app.wallpaper.core.listener.MusicListCallback;
import app.login.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class MyCollectRingFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MusicListAdapter adapter;

    /**
     * Collect type sent to getCollectList; 0 when no arguments are given.
     */
    public int collectType = 0;

    /**
     * 1-based page number of the last request.
     */
    public int page = 1;
    public boolean isLastPage = false;


    public ArrayList<MusicBean> musicList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring_collect, null);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (getArguments() != null) {
            // get returns Object, so this cast unboxes: a non-Integer value throws
            // ClassCastException, and a missing key gives null and a NullPointerException.
            collectType = (int) getArguments().get("type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A view made again starts over from the first page.
        musicList.clear();
        page = 1;
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, stops playback, deselects the row and empties
                // musicList (and the rows shown) before refetching.
                page = 1;
                CommonUtils.stopMusic();
                adapter.selectedPosition = -1;
                musicList.clear();
                adapter.notifyDataSetChanged();
                ApiHelper.getCollectList(collectType, page, new MusicListCallback(MyCollectRingFragment.this));

            }
        });

        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // selectedPosition of -1 means no row is selected. Example: with row 3 selected,
                // tapping 5 redraws rows 3 and 5, sets selectedPosition to 5 and starts a download
                // for 5. Tapping 5 again sets -1, redraws it and stops the music.
                if (adapter.selectedPosition == position) {
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(position);
                    CommonUtils.stopMusic();
                } else {
                    if (adapter.selectedPosition != -1) {
                        int lastPosition = adapter.selectedPosition;
                        adapter.selectedPosition = position;
                        adapter.notifyItemChanged(lastPosition);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    } else {
                        adapter.selectedPosition = position;
                        adapter.notifyItemChanged(position);
                    }
                    // Downloading runs off the main thread, and each tap that selects a row starts
                    // a thread of its own.
                    Thread thread = new Thread(new MusicDownloadTask(adapter, position));
                    thread.start();
                }
            }
        };

        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case com.hhjz.adlib.R.id.ll_download:

                        // Download goes through a reward ad that is given this ring's id and audio
                        // URL.
                        new AdRewardManager(getActivity()).showRewardAd(adapter.data.get(position).getId(), adapter.data.get(position).getAudioUrl(), 5, 2);

                        break;
                    case R.id.ll_collection:
                        //        收藏
                        ApiHelper.setLike(adapter.data.get(position).getId(), !adapter.data.get(position).isLike(), 2, new LikeCallback(MyCollectRingFragment.this, position));
                        break;
                    case R.id.ll_set:
                        EventBus.getDefault().post(new EB_SetRing(adapter.data.get(position).getId(), adapter.data.get(position).getAudioUrl()));
                        break;
                }
                return false;
            }
        };

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is bumped before the request, so page always names the page being
                // fetched. Example: after page 1, load-more sets 2 and requests it.
                if (!isLastPage) {
                    page++;
                    ApiHelper.getCollectList(collectType, page, new MusicListCallback(MyCollectRingFragment.this));

                }
            }
        }, recyclerView);

        // First load of page 1, once all listeners are in place.
        ApiHelper.getCollectList(collectType, page, new MusicListCallback(MyCollectRingFragment.this));
        return view;
    }
}
