/*
 * Sets up the WeChat SDK: register creates an IWXAPI for the given Activity and registers APP_ID,
 * and api stays null until then.
 */
package com.solleza.anxian.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXHelp {

    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public IWXAPI api;

    public void register(Activity context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);
    }

}
