// Stand-in for the Weex engine. No JavaScript runs here: it keeps the registered modules and components
// by name and the config it was started with (see WXSDKInstance for a render).
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> COMPONENTS = new HashMap<>();
    private static Application application;
    private static InitConfig config;

    public static void registerModule(String name, Class<? extends WXModule> moduleClass) throws WXException {
        MODULES.put(name, moduleClass);
    }

    public static void registerComponent(String type, Class<? extends WXComponent> componentClass) throws WXException {
        COMPONENTS.put(type, componentClass);
    }

    public static void initialize(Application app, InitConfig initConfig) {
        application = app;
        config = initConfig;
    }
}
