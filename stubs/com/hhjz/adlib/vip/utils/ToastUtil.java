/* Stand-in for the ad and account SDK's toast helper (com.hhjz.adlib, not served by any registry). */
package com.hhjz.adlib.vip.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
