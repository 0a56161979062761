// Stand-in for OkGo's entry point: keeps the app's OkHttpClient and settings and makes requests, which run
// for real through that client (request.Request). CacheMode.DEFAULT leaves caching to HTTP and the client.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    private CacheMode cacheMode;
    private long cacheTime;
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T, ?> get(String url) {
        return new Request<T, Request>("GET", url);
    }

    public static <T> Request<T, ?> post(String url) {
        return new Request<T, Request>("POST", url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
