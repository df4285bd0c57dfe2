/*
 * Sets up and tears down the shared state each test runs in: backend, signed-in user,
 * ButterKnife's tap guard and the activities the test opened. signIn must run before the screens
 * are opened, and end after the test, so the next test starts with no user, no open screens and a
 * stopped backend. Screens opened through open() or next() are recorded so end can destroy them.
 * orders() reads the backend's saved state file.
 */
package com.jaltaren.wuyou.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.LoginNewBean;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.login.UserPrefs;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import testing.TestBackend;
import util.ApiHelper;

/** A test's session: a sign-in as the app keeps it (token and user id stored, the user handed to the SDK), and the screens it opened. */
final class Session {
    /**
     * Controllers of every screen opened through open(), in order; static, so end() must clear it
     * between tests.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** The start's visitor account, as the splash makes it; else a carrier one-key account. */
    static void signIn(boolean visitor) throws Exception {
        TestBackend.start();
        // Any user left by an earlier sign-in is cleared, so the wait below only sees this
        // sign-in's user.
        MyApplication.saveUserInfo(null);
        // a test that ended on a ButterKnife tap leaves its one-tap-per-frame guard shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        // On success the token and user id are stored, the client is reset, and the user's details
        // are fetched and saved; failures are ignored, leaving the wait to notice them.
        ApiCallback keep = new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginNewBean bean = (LoginNewBean) data;
                UserPrefs.saveToken(MyApplication.getInstance(), bean.getAuthorization());
                MyApplication.setUserId(bean.getUserId());
                ApiClient.instance.reset();
                ApiHelper.getUserInfo(bean.getUserId(), new ApiCallback() {
                    @Override
                    public void onSuccess(Object user) {
                        MyApplication.saveUserInfo((UserInfo) user);
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg, String data) {
            }
        };
        if (visitor) {
            ApiHelper.visitorLogin(keep);
        } else {
            // Non-visitor sign-in passes 2 with a fixed token.
            ApiHelper.login(2, "carrier-token", keep);
        }
        TestBackend.await(() -> HHADSDK.getUserInfo(null) != null);
    }

    /** Opens the screen that the app started last, with its intent. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so end() destroys it even if setup throws.
        opened.add(controller);
        return controller.setup().get();
    }

    /** Destroys the opened screens, so that none of them hears the next test's events, and stops the backend. */
    static void end() {
        // Pending main-looper work runs before the backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.stop();
        // The list is copied and cleared before the destroys, so it starts empty for the next test
        // even if a destroy throws.
        List<ActivityController<?>> screens = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<?> controller : screens) controller.destroy();
    }

    /** The orders in the backend's state. */
    static JsonArray orders() {
        try {
            // The state file is read fresh on each call, so the array reflects orders placed since
            // the last call; a read failure becomes an unchecked exception.
            return JsonParser.parseString(Files.readString(TestBackend.dataDir.resolve("state.json"))).getAsJsonObject().getAsJsonArray("orders");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
