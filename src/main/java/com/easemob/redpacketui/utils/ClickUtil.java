/*
 * Throttles clicks across the whole app through one static timestamp shared by all callers.
 */
package com.easemob.redpacketui.utils;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;

    /**
     * Starts at 0 and changes only when a click counts.
     */
    private static long lastClickTime;

    /**
     * true for a click less than half a second after the last one that counted.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // For example, after a counted click at 1000 ms, a click at 1300 returns true and keeps
        // 1000. A click at 1600 counts, since 600 is at least 500.
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
