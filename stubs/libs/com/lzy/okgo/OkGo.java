// Stand-in for OkGo's entry point: keeps the app's OkHttpClient and retry count and makes requests, which run
// for real through that client (request.Request). Caching is left to HTTP and the client.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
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
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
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
