/*
 * Application subclass whose onCreate stores the singleton the static helpers depend on, so none
 * of them may run before it. Foreground tracking counts started activities: the count rises in
 * onActivityStarted and falls in onActivityStopped. A return from zero after the count had dropped
 * to zero posts EB_BackToFront. The device UUID and user id live in one private preferences file,
 * user info goes to HHADSDK, and the video proxy is made on first use.
 */
package com.jaltaren.wuyou;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltaren.wuyou.bean.EB_BackToFront;
import com.jaltaren.wuyou.bean.LoginBean;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import videocache.HttpProxyCacheServer;

/**
 * The application: holds the user state that screens share and posts EB_BackToFront each time
 * the app comes back to the foreground.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication instance;
    /** Set once a screen has asked for the storage permissions. */
    public static boolean storagePermissionAsked;
    /** The device's OAID. */
    public static String oaid;
    public static LoginBean loginBean;
    /** Type (0 video, 1 picture) and id of the video the home pager shows. */
    public static int appFlag;
    public static String currentVideoId;

    private static HttpProxyCacheServer proxy;

    /** Activities started and not yet stopped; 0 while the app is in the background. */
    private int startedCount;
    /**
     * Set only when the count reaches 0. On first launch the count starts at 0 with this still
     * false, so no event is posted.
     */
    private boolean wentToBackground;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the old value. For example, going from 0 to 1 after a
                // stop at zero posts once, while a second activity starting (1 to 2) posts
                // nothing.
                if (startedCount++ == 0 && wentToBackground) {
                    wentToBackground = false;
                    EventBus.getDefault().post(new EB_BackToFront());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement tests the new value, so the flag is set only when the last
                // started activity stops.
                if (--startedCount == 0) {
                    wentToBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static SharedPreferences getPrefs() {
        // Every key lives in this one private file, which needs instance to be set already.
        return instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
    }

    /**
     * 设备唯一标识：第一次生成后保存在本地，之后一直不变。
     * (Not named getDeviceId: Context has an instance getDeviceId() since API 34.)
     */
    public static String getDeviceUuid() {
        String deviceId = getPrefs().getString("deviceId", null);
        // isEmpty treats both a missing value and an empty one as absent, and a new random id is
        // made.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before it is returned; later calls
            // read that same value.
            getPrefs().edit().putString("deviceId", deviceId).commit();
        }
        return deviceId;
    }

    /** Kept for UserPrefs.getUserId; null forgets it. */
    public static void setUserId(String userId) {
        // commit blocks until the value is written.
        getPrefs().edit().putString("userId", userId).commit();
    }

    /** Hands the user to the account SDK, which HHADSDK.getUserInfo then answers with. */
    public static void saveUserInfo(UserInfo userInfo) {
        HHADSDK.setUserInfo(instance, userInfo);
    }

    /** 视频缓存代理 */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The proxy is built on the first call and the same object is returned afterwards.
        if (proxy == null) {
            proxy = new HttpProxyCacheServer();
        }
        return proxy;
    }
}
