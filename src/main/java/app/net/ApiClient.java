/*
 * Declares every server endpoint and builds one shared Retrofit client for them on first use.
 * Plain endpoints return a Call that the caller runs. LiveData endpoints are started at once by
 * LiveDataAdapter, and their reply is posted to the returned LiveData. Whenever the stored token
 * changes, Holder.reset must be called so the next client picks it up.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.LoginBean;
import com.jaltaren.wuyou.bean.PackageBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.common.data.live.LiveDataResult;
import app.login.UserPrefs;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's server API (Retrofit). Its address is the string resource api_base_url; the token that
 * UserPrefs keeps goes with each request as the Authorization header. Every reply is a
 * PayOrderData envelope; util.ApiHelper hands the Call ones to an ApiCallback.
 */
public interface ApiClient {
    /**
     * Interface fields are implicitly public static final, so all callers share this one Holder.
     */
    Holder instance = new Holder();

    static ApiClient getInstance() {
        return instance.get();
    }

    @GET("media/feed")
    Call<PayOrderData<JsonElement>> getMediaList(@Query("type") int type);

    @GET("media/all")
    Call<PayOrderData<JsonElement>> getLocalMediaList(@Query("type") int type);

    /**
     * Sent as query parameters. For example, type 1, page 2 and categoryId 5 give
     * media/list?type=1&page=2&categoryId=5, relative to the base URL.
     */
    @GET("media/list")
    Call<PayOrderData<JsonElement>> getMediaPage(@Query("type") int type, @Query("page") int page, @Query("categoryId") int categoryId);

    /**
     * Body endpoints take a RequestBody the caller has already encoded; no content type is set for
     * them here.
     */
    @POST("music/list")
    Call<PayOrderData<JsonElement>> getMusicList(@Body RequestBody body);

    @POST("upload/media")
    Call<PayOrderData<JsonElement>> getUploadMedia(@Body RequestBody body);

    @POST("upload/music")
    Call<PayOrderData<JsonElement>> getUploadMusic(@Body RequestBody body);

    /**
     * The whole search query travels as one JSON string in the form field params.
     */
    @FormUrlEncoded
    @POST("search")
    Call<PayOrderData<JsonElement>> searchResources(@Field("params") String json);

    @GET("barrage/list")
    Call<PayOrderData<JsonElement>> getBarrageList();

    @GET("vip/packages")
    Call<PayOrderData<JsonElement>> getVipPackageList();

    @POST("order/create")
    Call<PayOrderData<JsonElement>> createOrder(@Body RequestBody body);

    /**
     * The request is sent as soon as this method is called, not when the LiveData is first
     * observed.
     */
    @POST("order/check")
    LiveData<LiveDataResult<PayOrderData<JsonElement>>> checkPayOrder(@Body RequestBody body);

    @GET("pay/packages")
    LiveData<LiveDataResult<PayOrderData<PackageBean>>> getPayPackages(@Query("verName") String verName, @Query("verCode") int verCode,
            @Query("b") String brand, @Query("m") String model, @Query("sv") String osVersion, @Query("imei") String imei,
            @Query("memberId") String memberId, @Query("openId") String openId, @Query("type") int type);

    @FormUrlEncoded
    @POST("login/wx")
    LiveData<LiveDataResult<PayOrderData<LoginBean>>> loginByWx(@Field("app_key") String appKey, @Field("charset") String charset,
            @Field("os") String os, @Field("model") String model, @Field("os_version") String osVersion,
            @Field("open_id") String openId, @Field("auth_code") String authCode);

    @FormUrlEncoded
    @POST("login/sendCode")
    Call<PayOrderData<JsonElement>> sendVerifyCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("login/verifyCode")
    Call<PayOrderData<JsonElement>> verifyCodeLogin(@Field("code") String code);

    @POST("login/visitor")
    Call<PayOrderData<JsonElement>> visitorLogin();

    @FormUrlEncoded
    @POST("login")
    Call<PayOrderData<JsonElement>> login(@Field("type") int type, @Field("token") String token);

    @GET("user/info")
    Call<PayOrderData<JsonElement>> getUserInfo(@Query("userId") String userId);

    @POST("user/delete")
    Call<PayOrderData<JsonElement>> deleteAccount();

    /**
     * like is sent as the form text true or false.
     */
    @FormUrlEncoded
    @POST("like")
    Call<PayOrderData<JsonElement>> setLike(@Field("id") String id, @Field("like") boolean like, @Field("type") int type);

    @GET("like/list")
    Call<PayOrderData<JsonElement>> getCollectList(@Query("type") int type, @Query("page") int page);

    @FormUrlEncoded
    @POST("report/from")
    Call<PayOrderData<JsonElement>> reportFrom(@Field("fromCode") int fromCode);

    @POST("report/operation")
    Call<PayOrderData<JsonElement>> reportOperation(@Body RequestBody body);

    @FormUrlEncoded
    @POST("report/game")
    Call<PayOrderData<JsonElement>> reportGame(@Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("report/view")
    Call<PayOrderData<JsonElement>> reportView(@Field("type") String type, @Field("id") String id);

    /**
     * The caller builds the MultipartBody, with its parts and boundary, before passing it in.
     */
    @POST("upload")
    Call<PayOrderData<JsonElement>> uploadResource(@Body MultipartBody body);

    @GET("app/config")
    Call<PayOrderData<JsonElement>> getAppConfig();

    @GET("alipay/authInfo")
    Call<PayOrderData<JsonElement>> getAlipayAuthInfo();

    @POST("alipay/bind")
    Call<PayOrderData<JsonElement>> bindAlipay(@Body RequestBody body);

    /** Keeps the client; reset() drops it, so that the next call builds one with the new token. */
    final class Holder {
        private ApiClient api;

        /**
         * synchronized, so two first calls from different threads build one client, not two.
         */
        public synchronized ApiClient get() {
            if (api == null) {
                Context context = MyApplication.getInstance();
                final String token = UserPrefs.getToken(context);
                final Handler main = new Handler(Looper.getMainLooper());
                // The interceptor captures the token read above. With no token a request goes out
                // unchanged; otherwise the token becomes the whole Authorization value, with no
                // scheme prefix. A later saveToken only reaches requests after reset.
                OkHttpClient client = new OkHttpClient.Builder()
                        .cache(CacheManager.instance.getCache())
                        .addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                                : chain.request().newBuilder().header("Authorization", token).build()))
                        .build();
                // callbackExecutor main::post makes Retrofit deliver enqueue callbacks on the main
                // thread, so callback code may touch views. LiveDataAdapter is registered here so
                // that LiveData return types can be built.
                api = new Retrofit.Builder()
                        .baseUrl(context.getString(R.string.api_base_url))
                        .client(client)
                        .callbackExecutor(main::post)
                        .addCallAdapterFactory(new LiveDataAdapter())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiClient.class);
            }
            return api;
        }

        public synchronized void reset() {
            // The next get builds a fresh client; Call objects already created keep the old one.
            api = null;
        }
    }

    /** Runs the call of a LiveData endpoint and emits its reply (null data when it failed). */
    final class LiveDataAdapter extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory, so Call methods keep the
            // built-in adapter.
            if (getRawType(returnType) != LiveData.class) return null;
            // For LiveData<LiveDataResult<PayOrderData<PackageBean>>> this is
            // LiveDataResult<PayOrderData<PackageBean>>. The next line then takes
            // PayOrderData<PackageBean>, the type Gson parses the body into.
            Type result = getParameterUpperBound(0, (ParameterizedType) returnType);
            final Type body = getParameterUpperBound(0, (ParameterizedType) result);
            return new CallAdapter<Object, LiveData<LiveDataResult<Object>>>() {
                @Override
                public Type responseType() {
                    return body;
                }

                @Override
                public LiveData<LiveDataResult<Object>> adapt(Call<Object> call) {
                    // postValue works from any thread. If several values are posted before the
                    // main thread runs, only the last is delivered.
                    final MutableLiveData<LiveDataResult<Object>> live = new MutableLiveData<>();
                    call.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            // For a non-2xx status Retrofit leaves the body null, so an error
                            // reply also arrives as null data, the same as a network failure.
                            live.postValue(new LiveDataResult<>(response.body()));
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            live.postValue(new LiveDataResult<>(null));
                        }
                    });
                    return live;
                }
            };
        }
    }
}
