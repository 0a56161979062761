/*
 * Adds client identity headers to each outgoing OkHttp request: terminal, app version code, OS
 * release with API level, and device id. It also adds the currently selected shop id, then
 * proceeds with the rebuilt request.
 */
package com.melvaza.http.interceptor;

import android.os.Build;

import com.melvaza.app.APPConfig;
import com.melvaza.app.facade.MyAddress;

import fine.device.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("terminal", APPConfig.TERMINAL);
        // Concatenating with "" turns the numeric version code into the String that addHeader
        // requires.
        builder.addHeader("app_version_code", "" + DeviceInfo.getVersionCode());
        // The value joins the OS release and API level, for example "13_api_33" on a device
        // reporting release 13 and SDK 33.
        builder.addHeader("sdk", Build.VERSION.RELEASE + "_api_" + Build.VERSION.SDK_INT);
        builder.addHeader("deviceid", DeviceInfo.getDeviceId());
        // 当前选中门店
        builder.addHeader("shopId", MyAddress.getSelectShopId());
        return chain.proceed(builder.build());
    }

}
