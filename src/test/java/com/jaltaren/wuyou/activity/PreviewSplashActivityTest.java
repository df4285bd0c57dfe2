/*
 * Runs the splash screen under Robolectric against the test backend and takes the Intent it
 * starts, so the visitor login can be followed into the main screen. Each test starts the backend
 * first, and stopBackend shuts it down afterwards. The helper nextScreen is used by both tests.
 * The second test runs the splash twice: the first run saves a token, and the second run therefore
 * takes the saved-token path.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.MyApplication;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.login.UserPrefs;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PreviewSplashActivityTest {

    @After
    public void stopBackend() {
        // Runs after every test, including failing ones, so a backend started by one test never
        // carries over into the next.
        TestBackend.stop();
    }

    /** Runs the splash until it starts the next screen, and returns that screen's Intent. */
    static Intent nextScreen() throws Exception {
        PreviewSplashActivity splash = Robolectric.buildActivity(PreviewSplashActivity.class).setup().get();
        // the splash moves on after short delays: let the main looper's clock run on while waiting
        TestBackend.await(() -> {
            // Moves the main looper's clock forward 10 ms on each poll, so the splash's delayed
            // posts fire while await keeps checking. With no idling the clock stays still and the
            // splash never moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // peek leaves the started Intent queued, so the call below still finds it.
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // Unlike peek, this takes the Intent off the queue.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void visitorLoginReachesMainScreenWithTheServersConfig() throws Exception {
        TestBackend.start();
        Intent next = nextScreen();
        // Starts the main screen with the splash's own Intent, so whatever extras the splash sets
        // reach MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // A non-null token shows that the visitor login stored one before the splash moved on.
        assertNotNull(UserPrefs.getToken(main));
        // The stored config's showGame 0 shows the game tab; without a config it is hidden.
        assertEquals(View.VISIBLE, main.ll_game.getVisibility());
        // First start: the start-up ad dialog shows; its button loads the ads and closes it.
        Dialog dialog = ShadowDialog.getShownDialogs().get(0);
        // The start-up dialog is the first one shown in this test, hence index 0 on the line
        // above.
        dialog.findViewById(R.id.tv_commit).performClick();
        assertFalse(dialog.isShowing());
        controller.destroy();
    }

    @Test
    public void savedTokenLoadsTheUserBeforeTheMainScreen() throws Exception {
        TestBackend.start();
        // The first run only logs in and saves the token; its Intent is discarded.
        nextScreen();
        HHADSDK.setUserInfo(null, null);
        Intent next = nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The SDK's user id must equal the stored user id.
        assertEquals(UserPrefs.getUserId(MyApplication.getInstance()), HHADSDK.getUserInfo(null).getUserId());
    }
}
