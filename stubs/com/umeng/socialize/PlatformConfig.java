/*
 * Stand-in for Umeng social's PlatformConfig (not served): keeps each platform's app key and secret.
 */
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys are never read here, unlike Umeng's SDK, which uses them.
 */
public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        keys.put("SINA", new String[]{appKey, appSecret});
    }
}
