// Stand-in for the WeChat SDK's answer to a request: errCode 0 is done, any other value is not.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
