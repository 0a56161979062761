package com.melvaza.http.interceptor;

import com.melvaza.http.CookieHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the session token that a response hands back in its x-auth-token header.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String token = response.header("x-auth-token");
        if (token != null && !token.isEmpty()) {
            CookieHelper.setCookie(token);
        }
        return response;
    }
}
