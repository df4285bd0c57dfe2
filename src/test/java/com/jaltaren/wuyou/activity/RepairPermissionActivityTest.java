/*
 * Opens the permission repair screen with write-storage access granted and no overlay access, and
 * checks that each row shows its state. A tap on the granted row starts nothing. A tap on the
 * missing row opens this app's details settings.
 */
package com.jaltaren.wuyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.Settings;

import com.hh.wallpaper.tutu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RepairPermissionActivityTest {

    @Test
    public void rowsShowEachGrantAndOpenTheSettingsOfAMissingOne() {
        // Only write-storage is granted. The read row still reports it as on, while the float row,
        // with no grant, reports off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairPermissionActivity activity = Robolectric.buildActivity(RepairPermissionActivity.class).setup().get();
        assertEquals("修复工具", activity.tv_title.getText().toString());
        assertEquals("已开启", activity.tv_readPermission.getText().toString());
        assertEquals("未开启", activity.tv_floatPermission.getText().toString());
        // A granted row does nothing; a missing one opens its settings screen for this app.
        activity.findViewById(R.id.rl_readPermission).performClick();
        // Null means the granted row's click started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // the bound rows take one click per main-loop turn
        activity.findViewById(R.id.rl_floatPermission).performClick();
        // The missing row's click leads to the app-details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's shared click gate open again for later tests
    }
}
