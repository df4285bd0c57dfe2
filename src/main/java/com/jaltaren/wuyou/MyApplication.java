package com.jaltaren.wuyou;

import android.app.Application;
import android.content.Context;

import videocache.HttpProxyCacheServer;

/**
 * Placeholder for merge: issue 4 writes MyApplication; only the member MyVideoPlayer calls.
 */
public class MyApplication extends Application {
    public static HttpProxyCacheServer getProxy(Context context) {
        return new HttpProxyCacheServer();
    }
}
