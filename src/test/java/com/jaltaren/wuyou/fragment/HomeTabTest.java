/*
 * Shows the home tab in a bare activity against the test backend, waiting until its first items
 * arrive. The tests check the grid against the server's page, load more, the tap into the media
 * pager and the banner's category link. serverIds asks the backend directly for video pages, so
 * the app and the test compare what the same request returns.
 */
package com.jaltaren.wuyou.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.activity.MediaDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.net.callback.ApiCallback;
import app.ui2.BannerPagerAdapter;
import testing.TestBackend;
import testing.Views;
import util.ApiHelper;

/** The home tab (HomeFragment) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeTabTest {
    AppCompatActivity activity;
    HomeFragment home;

    @Before
    public void showHome() throws Exception {
        TestBackend.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Waits for the first reply, so every test starts with a filled grid.
        TestBackend.await(() -> home.mediaList.size() > 0);
    }

    @After
    public void stop() {
        TestBackend.stop();
    }

    /** The server's page of the category as ids, for type 0 (videos). */
    static TreeSet<String> serverIds(int page, int categoryId) throws Exception {
        List<MediaDetailsInfo> list = new ArrayList<>();
        // onFailure leaves done false, so a failed request keeps the await waiting instead of
        // comparing an empty list.
        boolean[] done = {false};
        ApiHelper.requestMediaList(0, page, categoryId, new ApiCallback() {
            public void onSuccess(Object data) {
                list.addAll(((VideoListBean) data).getVideoList());
                done[0] = true;
            }

            public void onFailure(String code, String msg, String data) {
            }
        });
        TestBackend.await(() -> done[0]);
        return ids(list);
    }

    static TreeSet<String> ids(List<MediaDetailsInfo> list) {
        TreeSet<String> ids = new TreeSet<>();
        for (MediaDetailsInfo info : list) ids.add(info.getId());
        return ids;
    }

    @Test
    public void gridShowsTheServersPageThenLoadsMore() throws Exception {
        // The grid must match page 1 of whichever category the home tab drew.
        assertEquals(serverIds(1, home.randomCategory), ids(home.adapter.getData()));
        // The category is drawn at random; category 1 is the one with a second page.
        home.randomCategory = 1;
        // Resets the page and enables load more, so the direct listener call fetches page 2 of
        // category 1.
        home.page = 1;
        home.adapter.setEnableLoadMore(true);
        int before = home.adapter.getItemCount();
        home.adapter.onLoadMoreListener.onLoadMore();
        TestBackend.await(() -> home.adapter.getItemCount() > before);
        // The items appended after before must be exactly category 1's page 2.
        assertEquals(serverIds(2, 1), ids(home.adapter.getData().subList(before, home.adapter.getItemCount())));
    }

    @Test
    public void tapOpensTheMediaPagerOnThatItem() {
        // Taps the grid cell at position 1.
        Views.cell(home.rvList, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        MediaDetailsActivity details = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        // The pager receives the whole home list and opens on the tapped item.
        assertEquals(home.mediaList.size(), details.fragment.pagerAdapter.getItemCount());
        assertEquals(1, details.fragment.viewPager2.getCurrentItem());
    }

    @Test
    public void bannerOpensItsCategory() {
        ((View) ((BannerPagerAdapter) home.pagerTop.getAdapter()).views.get(0)).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("categoryId", -1));
    }
}
