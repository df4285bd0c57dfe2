/*
 * Lists what has been uploaded under this device's id in a three-column grid, 12 items per page:
 * videos, images or music, chosen by the "type" argument. loadResources builds the request for the
 * current page and type and picks the upload-media or upload-music endpoint. Its ApiCallback reads
 * the reply as the matching list bean, turns the entries into MediaDetailsInfo items, appends them
 * to the adapter and sets load-more from isLastPage. Refresh clears the adapter and reloads page
 * 1, while load-more bumps page before loading. Tapping an item opens WallpaperDetailsActivity
 * with the list, the position and the type.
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

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.WallpaperDetailsActivity;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.MusicBean;
import com.jaltaren.wuyou.bean.MusicListBean;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.net.ApiClient;
import app.login.CommonUtils;
import app.net.callback.ApiCallback;

public class MyUploadResourcesFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryChildListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The code also handles 2 for music. Any other value gets no request, because loadResources'
     * switch has no default.
     */
    public int resourcesType = 0;//0:视频   1:图片
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    /**
     * Set from each reply; decides whether load-more stays on after a non-empty page.
     */
    public boolean isLastPage = false;
    /**
     * 1-based page sent with each request.
     */
    public int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_data, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        if (getArguments() != null) {//0：视频   1：图片
            resourcesType = getArguments().getInt("type");
        }
        // mediaList outlives the view, so each newly built view starts from an empty list and page
        // 1.
        mediaList.clear();
        page = 1;
        adapter = new CategoryChildListAdapter(mediaList, resourcesType);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh clears the adapter items and reloads from page 1.
                page = 1;
                adapter.data.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                loadResources();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: once page 1 has loaded, load-more sets page to 2 and loadResources
                // requests it.
                if (adapter.loadMoreEnable) {
                    page++;
                    loadResources();
                }
            }
        }, recyclerView);

        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //条目点击事件
                startActivity(new Intent(getActivity(), WallpaperDetailsActivity.class).putExtra("list", mediaList).putExtra("position", position).putExtra("type", resourcesType));
            }
        };

        loadResources();

        return view;
    }


    /**
     * Asks for the current page, 12 per page.
     */
    public final void loadResources() {

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFailure(String code, String msg, String data) {
                // A failure stops both spinners but leaves the data, page and load-more state as
                // they were.
                swipeRefreshLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object data) {
                // Starts empty, so a null reply bean falls through to the empty-page branch below.
                ArrayList<MediaDetailsInfo> dataList = new ArrayList<>();
                if (resourcesType == 0) {//视频
                    // This cast holds only because loadResources passes VideoListBean.class to
                    // ApiHelper.request for type 0; each branch's cast must match its request.
                    VideoListBean videoListBean = (VideoListBean) data;
                    if (videoListBean != null) {
                        isLastPage = videoListBean.isLastPage();
                        // A null list from the bean is treated below like an empty page.
                        dataList = videoListBean.getVideoList();
                    }
                } else if (resourcesType == 2) {//铃声
                    MusicListBean musicListBean = (MusicListBean) data;
                    if (musicListBean != null) {
                        isLastPage = musicListBean.isLastPage();
                        // The rings fill the same grid, each read as a MediaDetailsInfo (id, title, like).
                        for (MusicBean music : musicListBean.getMusicList()) {
                            dataList.add(CommonUtils.fromJson(CommonUtils.toJson(music), MediaDetailsInfo.class));
                        }
                    }
                } else {//图片
                    ImageListBean imageListBean = (ImageListBean) data;
                    if (imageListBean != null) {
                        isLastPage = imageListBean.isLastPage();
                        dataList = imageListBean.getPhotoList();
                    }
                }

                // An empty page keeps load-more off, whatever isLastPage says.
                if (dataList != null && dataList.size() > 0) {
                    adapter.loadMoreComplete();
                    adapter.addData(dataList);
                } else {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(false);
                }
                // Example: a page of 12 items with isLastPage true appends the 12, then turns
                // load-more off; with false it stays on for the next page.
                if (dataList != null && dataList.size() > 0) adapter.setEnableLoadMore(!isLastPage);
                // The refresh spinner stops after every successful reply, whether or not it
                // brought data.
                swipeRefreshLayout.setRefreshing(false);
            }
        };

        //参数
        HashMap<String, Object> param = new HashMap<>();
        // The request body carries page, a page size of 12, the resource type, and the device id
        // as userId.
        param.put("page", page);
        param.put("pageSize", 12);
        param.put("resourcesType", resourcesType);
        param.put("userId", MyApplication.getDeviceUuid());

        //资源类型：0：视频  1：图片  2：音乐
        switch (resourcesType) {
            case 0:
                ApiHelper.request(ApiClient.getInstance().getUploadMedia(ApiHelper.toRequestBody(param)), apiCallback, VideoListBean.class);

                break;
            case 1:
                ApiHelper.request(ApiClient.getInstance().getUploadMedia(ApiHelper.toRequestBody(param)), apiCallback, ImageListBean.class);
                break;
            case 2:
                ApiHelper.request(ApiClient.getInstance().getUploadMusic(ApiHelper.toRequestBody(param)), apiCallback, MusicListBean.class);
                break;
        }
    }

}
