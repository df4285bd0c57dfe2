/*
 * Shows a paged two-column grid of media for one content type and category id, both read from the
 * fragment arguments. Every request goes through ApiHelper.requestMediaList with a
 * ChildListCallback that is handed this fragment, and it sends the current page. Creating the view
 * asks for page 1. A pull-to-refresh clears the items and asks for page 1 again. Load-more raises
 * page by one before each further request.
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

import app.ui2.ChildListCallback;

public class CategoryChildFragment extends Fragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CategoryChildListAdapter adapter;
    /**
     * This stays 0 when no arguments are given; it is sent with every request and passed to the
     * adapter.
     */
    public int contentType = 0;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Page numbers are 1-based, and this holds the last page requested.
     */
    public int page = 1;
    public boolean loading = false;
    /**
     * This defaults to 0 when absent, because Bundle.getInt returns 0 for a missing key.
     */
    public int categoryId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root takes no layout params from the container.
        View rootView = inflater.inflate(R.layout.fragment_list_data, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        if (getArguments() != null) {
            contentType = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
        }
        // The list field outlives the view. Clearing it before the adapter wraps it drops items
        // from an earlier view creation, and the first page is asked for again.
        mediaList.clear();
        page = 1;
        adapter = new CategoryChildListAdapter(mediaList, contentType);
        // Two items per grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over from the first page.
                page = 1;
                // The old items are removed and the list redrawn before the request, so stale
                // entries don't linger while page 1 loads. Load-more is switched back on in case
                // an earlier end of data turned it off.
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                ApiHelper.requestMediaList(contentType, page, categoryId, new ChildListCallback(CategoryChildFragment.this));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is only advanced while load-more is enabled. After the first load page
                // is 1, so the first load-more asks for page 2.
                if (adapter.loadMoreEnable) {
                    page += 1;
                    ApiHelper.requestMediaList(contentType, page, categoryId, new ChildListCallback(CategoryChildFragment.this));
                }
            }
        }, recyclerView);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only items with layout type 0 open the details screen, and taps on any other
                // type do nothing. The full list, the tapped position, the current page and the
                // category id are passed along.
                if (mediaList.get(position).getLayoutType() == 0) {
                    MediaDetailsActivity.launch(CategoryChildFragment.this.getActivity(), contentType, mediaList, position, page, categoryId);
                }
            }
        };
        // The first request runs after all listeners are wired, and page is 1 here.
        ApiHelper.requestMediaList(contentType, page, categoryId, new ChildListCallback(CategoryChildFragment.this));
        return rootView;
    }
}
