/*
 * Builds a category screen: a scrollable tab strip over a ViewPager of category pages. For content
 * type 0 only, it adds a fixed grid panel with its own paged media list. The tabs come from one of
 * two hardcoded category lists that are shuffled on each view creation, and tab and page changes
 * go to listener classes that receive this fragment. loadMedia fills the fixed grid for categoryId
 * and page, either replacing or appending the items, and does nothing while categoryId is -1.
 * Butter Knife binds the annotated view fields in onCreateView, and onDestroy unbinds them.
 */
package com.jaltaren.wuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltaren.wuyou.adapter.CategoryAdapter;
import com.jaltaren.wuyou.adapter.CategoryChildListAdapter;
import com.jaltaren.wuyou.bean.CategoryBean;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.google.android.material.tabs.TabLayout;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.ui2.CartoonCategoryClickListener;
import app.ui2.CategoryItemClickListener;
import app.ui2.CategoryPageChangeListener;
import app.wallpaper.common.category.CategoryTabSelectedListener;
import app.ui2.GameCategoryClickListener;
import app.ui2.LoadMoreListener;
import app.ui2.PetCategoryClickListener;
import app.ui2.RefreshListener;

import app.net.callback.ApiCallback;

public class CategoryFragment extends Fragment {
    @BindView(R.id.tabLayoutOfDynamic)
    public TabLayout tabLayoutOfDynamic;
    @BindView(R.id.viewPagerOfDynamic)
    public ViewPager viewPagerOfDynamic;
    public Unbinder unbinder;
    @BindView(R.id.rv_fixed)
    public RecyclerView rvFixed;
    public CategoryChildListAdapter childAdapter;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_pet)
    public TextView tvPet;
    @BindView(R.id.tv_anim)
    public TextView tvAnim;
    @BindView(R.id.tv_game)
    public TextView tvGame;
    @BindView(R.id.ll_fixed)
    public LinearLayout llFixed;

    /**
     * The five video categories, ids 1 to 5, used when contentType is 0. They are shuffled in
     * place, so their order changes with every view creation.
     */
    public ArrayList<CategoryBean> videoCategories = new ArrayList<>(Arrays.asList(
            new CategoryBean(1, "简约", 0),
            new CategoryBean(2, "炫酷", 0),
            new CategoryBean(3, "风景", 0),
            new CategoryBean(4, "美女", 0),
            new CategoryBean(5, "明星", 0)
    ));

    /**
     * The nine image categories, ids 1 to 9, used for any contentType other than 0.
     */
    public ArrayList<CategoryBean> imageCategories = new ArrayList<>(Arrays.asList(new CategoryBean(1, "头像"),
            new CategoryBean(2, "抽象"), new CategoryBean(3, "简约"), new CategoryBean(4, "动漫"),
            new CategoryBean(5, "可爱"), new CategoryBean(6, "美女"),
            new CategoryBean(7, "明星"), new CategoryBean(8, "影视"),
            new CategoryBean(9, "情侣")
    ));
    public int contentType = 0;
    /**
     * -1 means no category is chosen: loadMedia returns at once and the refresh panel stays
     * hidden.
     */
    public int categoryId = -1;
    /**
     * The page that loadMedia sends, so callers set it before calling.
     */
    public int page = 1;

    /**
     * Taken from the last non-null response and used to switch load-more off once the server
     * reports the end.
     */
    public boolean lastPage = false;
    /**
     * The backing list for the fixed grid. On a refresh it is cleared and refilled, then handed to
     * the adapter again.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_category_dynamic, null);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // The value is read as an Object and unboxed into an int.
            contentType = (int) getArguments().get("type");
        }
        TabLayout tabLayout = tabLayoutOfDynamic;
        ViewPager viewPager = viewPagerOfDynamic;
        ArrayList<CategoryBean> list = new ArrayList<>();
        CategoryAdapter adapter;
        if (contentType == 0) {
            // The field is shuffled in place and then copied into list, so the adapter gets its
            // own list in the new order.
            Collections.shuffle(videoCategories);
            list.addAll(videoCategories);
        } else {
            Collections.shuffle(imageCategories);
            list.addAll(imageCategories);
        }
        adapter = new CategoryAdapter(getChildFragmentManager(), list, contentType);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab count is read once before the loop. Each tab gets a custom view whose text is
        // set by hand, because a custom view replaces the default tab text. Only tab 0 starts
        // selected, which matches the ViewPager's first page.
        for (int i = 0, len = tabLayout.getTabCount(); i < len; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_tab_category_item);
            TextView tv = tab.getCustomView().findViewById(R.id.textView);
            tv.setSelected(i == 0);
            tv.setText(adapter.getPageTitle(i));
        }
        // Tab selection is given the ViewPager, so a tapped tab can move to its page. Page swipes
        // are reported to this fragment.
        tabLayout.addOnTabSelectedListener(new CategoryTabSelectedListener(this, viewPager));
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
        // Scrollable mode lets all nine image tabs fit without squeezing.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Only content type 0 gets the fixed panel. Its list and page are reset on each view
        // creation, because the fields outlive the view.
        if (contentType == 0) {
            llFixed.setVisibility(View.VISIBLE);
            mediaList.clear();
            page = 1;
            childAdapter = new CategoryChildListAdapter(mediaList, 0);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            rvFixed.setLayoutManager(layoutManager);
            rvFixed.setAdapter(childAdapter);
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            childAdapter.setOnLoadMoreListener(new LoadMoreListener(this), rvFixed);
            childAdapter.onItemClickListener = new CategoryItemClickListener(this);
            // While categoryId is still -1, its initial value, this call returns without
            // requesting anything.
            loadMedia(true);
            // The refresh panel is only shown once a category has been chosen.
            if (categoryId == -1) {
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            llFixed.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }

        // These three views get listeners for every content type, even when the fixed panel is
        // hidden.
        tvPet.setOnClickListener(new PetCategoryClickListener(this));
        tvAnim.setOnClickListener(new CartoonCategoryClickListener(this));
        tvGame.setOnClickListener(new GameCategoryClickListener(this));
        return rootView;
    }

    /**
     * refresh true replaces the grid's items with the response, and false appends them. The page
     * sent is whatever page holds at the call.
     */
    public final void loadMedia(final boolean refresh) {
        if (categoryId == -1) return;
        ApiHelper.requestMediaList(contentType, page, categoryId, new ApiCallback() {
            @Override
            public void onFailure(String code, String msg, String data) {
                // Ending the spinner and the load-more state lets the user pull or scroll again to
                // retry.
                swipeRefreshLayout.setRefreshing(false);
                childAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Object data) {
                ArrayList<MediaDetailsInfo> dataList = new ArrayList<>();
                // The data type depends on contentType: 0 expects a VideoListBean and any other
                // value an ImageListBean.
                if (contentType == 0) {
                    VideoListBean videoListBean = (VideoListBean) data;
                    // A null bean leaves dataList empty and lastPage unchanged, so the empty branch
                    // below handles it.
                    if (videoListBean != null) {
                        lastPage = videoListBean.isLastPage();
                        // Items within a page are shuffled in place before they are shown.
                        Collections.shuffle(videoListBean.getVideoList());
                        dataList = videoListBean.getVideoList();
                    }
                } else {
                    ImageListBean imageListBean = (ImageListBean) data;
                    if (imageListBean != null) {
                        lastPage = imageListBean.isLastPage();
                        Collections.shuffle(imageListBean.getPhotoList());
                        dataList = imageListBean.getPhotoList();
                    }
                }
                if (dataList != null && dataList.size() > 0) {
                    childAdapter.loadMoreComplete();
                    // On a refresh, mediaList is refilled and handed to the adapter with
                    // setNewData. Otherwise the page is appended with addData.
                    if (refresh) {
                        mediaList.clear();
                        mediaList.addAll(dataList);
                        childAdapter.setNewData(mediaList);
                    } else {
                        childAdapter.addData(dataList);
                    }
                } else {
                    // A null or empty page ends the load-more state and disables it, so scrolling
                    // to the end stops asking for more.
                    childAdapter.loadMoreComplete();
                    childAdapter.setEnableLoadMore(false);
                }
                // An empty page keeps load-more off, whatever lastPage says.
                if (dataList != null && dataList.size() > 0) childAdapter.setEnableLoadMore(!lastPage);
                // Every successful response stops the refresh spinner. For example, a page of 20
                // items with lastPage false is shown and leaves load-more on, while the same page
                // with lastPage true is shown and turns load-more off.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This releases the Butter Knife bindings made in onCreateView.
        unbinder.unbind();
    }
}
