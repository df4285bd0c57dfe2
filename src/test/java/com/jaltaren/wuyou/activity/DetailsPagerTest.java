/*
 * Opens ImageDetailsActivity and VideoDetailsActivity the way the local lists do: a "videos" list
 * of two items and position 1. Each test then drives the page's desktop button through the reward
 * dialog. grant allows storage and overlays and picks the cache directory, where open writes the
 * items' files. watchTheAd taps the dialog's video button and idles the main looper so the apply
 * chain runs. The image test waits for a system wallpaper bitmap; the video test checks the
 * player's source and state and the live-wallpaper intent.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.jzvd.Jzvd;
import testing.TestBackend;
import testing.Views;

/** The full-screen pagers as the local lists start them, applying their page for a non-member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class DetailsPagerTest {
    /**
     * Cache directory set in grant; open writes a.ext and b.ext here.
     */
    File dir;

    @Before
    public void grant() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    /** Two items whose files are a.ext and b.ext; opens the pager of the class on the second. */
    <T extends android.app.Activity> T open(Class<T> pager, String ext, boolean video) throws Exception {
        ArrayList<MediaDetailsInfo> items = new ArrayList<>();
        for (String name : new String[]{"a", "b"}) {
            File file = new File(dir, name + ext);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file holds a 4×4 PNG whatever its extension, so ".mp4" items are PNG bytes
                // too.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaDetailsInfo item = new MediaDetailsInfo();
            item.setImgUrl(file.getPath());
            // Video items also carry the path as movUrl; picture items only have imgUrl.
            if (video) item.setMovUrl(file.getPath());
            items.add(item);
        }
        // Position 1 opens the pager on b.ext, the second item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), pager).putExtra("videos", items).putExtra("position", 1);
        return Robolectric.buildActivity(pager, intent).setup().get();
    }

    /** Taps the reward dialog's video button; the stand-in ad SDK then reports a finished ad. */
    static void watchTheAd() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        // Idles the main looper so work posted by the tap runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imagePageDesktopButtonMakesItsPictureTheWallpaper() throws Exception {
        ImageDetailsActivity activity = open(ImageDetailsActivity.class, ".png", false);
        Views.cell(activity.rvPage2, 0).findViewById(R.id.ll_desktop).performClick();
        watchTheAd();
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // Passes once the system wallpaper holds a bitmap.
        TestBackend.await(() -> shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void videoPagePlaysAndItsDesktopButtonStartsTheLiveWallpaper() throws Exception {
        VideoDetailsActivity activity = open(VideoDetailsActivity.class, ".mp4", true);
        Views.cell(activity.rvPage2, 0);
        // The holder at adapter position 1 is the item the pager was opened on, b.mp4.
        VideoDetailsActivity.VideoViewHolder page = (VideoDetailsActivity.VideoViewHolder) activity.rvPage2.findViewHolderForAdapterPosition(1);
        assertEquals(new File(dir, "b.mp4").getPath(), page.player.jzDataSource.getCurrentUrl().toString());
        // STATE_PREPARING shows that the page started playing its file.
        assertEquals(Jzvd.STATE_PREPARING, page.player.state);
        // The screen's own button, in the bar over the pages (which hold views of that id too).
        ((ViewGroup) activity.rvPage2.getParent()).getChildAt(1).findViewById(R.id.tv_setDeskTop).performClick();
        watchTheAd();
        // The video's desktop action ends in the live-wallpaper change intent.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
