/*
 * Builds the HTTP headers that red-packet requests carry: a single shared instance, created on
 * first use, hands out a fresh map that holds the token read from RedPacket.sToken at the moment
 * of the call.
 */
package com.easemob.redpacketsdk.utils;

import com.easemob.redpacketsdk.RedPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包请求头：每个请求都带上红包令牌
 */
public class HeaderUtil {

    private static HeaderUtil instance;

    /**
     * Synchronized, so two threads calling it at once cannot each build an instance.
     */
    public static synchronized HeaderUtil getInstance() {
        if (instance == null) {
            instance = new HeaderUtil();
        }
        return instance;
    }

    /**
     * A new map on every call; the token is empty until RPTokenPresenter has stored one.
     */
    public Map<String, String> getRequestHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-auth-token", RedPacket.sToken == null ? "" : RedPacket.sToken);
        return headers;
    }
}
