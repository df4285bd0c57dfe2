/*
 * Wraps each ApiClient call in request, which runs it asynchronously and turns the reply into
 * exactly one onSuccess or onFailure on the given ApiCallback. The endpoint methods differ only in
 * the call they build and in the class they pass on for parsing. parse chooses between Gson beans
 * and org.json values. The remaining methods read device and package facts from a Context.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.LoginNewBean;
import com.jaltaren.wuyou.bean.MusicListBean;
import com.jaltaren.wuyou.bean.VideoListBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

import app.net.ApiClient;
import app.net.PayOrderData;
import app.net.callback.ApiCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the requests of ApiClient and hands their results to an ApiCallback on the main thread,
 * plus the small helpers that go with them.
 */
public class ApiHelper {
    /**
     * One Gson instance serves both parse and toJson; Gson instances can be shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Runs the call. A reply with code 200 goes to onSuccess with its data: parsed into cls with
     * Gson when cls is given, else a JSONArray, JSONObject or String. Any other reply goes to
     * onFailure with the server's code and message; a failed transport with code "-1".
     */
    public static void request(Call<PayOrderData<JsonElement>> call, final ApiCallback callback, final Class<?> cls) {
        call.enqueue(new Callback<PayOrderData<JsonElement>>() {
            @Override
            public void onResponse(Call<PayOrderData<JsonElement>> call, Response<PayOrderData<JsonElement>> response) {
                // A null callback, as reportView passes, drops the reply after the request has
                // run.
                if (callback == null) return;
                PayOrderData<JsonElement> body = response.body();
                // Retrofit gives no body for a non-2xx HTTP status or an empty reply, so this
                // failure carries the HTTP status code and the reason phrase.
                if (body == null) {
                    callback.onFailure(String.valueOf(response.code()), response.message(), null);
                } else if (!body.isSuccess()) {
                    // The server's own code and message pass through, with its data as raw JSON
                    // text when it is present.
                    callback.onFailure(String.valueOf(body.code), body.msg, body.data == null ? null : body.data.toString());
                } else {
                    Object data;
                    try {
                        data = parse(body.data, cls);
                    } catch (Exception e) {
                        // Code "-2" marks data the server sent that could not be parsed into the
                        // wanted form.
                        callback.onFailure("-2", e.getMessage(), body.data.toString());
                        return;
                    }
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Call<PayOrderData<JsonElement>> call, Throwable t) {
                if (callback != null) callback.onFailure("-1", t.getMessage(), null);
            }
        });
    }

    private static Object parse(JsonElement data, Class<?> cls) throws Exception {
        // Absent or JSON-null data reaches onSuccess as null and never reaches Gson.
        if (data == null || data.isJsonNull()) return null;
        if (cls != null) return GSON.fromJson(data, cls);
        if (data.isJsonArray()) return new JSONArray(data.toString());
        if (data.isJsonObject()) return new JSONObject(data.toString());
        // Any other value is a primitive and comes back as its text: the number 5 gives "5" and
        // the boolean true gives "true".
        return data.getAsString();
    }

    /** A JSON request body of the map. */
    public static RequestBody toRequestBody(Map<String, ?> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson(map));
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Makes a visitor account; data is a LoginNewBean (token and user id). */
    public static void visitorLogin(ApiCallback callback) {
        request(ApiClient.getInstance().visitorLogin(), callback, LoginNewBean.class);
    }

    /** Logs in with a token of the given login type (2: one-key login); data is a LoginNewBean. */
    public static void login(int type, String token, ApiCallback callback) {
        request(ApiClient.getInstance().login(type, token), callback, LoginNewBean.class);
    }

    /** data is the user's UserInfo. */
    public static void getUserInfo(String userId, ApiCallback callback) {
        request(ApiClient.getInstance().getUserInfo(userId), callback, UserInfo.class);
    }

    /** One page of a category's wallpapers: a VideoListBean for type 0, else an ImageListBean. */
    public static void requestMediaList(int type, int page, int categoryId, ApiCallback callback) {
        // Type 0 parses as VideoListBean; any other type, not just 1, parses as ImageListBean.
        request(ApiClient.getInstance().getMediaPage(type, page, categoryId), callback, type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /** Likes (collects) or unlikes item id of type (0 video, 1 image, 2 ringtone). */
    public static void setLike(String id, boolean like, int type, ApiCallback callback) {
        // No class is given, so data arrives as org.json values or a String.
        request(ApiClient.getInstance().setLike(id, like, type), callback, null);
    }

    /** One page of the user's collected items of type: a MusicListBean for 2, VideoListBean for 0, else ImageListBean. */
    public static void getCollectList(int type, int page, ApiCallback callback) {
        // Checked in order: 2 gives MusicListBean, 0 gives VideoListBean, and 1 or any other type
        // gives ImageListBean.
        request(ApiClient.getInstance().getCollectList(type, page), callback,
                type == 2 ? MusicListBean.class : type == 0 ? VideoListBean.class : ImageListBean.class);
    }

    /** Tells the server that item id of type was viewed or set; the reply is not used. */
    public static void reportView(String type, String id) {
        request(ApiClient.getInstance().reportView(type, id), null, null);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before the int cast to round positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    public static String getCharset(Context context) {
        // Ignores the context and always returns "UTF-8".
        return "UTF-8";
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Falls back to "" here, and to 0 in getVersionCode, when getPackageInfo returns null.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
