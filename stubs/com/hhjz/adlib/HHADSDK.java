/*
 * Stand-in for the ad and account SDK (com.hhjz.adlib, not served by any registry). No ad is served and
 * no account service is reached: it keeps the user that the app hands over (MyApplication.saveUserInfo),
 * and an ad request reports a finished ad (shown, then success), so that the reward gate lets the user on.
 */
package com.hhjz.adlib;

import android.content.Context;

import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;
import com.hhjz.adlib.adUtils.interceptors.RequestResultListener;
import com.hhjz.adlib.vip.bean.UserInfo;

public class HHADSDK {
    private static UserInfo userInfo;
    private static UserInfo saved;

    /** The user that the app last handed over, or null. */
    public static UserInfo getUserInfo(Context context) {
        return userInfo;
    }

    /** Keeps the user that the app hands over; null forgets it. */
    public static void setUserInfo(Context context, UserInfo info) {
        userInfo = info;
        saved = info;
    }

    /** Reloads the kept user. */
    public static void flushUserInfo(Context context, RequestResultListener listener) {
        userInfo = saved;
        if (listener != null) listener.success();
    }

    public static void loginOut(Context context, RequestResultListener listener) {
        setUserInfo(context, null);
        if (listener != null) listener.success();
    }

    public static void deleteUser(Context context, RequestResultListener listener) {
        setUserInfo(context, null);
        if (listener != null) listener.success();
    }

    public static void loadInner(Context context, String position, ADSDKListener listener) {
        finish(listener);
    }

    public static void loadReward(Context context, String position, ADSDKListener listener) {
        finish(listener);
    }

    private static void finish(ADSDKListener listener) {
        if (listener == null) return;
        listener.show();
        listener.success();
    }
}
