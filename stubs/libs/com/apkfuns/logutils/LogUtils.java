// Stand-in for apkfuns LogUtils (com.apkfuns.logutils): writes to android.util.Log under the
// caller's class name, prefixed with configTagPrefix, while configAllowLog is true.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    public static String configTagPrefix = "";
    public static boolean configAllowLog = true;

    public static void d(Object msg) {
        if (!configAllowLog) {
            return;
        }
        String caller = new Throwable().getStackTrace()[1].getClassName();
        Log.d(configTagPrefix + "-" + caller.substring(caller.lastIndexOf('.') + 1), String.valueOf(msg));
    }
}
