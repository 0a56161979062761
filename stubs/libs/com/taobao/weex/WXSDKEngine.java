// Stand-in for the Weex engine. No JavaScript runs here, so nothing looks up the registered modules and
// components or the start-up config, and none is kept (see WXSDKInstance for a render).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

public class WXSDKEngine {

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
    }

    public static void initialize(Application app, InitConfig initConfig) {
    }
}
