/*
 * Feeds rows through MediaRows to the local picture and video lists. Each test checks that the
 * list shows a three-column grid and that a tap opens the matching pager. That pager gets the
 * whole list as "videos" and the tapped index as "position".
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltaren.wuyou.bean.MediaDetailsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.MediaRows;
import testing.TestBackend;
import testing.Views;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaListTest {

    @Test
    public void devicePicturesFillTheGridAndATapOpensThePagerOnIt() throws Exception {
        // Two image rows with id, path, size and display name; the second is at index 1.
        MediaRows.serve(new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DISPLAY_NAME},
                new Object[]{1, "/sdcard/DCIM/a.jpg", 2048, "a.jpg"}, new Object[]{2, "/sdcard/DCIM/b.png", 4096, "b.png"});
        LocalImageListActivity activity = Robolectric.buildActivity(LocalImageListActivity.class).setup().get();
        // Waits until the adapter exists, after the rows are read.
        TestBackend.await(() -> activity.adapter != null);
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        Views.cell(activity.recyclerView, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped index becomes the pager's start position.
        assertEquals(1, next.getIntExtra("position", -1));
        List<MediaDetailsInfo> items = (List<MediaDetailsInfo>) next.getSerializableExtra("videos");
        // The DATA column becomes imgUrl and DISPLAY_NAME becomes the title.
        assertEquals("/sdcard/DCIM/b.png", items.get(1).getImgUrl());
        assertEquals("b.png", items.get(1).getTitle());
    }

    @Test
    public void deviceVideosFillTheGridAndATapOpensThePagerOnIt() {
        // Two video rows with only title and path.
        MediaRows.serve(new String[]{MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA},
                new Object[]{"a", "/sdcard/Movies/a.mp4"}, new Object[]{"b", "/sdcard/Movies/b.mp4"});
        LocalVideoListActivity activity = Robolectric.buildActivity(LocalVideoListActivity.class).setup().get();
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        Views.cell(activity.recyclerView, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping cell 0 opens the pager at position 0, and the whole list still goes along.
        assertEquals(0, next.getIntExtra("position", -1));
        // For videos, the DATA path also fills imgUrl.
        assertEquals("/sdcard/Movies/b.mp4", ((List<MediaDetailsInfo>) next.getSerializableExtra("videos")).get(1).getImgUrl());
    }
}
