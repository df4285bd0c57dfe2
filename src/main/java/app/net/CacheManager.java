/*
 * Creates one shared OkHttp disk cache on first use and lets callers empty it. Both methods lock
 * the singleton, so a reset() and a first getCache() can't race into two Cache objects over one
 * directory.
 */
package app.net;

import com.jaltaren.wuyou.MyApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;

/**
 * The HTTP cache of ApiClient's requests; reset() empties it, so that nothing cached before a login
 * is reused after it.
 */
public class CacheManager {
    public static final CacheManager instance = new CacheManager();

    private Cache cache;

    public synchronized Cache getCache() {
        if (cache == null) {
            // The cache is capped at 1024 * 1024 bytes, in the http folder of the app cache dir.
            // MyApplication's onCreate must already have run, or getInstance() is still null.
            cache = new Cache(new File(MyApplication.getInstance().getCacheDir(), "http"), 1024 * 1024);
        }
        return cache;
    }

    public synchronized void reset() {
        try {
            // Going through getCache() means a reset before any request still creates the cache
            // first. An IOException is only printed.
            getCache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
