// Stand-in for the WeChat SDK's answer listener, which the app's wxapi.WXPayEntryActivity implements.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
