/*
 * Reads and writes the app's SharedPreferences file through one private accessor;
 * AppConfigCallback writes the same file by its name. It also decides, from HHADSDK's user info,
 * whether the user is sent to login or to the VIP page.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.bean.MyAppServerConfigInfo;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

/**
 * 本地保存的用户数据（JUZHEN_WALLPAPER_NEW_DATA）
 */
public class UserPrefs {

    /** Key of the server's config, stored as JSON; nothing is there until one is stored. */
    public static final String APP_CONFIG = "appConfigInfo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
    }

    /** True once MainActivity has stored "agree". */
    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean("agree", false);
    }

    /** 服务器配置，未保存时为 null */
    public static MyAppServerConfigInfo getAppConfig(Context context) {
        String json = prefs(context).getString(APP_CONFIG, null);
        // A missing key and a blank value both give null; anything else goes to Gson.
        return TextUtils.isEmpty(json) ? null : CommonUtils.fromJson(json, MyAppServerConfigInfo.class);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("userId", null);
    }

    public static void saveToken(Context context, String token) {
        // commit writes before returning, unlike apply, so a client built right after this reads
        // the new token.
        prefs(context).edit().putString("token", token).commit();
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    /** Opens of the VIP page, counting the one on screen: 1 on the first. */
    public static int getOpenVipPageCount(Context context) {
        return prefs(context).getInt("openVipPageCount", 1);
    }

    /**
     * 游客先去登录，其他用户去开通会员页
     */
    public static void launchLoginOrVip(Context context, int fromCode) {
        UserInfo userInfo = HHADSDK.getUserInfo(context);
        Intent intent = new Intent();
        // When no user info is stored, the user is treated like a visitor.
        if (userInfo == null || userInfo.isVisitor()) {
            intent.setClass(context, LoginActivity.class);
        } else {
            intent.setClass(context, BecomeVipNewActivity.class);
            // fromCode is passed only to the VIP page; the login page gets no extras.
            intent.putExtra("fromCode", fromCode);
        }
        context.startActivity(intent);
    }
}
