/*
 * Builds a URL query string from RequestParams in insertion order. Each key and value is
 * URL-encoded, and the key=value pairs are joined with '&'. Pairs with a null value are skipped,
 * and so is any access_token pair.
 */
package com.telsarix.android.tv.fans.api;

import android.util.Log;

import com.telsarix.android.tv.fans.api.request.RequestParams;

import java.net.URLEncoder;

public class UrlParamsEncoder {
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    private static byte[] decodeTable = new byte[256];

    public static String toQueryString(RequestParams params) {
        // Null params, or params that are empty, give an empty string, so a caller that appends
        // the result after '?' leaves a bare trailing '?'.
        if (params == null)
            return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < params.size(); i++) {
            String key = params.getKey(i);
            String value = params.getValue(key);
            // The null check uses the first value stored under this key, while the text appended
            // below is the value at index i.
            if (value == null) {
                Log.i("encodeUrl", "key:" + key + " 's value is null");
                continue;
            } else if (key.equals("access_token")) {
                continue;
            }
            if (first)
                first = false;
            else
                sb.append("&");
            // The one-argument URLEncoder.encode uses the platform default charset and turns
            // spaces into '+', e.g. phone "1 2" becomes phone=1+2.
            sb.append(URLEncoder.encode(params.getKey(i)) + "="
                    + URLEncoder.encode(params.getValueAt(i)));
        }
        return sb.toString();
    }
}
