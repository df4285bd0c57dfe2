/*
 * Drives MediaDetailsActivity through its MediaFragment. open fetches a first page from
 * TestBackend, starts the activity with MediaDetailsActivity.launch and the intent it produced,
 * then waits until the current page fragment has a view. The tests page, refresh, collect, play,
 * and press the desktop, lock, transparent and download buttons. Each action goes through the
 * reward dialog, which watchTheAd dismisses, and the test then waits for its effect: wallpaper
 * bitmaps, started intents or services, toasts, gallery inserts or scanned paths. downloaded gives
 * the expected file, so the apply tests can check that the file handed on is the download.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.jaltaren.wuyou.fragment.MediaChildAdFragment;
import com.jaltaren.wuyou.fragment.MediaFragment;
import com.jaltaren.wuyou.service.FloatWindowService;
import com.jaltaren.wuyou.service.LockScreenWindowService;
import com.jaltaren.wuyou.service.VideoLiveWallpaper;
import com.jaltaren.wuyou.widget.MyVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

import app.login.StoragePaths;
import app.login.UserPrefs;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.ui2.MediaRefreshListener;
import cn.jzvd.Jzvd;
import testing.TestBackend;
import testing.Views;
import util.ApiHelper;

/**
 * The media pager (MediaDetailsActivity) against the backend stand-in: paging, collect, and its
 * buttons for a non-member: the reward dialog, its video button, the download and each action's effect.
 * The desktop and lock buttons are pressed through clickView, the method their ButterKnife binding
 * calls (its debounce flag, static, can outlive an earlier test's looper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MediaDetailsTest {
    /**
     * Set by open for the test that called it.
     */
    MediaDetailsActivity activity;
    MediaFragment pager;

    @Before
    public void start() throws Exception {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void stop() {
        TestBackend.stop();
    }

    /** Hands a request's data to a consumer. */
    static class Result implements ApiCallback {
        /**
         * Called with the reply data on success.
         */
        final Consumer<Object> success;

        Result(Consumer<Object> success) {
            this.success = success;
        }

        public void onSuccess(Object data) {
            success.accept(data);
        }

        /**
         * Failures are ignored, so a failed request leaves the awaited condition false until the
         * wait gives up.
         */
        public void onFailure(String code, String msg, String data) {
        }
    }

    /** Opens the pager on the server's first page of category 1 of type (0 videos, 1 pictures). */
    void open(int type) throws Exception {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // The list comes from the video or the photo bean, depending on type.
        ApiHelper.requestMediaList(type, 1, 1, new Result(data ->
                list.addAll(type == 0 ? ((VideoListBean) data).getVideoList() : ((ImageListBean) data).getPhotoList())));
        TestBackend.await(() -> list.size() > 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts from a plain host the same way the app launches the pager, starting on item 0.
        MediaDetailsActivity.launch(host, type, list, 0, 1, 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The activity is built from the intent that launch started, so its extras are exactly
        // those launch set.
        activity = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        pager = activity.fragment;
        // The page's fragment and its view are made after setup, so the test waits for both.
        TestBackend.await(() -> page() != null && page().view != null);
    }

    MediaChildAdFragment page() {
        // Page fragments are indexed by the pager position, so this is the fragment being shown.
        return pager.pagerAdapter.fragments.get(pager.viewPager2.getCurrentItem());
    }

    MediaDetailsInfo item() {
        // The first item, the one open starts on.
        return pager.items.get(0);
    }

    /** Taps the reward dialog's video button; the stand-in ad SDK then reports a finished ad. */
    void watchTheAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_video).performClick();
        // The dialog must close once the video button is tapped.
        assertFalse(dialog.isShowing());
    }

    static Intent awaitStart(Supplier<Intent> next) throws InterruptedException {
        Intent[] started = new Intent[1];
        // next.get takes the intent off its queue, so the first non-null result is kept in the
        // array; the || then short-circuits and nothing is fetched again.
        TestBackend.await(() -> started[0] != null || (started[0] = next.get()) != null);
        return started[0];
    }

    File downloaded() {
        // movUrl for videos, imgUrl otherwise; the file name is the text after the last '/'.
        String url = item().getMovUrl() != null ? item().getMovUrl() : item().getImgUrl();
        return new File(StoragePaths.getCameraDir(), url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void lastPageLoadsTheNextPage() throws Exception {
        open(0);
        // Index 9 is the last of a first page of 10; reaching it loads page 2, which brings the
        // count to 12.
        pager.viewPager2.setCurrentItem(9, false);
        TestBackend.await(() -> pager.pagerAdapter.getItemCount() == 12);
    }

    @Test
    public void refreshStartsOverWithTheFirstPage() throws Exception {
        open(0);
        // Page 2 at item 3 stands for a user who had paged on; a refresh must return to 10 items
        // at item 0.
        pager.page = 2;
        pager.viewPager2.setCurrentItem(3, false);
        new MediaRefreshListener(pager).onRefresh();
        TestBackend.await(() -> pager.items.size() == 10);
        assertEquals(0, pager.viewPager2.getCurrentItem());
    }

    @Test
    public void collectReachesTheServer() throws Exception {
        boolean[] done = {false};
        // A visitor token is needed for the collect to reach the server; the client is reset after
        // saving it.
        ApiHelper.visitorLogin(new Result(data -> {
            UserPrefs.saveToken(RuntimeEnvironment.getApplication(), ((LoginNewBean) data).getAuthorization());
            ApiClient.instance.reset();
            done[0] = true;
        }));
        TestBackend.await(() -> done[0]);
        open(0);
        page().findView(R.id.ll_collection).performClick();
        // The collect icon turns selected once the server answers.
        TestBackend.await(() -> page().findView(R.id.img_collect).isSelected());
        ArrayList<MediaDetailsInfo> collected = new ArrayList<>();
        // Type 0, page 1: the server's video collect list must hold just the collected item.
        ApiHelper.getCollectList(0, 1, new Result(data -> collected.addAll(((VideoListBean) data).getVideoList())));
        TestBackend.await(() -> collected.size() == 1);
        assertEquals(item().getId(), collected.get(0).getId());
    }

    @Test
    public void desktopPictureBecomesTheWallpaper() throws Exception {
        open(1);
        pager.clickView(pager.rl_setDesktop);
        watchTheAd();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // Passes once the picture is the system wallpaper.
        TestBackend.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void pagesOwnButtonsSetThePictureAsDesktopAndLockScreen() throws Exception {
        open(1);
        pager.viewPager2.setCurrentItem(1, false); // another picture than the download test's
        TestBackend.await(() -> page() != null && page().view != null);
        // The page's own desktop and lock buttons each show their own reward dialog.
        page().findView(R.id.tv_setDeskTop).performClick();
        watchTheAd();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        TestBackend.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        page().findView(R.id.tv_setLock).performClick();
        watchTheAd();
        // The lock button sets the lock-screen wallpaper, a separate bitmap.
        TestBackend.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_LOCK) != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as a phone measures it, so the page keeps room for the player
    public void playerGoesFullScreenAndBackThenAnswersTheMobileDataTipEitherWay() throws Exception {
        open(0);
        MyVideoPlayer player = page().videoPlayer;
        ViewGroup page = (ViewGroup) player.getParent();
        // Robolectric's media player never prepares: the player is shown paused, with its controls, as a
        // tap on the playing video leaves it
        player.onStatePause();
        // The first touch moves the player into the window's decor view; the second puts it back
        // in its page.
        Views.touch(player.fullscreenButton);
        assertSame(activity.getWindow().getDecorView(), player.getParent());
        Views.touch(player.fullscreenButton);
        assertSame(page, player.getParent());
        // Stopped as leaving the page stops it; Robolectric's network is mobile data.
        Jzvd.releaseAllVideos();
        // Negative is answered first, leaving the player in STATE_NORMAL, so the same start button
        // can be tried again; positive then starts preparing.
        assertEquals(Jzvd.STATE_NORMAL, answerTheMobileDataTip(player, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Jzvd.STATE_PREPARING, answerTheMobileDataTip(player, DialogInterface.BUTTON_POSITIVE));
    }

    /** Touches the player's start button, answers the tip that it shows, and returns the player's state. */
    static int answerTheMobileDataTip(MyVideoPlayer player, int button) {
        Views.touch(player.startButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so the button's handler runs before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        return player.state;
    }

    @Test
    public void desktopVideoStartsTheLiveWallpaperWithTheFile() throws Exception {
        open(0);
        pager.clickView(pager.rl_setDesktop);
        watchTheAd();
        Intent started = awaitStart(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
        // The intent names VideoLiveWallpaper as the live wallpaper component.
        assertEquals(new ComponentName(activity, VideoLiveWallpaper.class),
                started.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        // The copy VideoLiveWallpaper plays has the same length as the download, so the whole file
        // was copied.
        assertEquals(downloaded().length(), VideoLiveWallpaper.getVideoFile().length());
    }

    @Test
    public void desktopVideoIsNotAppliedWhenItCannotBeCopied() throws Exception {
        open(0);
        // storage that can't be written: the copy's folder is missing (the download's was fixed before)
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(StoragePaths.ROOT_PATH, "unmounted"));
        pager.clickView(pager.rl_setDesktop);
        watchTheAd();
        TestBackend.await(() -> "设置壁纸失败！".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, no live-wallpaper activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockVideoStartsTheLockScreenServiceWithTheFile() throws Exception {
        open(0);
        pager.clickView(pager.rl_setLock);
        watchTheAd();
        Intent started = awaitStart(() -> shadowOf(activity).getNextStartedService());
        assertEquals(LockScreenWindowService.class.getName(), started.getComponent().getClassName());
        // The lock service gets the downloaded file's path in its "path" extra.
        assertEquals(downloaded().getPath(), started.getStringExtra("path"));
    }

    @Test
    public void transparentStartsTheFloatWindowWithTheFileAndItsSettings() throws Exception {
        open(0);
        page().findView(R.id.ll_transparent).performClick();
        watchTheAd();
        Intent started = awaitStart(() -> shadowOf(activity).getNextStartedService());
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
        // The float window service gets the same downloaded path, and its settings screen opens
        // after it.
        assertEquals(downloaded().getPath(), started.getStringExtra("path"));
        assertEquals(TransparentSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadPutsThePictureInTheGalleryWithProgress() throws Exception {
        open(1);
        // This button's id comes from the ad library's R class, not the app's.
        page().findView(com.hhjz.adlib.R.id.ll_download).performClick();
        watchTheAd();
        TestBackend.await(() -> !shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        // A picture is inserted into the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertTrue(downloaded().exists());
        // The progress dialog shows 100% once the download ends.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void downloadVideoIsScannedIntoTheGallery() throws Exception {
        open(0);
        page().findView(com.hhjz.adlib.R.id.ll_download).performClick();
        watchTheAd();
        // A video is not inserted; instead its downloaded path is passed to the media scanner.
        TestBackend.await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(downloaded().getPath()));
    }

    @Test
    public void rewardDialogVipButtonOpensTheLoginForAVisitor() throws Exception {
        open(0);
        pager.clickView(pager.rl_setDesktop);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no sign-in, the dialog's vip button closes it and opens LoginActivity.
        dialog.findViewById(R.id.ll_vip).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("com.jaltaren.wuyou.activity.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
