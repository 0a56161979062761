// Stand-in for the WeChat SDK's API object (made by WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
