// Stand-in for Badoo's WeakHandler (com.badoo.mobile.util): posts runnables to the looper of the
// thread that created it.
package com.badoo.mobile.util;

import android.os.Handler;

public class WeakHandler {

    private final Handler handler = new Handler();

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }
}
