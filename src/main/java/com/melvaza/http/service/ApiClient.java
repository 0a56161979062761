/*
 * Hands out two Retrofit service proxies. Both are built by SJAPP's Retrofit, so they share its
 * base URL and client; getUserApi caches its proxy the same way getApi does.
 */
package com.melvaza.http.service;

import com.melvaza.app.SJAPP;
import com.melvaza.http.api.ApiService;
import com.melvaza.http.api.UserService;

public class ApiClient {
    /**
     * Created on first call and reused, as in CartClient.
     */
    static ApiService api = null;
    static UserService userApi = null;

    public static ApiService getApi() {
        if (api == null) {
            api = SJAPP.getSjapp().getRetrofit().create(ApiService.class);
        }
        return api;
    }

    public static UserService getUserApi() {
        if (userApi == null) {
            userApi = SJAPP.getSjapp().getRetrofit().create(UserService.class);
        }
        return userApi;
    }
}
