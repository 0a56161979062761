/*
 * Runs a subclass's action only when enough time has passed since the last accepted click.
 */
package com.melvaza.app;

import java.util.Calendar;

/**
 * 防止连续点击事件的listener
 */
public abstract class ThrottleListener {

    /**
     * 默认等待时间
     */
    private static final int THROTTLE_TIME_DEFAULT = 1000;

    /**
     * 上一次点击时间
     */
    public static long lastClickTime = 0;

    public abstract void run();

    /**
     * 获取Throttle间隔时间 用于子类复写修改间隔时间，若不复写则为默认时间
     */
    public long getThrottleTime() {
        return THROTTLE_TIME_DEFAULT;
    }

    /**
     * 判断是否超过规定时间内点击
     */
    public void doRun() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime is static, so all instances share one window. With the 1000 ms default, a
        // run at 5000 blocks a click at 5800 (gap 800) without updating the time, and a click at
        // 6001 runs.
        if (currentTime - lastClickTime > getThrottleTime()) {
            lastClickTime = currentTime;
            run();
        }
    }
}
