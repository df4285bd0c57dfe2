/*
 * Starts the floating window service on a blue test picture, then opens the transparent settings
 * screen for the same media type. The test checks that its slider changes the window's alpha and
 * that its set button installs a system wallpaper. The service must exist before the activity,
 * because the slider works on the window that the service holds in params.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.service.FloatWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The transparent wallpaper's settings screen driving the floating window. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TransparentSettingActivityTest {

    @Test
    public void slidersReachTheWindowAndSetMakesThePictureTheWallpaper() {
        // The path and mediaType extras give the service a picture to show; mediaType 1 matches
        // the activity's extra below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FloatWindowService.class)
                .putExtra("path", new File("stubs/backend/media/photo_blue.png").getAbsolutePath())
                .putExtra("mediaType", 1);
        // startCommand(0, 1) passes no flags and start id 1, which makes the service handle the
        // start Intent.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1).get();
        TransparentSettingActivity activity = Robolectric.buildActivity(TransparentSettingActivity.class,
                new Intent().putExtra("mediaType", 1)).setup().get();

        // Progress 80 is expected to give alpha 0.2, that is 1 - 80/100.
        activity.sb_transparent.setProgress(80);
        // Lets the posted window update run before alpha is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.2f, service.params.alpha, 0.001f);

        activity.clickSetting(activity.findViewById(com.hh.wallpaper.tutu.R.id.tv_setting));
        shadowOf(Looper.getMainLooper()).idle();
        // A stored bitmap for FLAG_SYSTEM shows that the picture became the home-screen wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
