/*
 * Writes the message at Android debug level under the given tag.
 */
package com.easemob.redpacketsdk.utils;

import android.util.Log;

/**
 * 红包SDK日志
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
