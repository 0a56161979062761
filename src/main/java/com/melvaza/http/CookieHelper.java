package com.melvaza.http;

import android.content.Context;
import android.content.SharedPreferences;

import fine.context.ContextWrap;

/**
 * The session token, sent as x-auth-token on every request. It is kept in preferences, so a
 * login survives a restart.
 */
public class CookieHelper {
    private static final String KEY = "x-auth-token";

    private static SharedPreferences preferences() {
        return ContextWrap.context.getSharedPreferences("cookie", Context.MODE_PRIVATE);
    }

    /**
     * Never null: OkHttp refuses a null header value.
     */
    public static String getCookie() {
        return preferences().getString(KEY, "");
    }

    public static void setCookie(String cookie) {
        preferences().edit().putString(KEY, cookie).apply();
    }

    public static boolean hasCookie() {
        return !getCookie().isEmpty();
    }

    public static void clearCookie() {
        preferences().edit().remove(KEY).apply();
    }
}
