// Stand-in for a Weex page instance. No JavaScript runs: a render hands the listener an empty container
// view and then a render success, on the main thread.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private IWXRenderListener renderListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context getUIContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                renderListener.onViewCreated(WXSDKInstance.this, new FrameLayout(context));
                renderListener.onRenderSuccess(WXSDKInstance.this, 0, 0);
            }
        });
    }
}
