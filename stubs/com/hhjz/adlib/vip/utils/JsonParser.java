/* Stand-in for the ad and account SDK's JSON helper (com.hhjz.adlib, not served by any registry), on Gson. */
package com.hhjz.adlib.vip.utils;

import com.google.gson.Gson;

public class JsonParser {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
