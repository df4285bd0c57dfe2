/*
 * Exercises MainActivity's bottom tabs and back key under Robolectric. Each test builds a fresh
 * activity against TestBackend, clicks tab views or sends back key events, and runs the main
 * looper until it is idle. It then checks the activity's fields directly: currentFragment, the tab
 * fragments, the selected state of the tab icons and labels, and lastBackPressTime.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;
import com.jaltaren.wuyou.fragment.HomeFragment;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.svkj.weatherlib.ry.SVWeatherFragmentRyFourBlue;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        TestBackend.start();
        // ButterKnife's click debouncer is static: a click left pending by an earlier test would swallow ours.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // setup() takes the activity through create, start and resume, so the tabs and fragments
        // exist before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Destroyed, so that its fragments do not hear the next test's events. */
    @After
    public void end() {
        controller.destroy();
        TestBackend.stop();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted, such as fragment transactions, before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void back() {
        // Calls onKeyDown directly instead of dispatching the event, so only the activity's own
        // back handling is tested.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertShown(Class<?> cls, int tab) {
        assertTrue(cls.isInstance(activity.currentFragment));
        assertTrue(activity.currentFragment.isVisible());
        // tab indexes imageViews and textViews together, and both the icon and the label must be
        // selected.
        assertTrue(activity.imageViews.get(tab).isSelected() && activity.textViews.get(tab).isSelected());
    }

    @Test
    public void eachTabShowsItsFragment() {
        assertShown(HomeFragment.class, 0);
        click(R.id.ll_upload);
        assertShown(CategoryMiddleFragment.class, 1);
        // Switching tabs must hide the previous fragment, not only show the new one.
        assertFalse(activity.homeFragment.isVisible());
        click(R.id.ll_ring);
        assertShown(SVWeatherFragmentRyFourBlue.class, 3);
        click(R.id.ll_mine);
        assertShown(MineFragment.class, 4);
        click(R.id.ll_home);
        assertShown(HomeFragment.class, 0);
        assertFalse(activity.mineFragment.isVisible());
    }

    @Test
    public void backGoesHomeThenASecondPressWithin2sLeaves() {
        click(R.id.ll_mine);
        back();
        assertSame(activity.homeFragment, activity.currentFragment);
        // The first back press at home must not finish the activity.
        back();
        assertFalse(activity.isFinishing());
        // Moving the last press 2.5 s into the past puts it outside the 2 s window, so the next
        // press only arms it again, and the immediate press after that finishes the activity.
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
