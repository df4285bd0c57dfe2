/*
 * Static helpers: toasts from any thread, JSON through one shared Gson, overlay and accessibility
 * checks, Glide loading, the single ringtone player and exact decimal subtraction. The only shared
 * state is mediaPlayer, which MusicDownloadTask sets and stopMusic clears.
 */
package app.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.jaltaren.wuyou.MyApplication;

import java.math.BigDecimal;

/**
 * 常用工具
 */
public class CommonUtils {

    private static final Gson gson = new Gson();

    /** The ringtone player: what plays a ring being listened to, stopped by stopMusic. */
    public static MediaPlayer mediaPlayer;

    /** Shows the toast on the main thread, whatever thread calls it (a web page's bridge calls from its own). */
    public static void showToast(String msg) {
        // Off the main thread the call re-posts itself to the main looper and returns. The re-run
        // passes this check and shows the toast with the application context, so no activity has
        // to be alive.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(msg));
            return;
        }
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /** 是否有悬浮窗权限（6.0 以下安装时已授予） */
    public static boolean canDrawOverlays(Context context) {
        // The || short-circuit means Settings.canDrawOverlays is only called from 6.0 on, where it
        // exists.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** 打开悬浮窗权限设置页，结果回到 requestCode */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // On older versions nothing is started, so no result comes back for requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static boolean isAccessibilityEnabled(Context context, Class<?> service) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The setting is a colon-separated list of flattened component names, or null when none is
        // on. The check is a substring match on this service's flattened name.
        return enabled != null && enabled.contains(new ComponentName(context, service).flattenToString());
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** radius in dp */
    public static void loadRoundedImage(Context context, int radius, String url, ImageView imageView) {
        // dp to px by density, truncated: radius 8 at density 2.75 gives 22 px.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(px)).into(imageView);
    }

    public static void stopMusic() {
        // The player is stopped, released and then dropped, so a second call does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** 精确的小数减法 a - b */
    public static double subtract(double a, double b) {
        // BigDecimal.valueOf goes through each double's shortest decimal text, so 0.3 minus 0.1
        // gives 0.2 and not 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
