/*
 * Finds out which phone ROM is running and opens the screen where this app's overlay permission is
 * granted. The is* checks read system properties through getSystemProperty, or read Build fields.
 * The open* methods try vendor activities in turn through startActivitySafely.
 * openVivoPermissionSettings falls back to openCommonPermissionSettings, which in turn falls back
 * from the overlay screen to the app details screen.
 */
package floatwindow;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Overlay (floating window) permission helpers: the phone's ROM, and the settings screens where
 * each ROM grants the permission.
 */
public class FloatWindowHelper {

    public static boolean hasFloatWindowPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install, so only M and later ask
        // Settings.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isMiui() {
        // An unset property reads as empty or null, and both count as absent.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isQiku() {
        // The first check is case-sensitive, so only the exact "QiKU" spelling, or any name
        // holding "360", matches.
        return Build.MANUFACTURER != null && (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360"));
    }

    public static boolean isZte() {
        // The constant comes first, so a null MANUFACTURER gives false instead of throwing.
        return "ZTE".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isCoolpad() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("coolpad");
    }

    /** The value of an Android system property, or null when it cannot be read. */
    public static String getSystemProperty(String name) {
        try {
            // Runs the getprop shell command and keeps only the first line of its output; any
            // failure, including a missing command, returns null.
            Process process = Runtime.getRuntime().exec("getprop " + name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            return null;
        }
    }

    /** Starts the intent in a new task; false when no screen handles it. */
    public static boolean startActivitySafely(Intent intent, Context context) {
        try {
            // The flag is added to the caller's own intent, and it lets a non-activity context
            // such as a service start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** MIUI's own permission editor of this app; false when none opened. */
    public static boolean openMiuiPermissionSettings(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        if (startActivitySafely(intent, context)) return true;
        // The same intent, with its action and package extra, is retried against a second editor
        // activity.
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        return startActivitySafely(intent, context);
    }

    /** vivo's floating window manager, else the common settings. */
    public static void openVivoPermissionSettings(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.putExtra("packagename", context.getPackageName());
        if (!startActivitySafely(intent, context)) openCommonPermissionSettings(context);
    }

    /** The overlay permission screen of this app, else its app details screen. */
    public static void openCommonPermissionSettings(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        // When the overlay screen starts the method returns; otherwise, or before M, the app
        // details screen is opened and its result is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && startActivitySafely(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), context)) return;
        startActivitySafely(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), context);
    }
}
