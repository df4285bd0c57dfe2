/*
 * Checks that the local video child fragment, given type 1 in its arguments, fills its list from
 * the test backend and that tapping a cell opens ImageDetailsActivity on that item. It also checks
 * that the parent LocalVideoFragment shows a grid of five cells. The backend is started before and
 * stopped after each test, and show() hosts each fragment in a plain activity.
 */
package com.jaltaren.wuyou.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.ImageDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import testing.TestBackend;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocalVideoChildFragmentTest {
    @Before
    public void startBackend() throws Exception {
        TestBackend.start();
    }

    @After
    public void stopBackend() {
        TestBackend.stop();
    }

    /**
     * Builds and sets up a bare AppCompatActivity, then adds the fragment to its content view with
     * commitNow, so the fragment's view exists as soon as this returns.
     */
    static AppCompatActivity show(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void listsTheServersPicturesAndATapOpensThePagerOnOne() throws Exception {
        LocalVideoChildFragment fragment = new LocalVideoChildFragment();
        Bundle args = new Bundle();
        // The fragment reads "type" from its arguments, so they must be set before show() attaches
        // it.
        args.putInt("type", 1);
        fragment.setArguments(args);
        AppCompatActivity activity = show(fragment);
        // The list fills asynchronously from the backend, so the test waits for at least 15 items
        // before tapping one.
        TestBackend.await(() -> fragment.videos.size() >= 15);
        Views.cell(fragment.recyclerView, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped cell's index, 2, must come through as the "position" extra, and the same
        // index picks the item out of the "videos" list extra.
        assertEquals(2, next.getIntExtra("position", -1));
        MediaDetailsInfo item = ((List<MediaDetailsInfo>) next.getSerializableExtra("videos")).get(2);
        // The item's image URL must be a full http(s) address, not a local path.
        assertTrue(item.getImgUrl().startsWith("http"));
    }

    @Test
    public void theParentGridShowsFiveEmptyCells() {
        LocalVideoFragment fragment = new LocalVideoFragment();
        show(fragment);
        // Checks the adapter's item count only; the cells are not filled.
        assertEquals(5, fragment.recyclerView.getAdapter().getItemCount());
    }
}
