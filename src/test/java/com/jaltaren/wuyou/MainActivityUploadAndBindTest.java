/*
 * Tests how MainActivity handles a picked video or picture and how it runs its withdraw-bind
 * dialog, for a signed-in visitor against TestBackend. signIn logs in as a visitor, saves the
 * token, resets ApiClient, stores agreement and an app config in preferences, and saves a user
 * whose alipayDrawout is 0. pick serves one media row through MediaRows and hands a new
 * MainActivity the picker result. The tests then wait on toasts, dialogs or later reads from the
 * server.
 */
package com.jaltaren.wuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.wuyou.activity.MyUploadActivity;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.jaltaren.wuyou.fragment.MyUploadResourcesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.AuthWithdrawCallback;
import app.dialog.WithdrawBindConfirmListener;
import app.dialog.WithdrawBindDialog;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.net.ApiClient;
import testing.MediaRows;
import testing.Reply;
import testing.TestBackend;
import util.ApiHelper;

/** MainActivity's upload result and its Alipay withdraw bind, for a signed-in visitor, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivityUploadAndBindTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        TestBackend.start();
        Reply visitor = new Reply();
        ApiHelper.visitorLogin(visitor);
        UserPrefs.saveToken(app, ((LoginNewBean) visitor.await()).getAuthorization());
        // Reset after the token is saved, so the next client made sees the token.
        ApiClient.instance.reset();
        // commit writes before it returns, so the values are stored before any activity reads
        // them.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putBoolean("agree", true)
                .putString(UserPrefs.APP_CONFIG, "{\"forceAdICount\":5,\"showAliBounced\":0}").commit();
        MyApplication.saveUserInfo(CommonUtils.fromJson("{\"alipayDrawout\":0,\"visitor\":true}", UserInfo.class));
    }

    @After
    public void stop() {
        TestBackend.stop();
        MyApplication.saveUserInfo(null); // no account-SDK user left to the tests after this one
    }

    void pick(long size) throws Exception {
        // A video row with id 5, title "clip", file clip.mp4, duration 3000 and the given size.
        pick(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE}, 5, "clip", "clip.mp4", 3000, size);
    }

    /** Picks one row of the given columns; the DATA column's value names a small file made in the cache. */
    void pick(String[] columns, Object... row) throws Exception {
        // A row with no DATA column makes indexOf return -1, and the row access below then throws.
        int data = Arrays.asList(columns).indexOf(MediaStore.Video.Media.DATA);
        File clip = new File(app.getCacheDir(), (String) row[data]);
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // A real eight-byte file, so the path the row names exists when the activity reads it.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The row now names the absolute path in the cache instead of the bare file name.
        row[data] = clip.getPath();
        MediaRows.serve(columns, row);
        // A fresh activity for each pick; request code 1000 and the content URI are what its
        // picker result handling receives.
        Robolectric.buildActivity(MainActivity.class).setup().get()
                .onActivityResult(1000, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/5")));
    }

    @Test
    public void pickedVideoIsUploadedAndListedInMyUploads() throws Exception {
        pick(8);
        TestBackend.await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        MyUploadActivity uploads = Robolectric.buildActivity(MyUploadActivity.class).setup().get();
        MyUploadResourcesFragment videos = (MyUploadResourcesFragment) uploads.getSupportFragmentManager().getFragments().get(0);
        TestBackend.await(() -> videos.mediaList.size() == 1);
        // The listed title is the file name, not the "clip" value of the TITLE column.
        assertEquals("clip.mp4", videos.mediaList.get(0).getTitle());
    }

    @Test
    public void pickedPictureWhoseProviderHasNoDurationIsUploaded() throws Exception {
        // There is no DURATION column here, so the upload must not depend on it.
        pick(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.SIZE}, 6, "photo", "photo.png", 8);
        TestBackend.await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pickOverTenMegabytesIsNotUploaded() throws Exception {
        pick(10 * 1024 * 1024 + 1);
        // One byte over 10 MiB; the toast is read without waiting, so the size check runs before
        // any request is sent.
        assertEquals("上传视频文件不能超过10M", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startUpAsksToBindAlipayAndAnAuthResultBindsIt() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the bind dialog, recognised by its ll_commit view, which the activity shows on
        // its own at start-up.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_commit) != null);
        Dialog bind = ShadowDialog.getLatestDialog();
        // The server's auth info reaches the dialog and the callback its confirm button hands to Alipay.
        WithdrawBindDialog dialog = ((WithdrawBindConfirmListener) shadowOf((View) bind.findViewById(R.id.ll_commit)).getOnClickListener()).dialog;
        assertTrue(dialog.message.startsWith("apiname=com.alipay.account.auth"));
        assertEquals(dialog.message, ((AuthWithdrawCallback) dialog.callback).authInfo);
        assertEquals(activity, ((AuthWithdrawCallback) dialog.callback).owner.activity);
        // Alipay's answer, as AuthRunnable hands it to the screen.
        Message result = new Message();
        result.what = 1;
        Map<String, String> auth = new HashMap<>();
        auth.put("resultStatus", "9000");
        auth.put("result", "success=true&auth_code=A1B2&result_code=200");
        result.obj = auth;
        activity.messageHandler.sendMessage(result);
        // A different, later dialog with tv_sure shows that the bind call has finished.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != bind && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Reply user = new Reply();
        ApiHelper.getUserInfo(null, user);
        // The server now reports the binding that signIn had set to 0.
        assertEquals(1, ((UserInfo) user.await()).getAlipayDrawout());
        Dialog success = ShadowDialog.getLatestDialog();
        success.findViewById(R.id.tv_sure).performClick();
        // Clicking tv_sure must dismiss the success dialog.
        assertFalse(success.isShowing());
    }
}
