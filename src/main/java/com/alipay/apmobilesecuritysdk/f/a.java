/*
 * Keeps string values encrypted with CryptoUtil under the key from CryptoUtil.getKey(), either in
 * SharedPreferences (the Context overloads) or in a JSON object config named by `name` (the
 * two-string and three-string overloads). Writers encrypt before storing and readers decrypt with
 * the same key, so a value written by one pair can only be read back by its matching partner. The
 * JSON read and write are both synchronized on a.class, so one never runs while the other is
 * between reading and writing the config. Every failure is swallowed: readers return null and
 * writers do nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

import crypto.CryptoUtil;
import util.ApiHelper;

public class a {
    /**
     * Returns null when context is null, either name is empty, the stored value is empty, or
     * decryption throws.
     */
    public static String a(Context context, String prefName, String key) {
        String result = null;
        if (context != null && !ApiHelper.isEmpty(prefName) && !ApiHelper.isEmpty(key)) {
            try {
                SharedPreferences prefs = context.getSharedPreferences(prefName, 0);
                // The "" default lets a missing key take the same empty-value path as an empty
                // stored one.
                String stored = prefs.getString(key, "");
                if (ApiHelper.isEmpty(stored)) {
                    return null;
                }

                result = CryptoUtil.decrypt(CryptoUtil.getKey(), stored);
            } catch (Throwable ignored) {
            }
        }

        return result;
    }

    public static String a(String name, String key) {
        synchronized (a.class) {
            if (!ApiHelper.isEmpty(name)) {
                if (!ApiHelper.isEmpty(key)) {
                    try {
                        String content = ApiHelper.readConfig(name);
                        if (!ApiHelper.isEmpty(content)) {
                            JSONObject json = new JSONObject(content);
                            // getString throws when the key is absent, and the catch turns that
                            // into null, just as it does for malformed JSON text.
                            String value = json.getString(key);
                            if (ApiHelper.isEmpty(value)) {
                                return null;
                            }

                            return CryptoUtil.decrypt(CryptoUtil.getKey(), value);
                        }
                    } catch (Throwable e) {
                        return null;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Only a one-entry map is handed to ApiHelper.writePrefs, and any exception from encrypting or
     * writing is dropped without a trace.
     */
    public static void a(Context context, String prefName, String key, String value) {
        if (!ApiHelper.isEmpty(prefName)) {
            if (!ApiHelper.isEmpty(key)) {
                if (context != null) {
                    try {
                        String encrypted = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
                        HashMap<String, String> values = new HashMap<>();
                        values.put(key, encrypted);
                        ApiHelper.writePrefs(context, prefName, values);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    /**
     * Read-modify-write: existing entries are kept and only `key` is replaced. For example,
     * content {"k1":"x"} with key "k2" becomes {"k1":"x","k2":<encrypted value>}. Content that
     * fails to parse is replaced by an empty object, so its old entries are lost.
     */
    public static void a(String name, String key, String value) {
        synchronized (a.class) {
            if (!ApiHelper.isEmpty(name)) {
                if (!ApiHelper.isEmpty(key)) {
                    try {
                        String content = ApiHelper.readConfig(name);
                        JSONObject json = new JSONObject();
                        if (ApiHelper.isNotEmpty(content)) {
                            try {
                                json = new JSONObject(content);
                            } catch (Exception e) {
                                json = new JSONObject();
                            }
                        }

                        json.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), value));
                        String config = json.toString();

                        try {
                            // A failure here, such as a SecurityException, does not stop the file
                            // step below.
                            System.setProperty(name, config);
                        } catch (Throwable ignored) {
                        }

                        if (ApiHelper.canUseExternalStorage()) {
                            // The path is relative to the external storage root.
                            String path = ".SystemConfig" + File.separator + name;

                            try {
                                // Rewrite the stored copy on external storage
                                if (ApiHelper.canUseExternalStorage()) {
                                    // The file is never created here, and FileWriter with append
                                    // false truncates it before writing.
                                    File file = new File(Environment.getExternalStorageDirectory(), path);
                                    // Only a plain file is rewritten; a directory at this path is
                                    // left alone.
                                    if (file.exists() && file.isFile()) {
                                        try (FileWriter writer = new FileWriter(file, false)) {
                                            writer.write(config);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    return;
                }
            }

            return;
        }
    }
}
