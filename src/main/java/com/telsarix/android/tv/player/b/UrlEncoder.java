/*
 * Turns a RequestParams into an '&'-joined, percent-encoded key=value query string in insertion
 * order, leaving out null values and the access_token key.
 */
package com.telsarix.android.tv.player.b;

import android.util.Log;

import com.telsarix.android.tv.player.b.a.RequestParams;

import java.net.URLEncoder;

public class UrlEncoder {
    private static char[] base64Chars = new char[] {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };

    private static byte[] decodeTable = new byte[256];

    /**
     * Null params give an empty string. Keys and values go through the one-argument
     * URLEncoder.encode, which uses the platform default charset and turns spaces into '+'; for
     * example a='1 2' and b='x' give 'a=1+2&b=x'.
     */
    public static String encode(RequestParams params) {
        if (params == null) {
            return "";
        } else {
            StringBuilder encodedUrl = new StringBuilder();
            boolean isFirst = true;
            for (int i = 0; i < params.size(); i++) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    encodedUrl.append("&");
                }
                String key = params.getKeyAt(i);
                // The null check looks up the key's first occurrence, so with a repeated key it
                // tests that entry's value, not the value at i.
                if (params.getValue(key) == null) {
                    Log.i("encodeUrl", "key:" + key + " 's value is null");
                } else {
                    // the access token travels in the cookie, not in the query string
                    if(!key.equals("access_token"))
                    encodedUrl.append(URLEncoder.encode(params.getKeyAt(i)) + "=" + URLEncoder.encode(params.getValueAt(i)));
                }
            }
            return encodedUrl.toString();
        }
    }
}
