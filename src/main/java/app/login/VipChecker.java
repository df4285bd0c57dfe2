/*
 * getMemberEnd is compared with System.currentTimeMillis, so it holds epoch milliseconds. Missing
 * user info counts as not VIP.
 */
package app.login;

import android.content.Context;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

/**
 * 会员判断：会员状态为 "1" 且会员到期时间未到
 */
public class VipChecker {

    public static boolean isVip(Context context) {
        UserInfo userInfo = HHADSDK.getUserInfo(context);
        return userInfo != null && "1".equals(userInfo.getMemberStatus())
                && System.currentTimeMillis() < userInfo.getMemberEnd();
    }
}
