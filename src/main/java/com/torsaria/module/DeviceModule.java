/*
 * Exposes two device calls to Weex JavaScript. getVersionName returns the DeviceInfo version
 * string through the JS callback. setStatusbarColor applies a parsed color to the hosting
 * activity's status bar through ImmersionBar.
 */
package com.torsaria.module;

import android.app.Activity;
import android.graphics.Color;

import com.gyf.barlibrary.ImmersionBar;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import fine.device.DeviceInfo;

public class DeviceModule extends WXModule {
    // 获取版本名
    @JSMethod(uiThread = false)
    public void getVersionName(JSCallback callback){
        String versionName = DeviceInfo.getVersionName();
        callback.invoke(versionName);
    }

    // 设置状态栏颜色
    @JSMethod(uiThread = true)
    public void setStatusbarColor(String color){
        // The failure is only printed and the status bar stays unchanged. This happens when
        // Color.parseColor rejects the string or when the Weex context is not an Activity (a
        // ClassCastException on the cast).
        try {
            ImmersionBar.with((Activity) mWXSDKInstance.getContext())
                    .statusBarDarkFont(false)
                    .statusBarColorInt(Color.parseColor(color))
                    .fitsSystemWindows(true)
                    .init();
        }catch (Exception e){e.printStackTrace();}
    }

}
