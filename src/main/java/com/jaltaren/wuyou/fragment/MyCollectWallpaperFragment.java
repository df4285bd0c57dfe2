/*
 * Shows the user's collected wallpapers of one type in a two-column grid, fetched page by page
 * through ApiHelper.getCollectList with a WallpaperListCallback built on this fragment. The "type"
 * argument selects both the collection requested and how CategoryChildListAdapter shows the items.
 * Refresh empties the adapter and re-enables load-more before fetching page 1; load-more fetches
 * the next page while the adapter allows it. Tapping an item opens MediaDetailsActivity with the
 * list and the tapped position.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;

import app.wallpaper.core.listener.WallpaperListCallback;

public class MyCollectWallpaperFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryChildListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * getInt returns 0 when the key is absent.
     */
    public int type = 0;
    public ArrayList<MediaDetailsInfo> wallpaperList = new ArrayList<>();
    public int page = 1;
    public boolean isLastPage = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_data, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The list field outlives the view. Without clearing, a recreated view would show old
        // items plus the refetched ones; it starts again from the first page.
        wallpaperList.clear();
        page = 1;
        adapter = new CategoryChildListAdapter(wallpaperList, type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                // Load-more is switched back on so paging can resume after a refresh.
                adapter.setEnableLoadMore(true);
                ApiHelper.getCollectList(type, page, new WallpaperListCallback(MyCollectWallpaperFragment.this));
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Here the adapter's loadMoreEnable flag, not isLastPage, gates paging. page is
                // bumped before the request, so it names the page being fetched.
                if (adapter.loadMoreEnable) {
                    page++;
                    ApiHelper.getCollectList(type, page, new WallpaperListCallback(MyCollectWallpaperFragment.this));
                }
            }
        }, recyclerView);

        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //条目点击事件
                MediaDetailsActivity.launch(getActivity(), type, wallpaperList, position, -1, 0);
            }
        };

        // First request for page 1, made after the listeners are set.
        ApiHelper.getCollectList(type, page, new WallpaperListCallback(MyCollectWallpaperFragment.this));
        return view;
    }


}
