/*
 * Loads media of one type from getLocalMediaList into a three-column grid, with pull-to-refresh,
 * load-more and item taps that open a details screen. onCreateView reads "type" from the
 * arguments, builds HomeListAdapter over the videos list, attaches the refresh, load-more and
 * click listeners, and then calls loadVideos for the first batch. loadVideos is the only fetch
 * path, and the refresh and load-more listeners both end in it. Its callback parses the result,
 * passes the items to adapter.addData and stops the refresh spinner. A null result turns load-more
 * off, and only a refresh turns it back on.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;
import com.jaltaren.wuyou.activity.VideoDetailsActivity;
import com.jaltaren.wuyou.adapter.HomeListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;

import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.login.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class LocalVideoChildFragment extends Fragment {
    public HomeListAdapter adapter;
    /**
     * 0 selects video; any other value selects image. The value comes from the "type" argument and
     * is also sent to getLocalMediaList.
     */
    public int type = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Handed to HomeListAdapter at creation and cleared on refresh. The same list is put into the
     * details Intent on a tap.
     */
    public ArrayList<MediaDetailsInfo> videos = new ArrayList<>();//视频列表集合

    //加载视频（图片）列表
    public final void loadVideos() {
        // Both paths call loadMoreComplete and stop the spinner, so a failed or empty load does
        // not leave the list stuck in a loading state.
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFailure(String code, String msg, String extra) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object result) {
                JSONArray jsonArray = (JSONArray) result;
                ArrayList items = new ArrayList();
                // A null result takes the else branch and passes false to setEnableLoadMore. An empty
                // but non-null array still goes through addData, with an empty list.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // Each element is turned back into a string and parsed as
                            // MediaDetailsInfo. A JSONException on one element is printed and that
                            // element is skipped, so the rest of the batch still shows.
                            MediaDetailsInfo mediaDetailsInfo = CommonUtils.fromJson(jsonArray.getJSONObject(i).toString(), MediaDetailsInfo.class);
                            // Every nonzero type is stamped "1". For example, type 2 gives "1" and
                            // type 0 gives "0".
                            mediaDetailsInfo.setType(type == 0 ? "0" : "1");
                            items.add(mediaDetailsInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.loadMoreComplete();
                    adapter.addData(items);
                } else {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        // No response class: getLocalMediaList(type) answers an array, handed on as the JSONArray
        // that onSuccess reads.
        ApiHelper.request(ApiClient.getInstance().getLocalMediaList(type), apiCallback, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_list_data, null);

        //初始化控件
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
        }

        //初始化视频（图片）列表适配器
        this.videos.clear();
        // The list is cleared just above so that a view created again for the same fragment
        // instance starts empty before the first load.
        this.adapter = new HomeListAdapter(videos);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(this.adapter);

        //初始化刷新控件
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and load-more enabled again before the new request goes out.
                LocalVideoChildFragment.this.videos.clear();
                // The adapter is notified after the clear so the old rows disappear before the new
                // response arrives.
                LocalVideoChildFragment.this.adapter.notifyDataSetChanged();
                LocalVideoChildFragment.this.adapter.setEnableLoadMore(true);
                LocalVideoChildFragment.this.loadVideos();
            }
        });

        //设置加载监听器
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads again only while adapter.loadMoreEnable is true.
                if (LocalVideoChildFragment.this.adapter.loadMoreEnable) {
                    LocalVideoChildFragment.this.loadVideos();
                }
            }
        }, this.recyclerView);

        //RecyclerView的item点击事件监听器
        this.adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (LocalVideoChildFragment.this.type == 0) {
                    // The whole list goes in as a Serializable extra together with the tapped
                    // index, so every MediaDetailsInfo in it must be serializable. A nonzero type
                    // takes the image branch below.
                    LocalVideoChildFragment.this.startActivity(new Intent(LocalVideoChildFragment.this.getActivity(), VideoDetailsActivity.class).putExtra("videos", videos).putExtra("position", position));
                } else {
                    LocalVideoChildFragment.this.startActivity(new Intent(LocalVideoChildFragment.this.getActivity(), ImageDetailsActivity.class).putExtra("videos", videos).putExtra("position", position));
                }
            }
        };

        //开始加载视频（图片）列表
        loadVideos();
        return view;
    }
}
