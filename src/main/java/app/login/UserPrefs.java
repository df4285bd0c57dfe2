package app.login;

import android.content.Context;

public class UserPrefs {
    private static final String PREFS = "JUZHEN_WALLPAPER_NEW_DATA";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", null);
    }

    public static void saveToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
