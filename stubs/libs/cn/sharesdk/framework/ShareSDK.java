// Stand-in for ShareSDK's entry point. The share and sign-in services are not here: it keeps the context
// and hands out platforms that hold no account (see Platform, and OnekeyShare for sharing).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context appContext) {
        context = appContext;
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
