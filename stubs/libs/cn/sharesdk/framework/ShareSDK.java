// Stand-in for ShareSDK's entry point. The share and sign-in services are not here: it hands out
// platforms that hold no account (see Platform, and OnekeyShare for sharing).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context appContext) {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
