package com.zallavex.lesscode.core.other;

import android.view.View;

/**
 * A click listener that ignores clicks coming within getThrottleTime() of the last one it passed on.
 */
public abstract class ViewThrottleClickListener implements View.OnClickListener {

    private long lastClickTime;

    public abstract void throttleClick(View view);

    public long getThrottleTime() {
        return 1000;
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime > getThrottleTime()) {
            lastClickTime = now;
            throttleClick(view);
        }
    }
}
