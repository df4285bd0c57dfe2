/*
 * Drives the ring (ringtone) screens end to end against the test backend, with a signed-in visitor
 * account. Before each test a visitor login runs and its token is stored; afterwards the backend
 * stops and the static user is cleared. The first test walks the catalogue's paging, its settings
 * sheet (collect, download, set) and a row's own set button, and catches EB_SetRing posts through
 * this class's subscriber. The second walks the search screen: finding by title, play and stop,
 * liking, and setting the downloaded file as the default ringtone.
 */
package com.jaltaren.wuyou.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.SearchMusicActivity;
import com.jaltaren.wuyou.bean.EB_SetRing;
import com.jaltaren.wuyou.bean.LoginNewBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.login.CommonUtils;
import app.login.StoragePaths;
import app.login.UserPrefs;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import testing.TestBackend;
import util.ApiHelper;

/** The ring catalogue and its sheet, shown in an activity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RingTest {
    /**
     * Last EB_SetRing that reached onSetRing; stays null until the test registers this object on
     * the default EventBus.
     */
    EB_SetRing posted;

    @Subscribe
    public void onSetRing(EB_SetRing event) {
        posted = event;
    }

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        // One-element array so the callback can hand its result out of the anonymous class.
        final LoginNewBean[] login = new LoginNewBean[1];
        ApiHelper.visitorLogin(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                login[0] = (LoginNewBean) data;
            }

            @Override
            public void onFailure(String code, String msg, String data) {
            }
        });
        TestBackend.await(() -> login[0] != null);
        // The token is stored before the client reset, so the client is reset only after the token
        // it needs is in place.
        UserPrefs.saveToken(RuntimeEnvironment.getApplication(), login[0].getAuthorization());
        ApiClient.instance.reset();
    }

    @After
    public void stop() {
        TestBackend.stop();
        MyApplication.saveUserInfo(null); // the account SDK's user is static: leave none to the next test
    }

    /**
     * Scrolls the list, then runs the main looper so the RecyclerView lays out and binds the row;
     * without the idle, findViewHolderForAdapterPosition finds no holder for a row that was off
     * screen and this throws.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void catalogueListsPagesAndItsSheetCollectsDownloadsAndSets() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RingFragment ring = new RingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ring).commitNow();
        // Selects the page whose type is 0, wherever it sits in the adapter's type list.
        ring.viewPager.setCurrentItem(ring.pageAdapter.types.indexOf(0));
        // The pager creates its five child fragments asynchronously; wait for all of them.
        TestBackend.await(() -> ring.getChildFragmentManager().getFragments().size() == 5);
        RingChildFragment hot = null;
        // Every child is cast to RingChildFragment; the one with musicType 0 is the list under
        // test.
        for (Fragment f : ring.getChildFragmentManager().getFragments()) {
            if (((RingChildFragment) f).musicType == 0) hot = (RingChildFragment) f;
        }
        RingChildFragment list = hot;
        TestBackend.await(() -> list.musicList.size() == 10);
        // Scrolling to the last row adds the next page after the first.
        row(list.recyclerView, 9);
        // The first page holds 10 rows; reaching row 9 loads one more, so 11 shows that the second
        // page was appended.
        TestBackend.await(() -> list.musicList.size() == 11);

        // Row 10 is the one item from the second page; tapping it opens the settings sheet for
        // that ring.
        row(list.recyclerView, 10).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.settingDialog.getDialog().isShowing());
        list.settingDialog.tvCollect.performClick();
        TestBackend.await(() -> list.musicList.get(10).isLike());
        // Download goes through the reward dialog (a non-member watches the ad) into the gallery folder.
        list.settingDialog.tvDownload.performClick();
        // The reward dialog's video option is taken, after which the download runs; the test waits
        // for the success toast and then for ring.wav in the camera folder.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        TestBackend.await(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(StoragePaths.getCameraDir(), "ring.wav").exists());
        // Registered only now, so that the set button's post is the first one recorded.
        EventBus.getDefault().register(this);
        list.settingDialog.tvSet.performClick();
        // Checked right after the tap with no wait, so the event is posted during the click.
        assertEquals(list.musicList.get(10).getAudioUrl(), posted.audioUrl);
        // The row's own set button posts its ring too.
        row(list.recyclerView, 3).findViewById(R.id.ll_set).performClick();
        EventBus.getDefault().unregister(this);
        // The subscriber is still registered for the row's set button, so posted now holds row 3's
        // event.
        assertEquals(list.musicList.get(3).getId(), posted.id);
    }

    @Test
    public void searchFindsByTitlePlaysLikesAndSetsTheRingtone() throws Exception {
        // MainActivity is built first because it is the screen that hears EB_SetRing and runs the
        // ringtone setting; it is destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RingFragment ring = new RingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ring).commitNow();
        // The method tv_search's ButterKnife binding calls (its debounce flag is static across tests).
        ring.clickSearch();
        // Builds SearchMusicActivity from the intent the host's search tap started.
        SearchMusicActivity search = Robolectric.buildActivity(SearchMusicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        search.et_search.setText("钢琴");
        TestBackend.await(() -> search.musicList.size() == 1);
        assertEquals("流行钢琴", search.musicList.get(0).getTitle());

        // Every media source reports 1000 ms length and prepares with no delay, so playback starts
        // without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(search.recyclerView, 0).performClick();
        TestBackend.await(() -> CommonUtils.mediaPlayer != null && CommonUtils.mediaPlayer.isPlaying());
        // A second tap on the playing row stops it, and the shared player is cleared to null.
        row(search.recyclerView, 0).performClick();
        assertNull(CommonUtils.mediaPlayer);

        row(search.recyclerView, 0).findViewById(R.id.ll_collection).performClick();
        TestBackend.await(() -> search.musicList.get(0).isLike());

        // Set: MainActivity hears EB_SetRing; with storage and settings access, the reward dialog,
        // the download, then the default ringtone holds the downloaded file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(search.recyclerView, 0).findViewById(R.id.ll_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        // Setting the ringtone runs asynchronously after the download, so the test waits until a
        // default ringtone URI exists.
        TestBackend.await(() -> RingtoneManager.getActualDefaultRingtoneUri(search, RingtoneManager.TYPE_RINGTONE) != null);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(search, RingtoneManager.TYPE_RINGTONE);
        // The ringtone's content must be byte for byte the downloaded ring.wav.
        try (InputStream in = search.getContentResolver().openInputStream(ringtone)) {
            assertArrayEquals(Files.readAllBytes(new File(StoragePaths.getCameraDir(), "ring.wav").toPath()), in.readAllBytes());
        }
        main.destroy();
    }
}
