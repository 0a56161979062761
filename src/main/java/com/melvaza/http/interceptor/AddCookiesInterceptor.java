/*
 * Adds an x-auth-token header to each outgoing OkHttp request, using the stored cookie, and then
 * passes the rebuilt request down the chain. In non-release builds a test token can take the
 * cookie's place.
 */
package com.melvaza.http.interceptor;

import com.melvaza.app.APPConfig;
import com.melvaza.http.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // newBuilder works on a copy, so the original request is left unchanged. addHeader
        // appends, so any x-auth-token header already on the request stays next to the new one.
        Request.Builder builder = chain.request().newBuilder();
        String cookie = CookieHelper.getCookie();
        if (APPConfig.isRelease()) {
            builder.addHeader("x-auth-token", cookie);
        }else {
            // A non-empty test token overrides the stored cookie in non-release builds
            String test_cokkie = "";
            builder.addHeader("x-auth-token",
                    test_cokkie != null && test_cokkie.length() > 0 ? test_cokkie : cookie);
        }
        return chain.proceed(builder.build());
    }

}
