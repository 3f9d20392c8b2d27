/*
 * Formats millisecond timestamps for display, without the year.
 */
package com.easemob.redpacketui.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtils {

    /**
     * Milliseconds to "MM-dd HH:mm" in the device's time zone.
     */
    public static String formatTime(long time) {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe. For
        // example, 0 ms in a UTC+8 time zone gives "01-01 08:00".
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
