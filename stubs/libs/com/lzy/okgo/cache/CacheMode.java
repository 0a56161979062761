// Stand-in for OkGo's cache modes: DEFAULT caches as the HTTP headers and the OkHttpClient say.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
