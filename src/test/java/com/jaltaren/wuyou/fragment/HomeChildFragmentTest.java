/*
 * Shows the vertical home feed in a bare activity against the test backend, with an app config
 * stored beforehand. The tests cover paging to a second batch, the VIP banner's two-step close,
 * leaving before the delayed VIP check, an empty refresh reply and the desktop wallpaper button.
 * showFeed waits for the first 10 items, so every test starts with a filled feed.
 */
package com.jaltaren.wuyou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.login.UserPrefs;
import cn.jzvd.Jzvd;
import testing.TestBackend;
import testing.Views;

/** The vertical home feed shown in an activity, against the backend stand-in, for a non-member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeChildFragmentTest {
    AppCompatActivity activity;
    HomeChildFragment feed;

    @Before
    public void showFeed() throws Exception {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        // Writes the config with commit before the fragment is attached, so it is in place when
        // the fragment starts.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit()
                .putString(UserPrefs.APP_CONFIG, "{\"forceAdICount\":5,\"value\":\"0\"}").commit();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        feed = new HomeChildFragment();
        // commitNow runs the fragment's start-up at once, so the await below can see its first
        // request.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        TestBackend.await(() -> feed.mediaList.size() == 10);
    }

    @After
    public void stop() {
        TestBackend.stop();
    }

    @Test
    public void pagesThroughTheServersVideosPlayingTheShownOne() throws Exception {
        // Jumps without animation to item 9, the last of the first batch, which makes the feed
        // fetch the next 10.
        feed.viewPager.setCurrentItem(9, false);
        TestBackend.await(() -> feed.mediaList.size() == 20);
        TestBackend.await(() -> feed.adapter.fragments.get(9) != null && feed.adapter.fragments.get(9).videoPlayer != null);
        // The shown page's player has started preparing its video.
        assertEquals(Jzvd.STATE_PREPARING, feed.adapter.fragments.get(9).videoPlayer.state);
    }

    @Test
    public void vipBannerCloseSlidesItAsideThenOpensTheSignIn() {
        // Two seconds lets the delayed VIP check run and show the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, feed.vipLayout.getVisibility());
        // The first close only slides the banner aside and starts nothing; the second opens
        // LoginActivity.
        feed.vipCloseView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        feed.vipCloseView.performClick();
        assertEquals("com.jaltaren.wuyou.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheVipCheckRunsIsSafe() {
        // Removes the feed before its delayed VIP check. The test passes if running that check
        // afterwards throws nothing.
        activity.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void refreshAnsweredWithNothingLetsGoOfTheShownPages() throws Exception {
        // A ViewPager2's only child is its RecyclerView, which holds the shown pages.
        RecyclerView pages = (RecyclerView) feed.viewPager.getChildAt(0);
        assertNotNull(pages.findViewHolderForAdapterPosition(0));
        feed.mediaType = 3; // the server has nothing of this type
        Views.pull(feed.swipeRefresh);
        TestBackend.await(() -> !feed.swipeRefresh.isRefreshing());
        // After an empty reply, no page is bound at position 0 anymore.
        assertNull(pages.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void desktopButtonAppliesTheShownVideoAsLiveWallpaper() throws Exception {
        // Grants storage and overlay access first, so the desktop action finds them already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        feed.setDesktopLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes what it returns, so the first Intent found is kept in
        // started and is not polled again.
        TestBackend.await(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // This action opens the live wallpaper chooser.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started[0].getAction());
    }
}
