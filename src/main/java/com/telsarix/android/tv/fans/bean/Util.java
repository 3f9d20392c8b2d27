/*
 * Converts between Date and text using a fixed pattern and the China locale.
 */
package com.telsarix.android.tv.fans.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换，格式 yyyy-MM-dd HH:mm:ss
 */
public class Util {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new SimpleDateFormat is built on every call, so no formatter is shared between threads.
     * parse throws ParseException when the text does not match the pattern.
     */
    public static Date stringToTime(String time) throws ParseException {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
    }

    public static String timeToString(Date time) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(time);
    }
}
