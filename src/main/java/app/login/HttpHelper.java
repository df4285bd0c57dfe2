/*
 * Holds one OkHttpClient for downloads. The static instance is not set here; MusicDownloadTask
 * creates it the first time it is needed.
 */
package app.login;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The shared HTTP client of file downloads (see OkHttpCallback).
 */
public class HttpHelper {
    /**
     * Null until a caller creates it, so callers check for null first.
     */
    public static HttpHelper instance;

    public OkHttpClient client = new OkHttpClient();

    /** Outcome of one download, reported on the downloading thread. */
    public interface DownloadCallback {
        void onSuccess(File file);

        void onError(Exception e);

        /** Percent of the file received so far, when its size is known. */
        default void onProgress(int progress) {
        }
    }
}
