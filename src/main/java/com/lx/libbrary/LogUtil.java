/*
 * Static helpers, logged under the tag "LX", for logging, MD5 hashing, phone number checks and the
 * app's version name, plus a lazily created singleton that holds one Cookie. The many log methods
 * are aliases for four Log levels. getAppVersionName depends on LXApplication.getInstance, so it
 * works only after the application's onCreate.
 */
package com.lx.libbrary;

import android.content.pm.PackageManager;
import android.util.Log;

import com.android.volley.VolleyError;
import com.lx.libbrary.display.Cookie;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 日志、加密与校验工具
 */
public class LogUtil {

    private static final String TAG = "LX";
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static LogUtil instance;

    private Cookie cookie;

    public static synchronized LogUtil getInstance() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(VolleyError error) {
        Log.e(TAG, describe(error), error);
    }

    /**
     * log, logDebug, logInfo, logMessage, logError and i only forward to debug, info or error.
     */
    public static void log(String msg) {
        debug(msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logMessage(String msg) {
        info(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(VolleyError error) {
        error(error);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    private static String describe(VolleyError error) {
        if (error == null) {
            return "VolleyError: null";
        }
        if (error.networkResponse == null) {
            return "VolleyError: " + error;
        }
        // The body bytes are decoded with the platform's default charset.
        return "VolleyError: status=" + error.networkResponse.statusCode + " body=" + new String(error.networkResponse.data);
    }

    /** 32位小写MD5 */
    public static String md5(String text) {
        try {
            // Because of String.valueOf, a null text is hashed as the four characters "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and padding to two digits writes each of the 16 digest bytes
                // as exactly two hex characters, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this line is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    /** 密码加密：与登录时的md5一致 */
    public static String encodePassword(String password) {
        return md5(password);
    }

    public static boolean isValidPhoneNumber(String phone) {
        // null is rejected before matching, and a number whose second digit is 2 fails the
        // pattern.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static String getAppVersionName() {
        LXApplication app = LXApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package lookup fails.
            return "";
        }
    }

    public static long getTime() {
        return System.currentTimeMillis();
    }

    public void saveCookie(Cookie cookie) {
        log("saveCookie " + cookie);
        // The cookie is logged through its toString before it replaces the stored one.
        this.cookie = cookie;
    }

    public void setCookie(Cookie cookie) {
        saveCookie(cookie);
    }
}
