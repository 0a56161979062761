// Stand-in for Weex's module base: holds the page instance the module serves.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
