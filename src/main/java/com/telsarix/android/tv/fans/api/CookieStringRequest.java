/*
 * A Volley request that returns the response body as a string. It adds the stored session token as
 * a JSESSIONID cookie on every call. When the URL is one of the two login paths, it saves the
 * response's Set-Cookie header through LogUtil. Headers are rebuilt on each call from the
 * application's current UserToken, so a login finished between requests applies to the next one.
 * POST form fields come from the RequestParams given at construction, and the decoded body goes to
 * the listener on delivery.
 */
package com.telsarix.android.tv.fans.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.api.request.RequestParams;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.Cookie;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class CookieStringRequest extends Request<String> {

    /**
     * May be null; notifyListener then drops the response.
     */
    private Response.Listener<String> listener;

    String url;
    /**
     * Supplies the form fields through getParams, which calls size() on it, so it must be non-null
     * whenever Volley asks for a body.
     */
    RequestParams params;

    public CookieStringRequest(int method, String url, RequestParams params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.listener = listener;
        this.params = params;
        this.url = url;
    }

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        if (getMethod() == Method.GET) {
            // a POST body carries its own form content type
            headers.put("Content-Type", "application/x-javascript");
        }

        // 是否登录
        UserToken userToken = JWApplication.getInstance().getUserToken();
        if (userToken != null) {
            // The stored access token is sent as the session id; with no token the request goes
            // out without any cookie.
            headers.put("Cookie", "JSESSIONID=" + userToken.getAccessToken());
            LogUtil.log("JSESSIONID cookie attached");
        }

        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String cook = response.headers.get("Set-Cookie");
        String domain = response.headers.get("domain");

        // 记录登录的session
        if (isLoginUrl(url)) {
            // Stores Set-Cookie and the domain header joined by a semicolon, e.g. headers
            // "JSESSIONID=abc" and "x" give "JSESSIONID=abc;x".
            setCookie(cook + ";" + domain);
        }

        String str = null;
        try {
            // Decodes with the charset named in Content-Type; Volley's parser falls back to
            // ISO-8859-1 when none is given, and an unsupported name falls through to the platform
            // default below.
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }

        // the query string may carry credentials, so only the path is logged
        int queryStart = url.indexOf('?');
        String logUrl = queryStart >= 0 ? url.substring(0, queryStart) : url;
        Log.d("TAG", "Response --> url=" + logUrl + "    result=" + str);
        // The cache entry comes from the response's cache headers, so Volley may answer a later
        // identical request from its cache.
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void notifyListener(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this only when building a body for POST or PUT, and form-encodes the
        // returned map.
        LogUtil.log("getParams ==" + params.size());
        return params.toMap();
    }

    /*
     * 保存cookie到本地 @param cookie cookie键值对字符串
     */
    private static void setCookie(String cookie) {
        LogUtil.log("setCookie");
        // The whole joined string becomes the value of a cookie named JSESSIONID with domain
        // "/jiantv", which is then handed to LogUtil's saveCookie.
        Cookie cookies = new Cookie();
        cookies.setName("JSESSIONID");
        cookies.setValue(cookie);
        cookies.setDomain("/jiantv");
        LogUtil.getInstance().saveCookie(cookies);
    }

    boolean isLoginUrl(String url) {
        // Logs only the part of the URL before the first '?'.
        LogUtil.log("isLogin , url =" + url.split("\\?")[0]);
        // Matches by substring over the full URL, query included, so any URL that contains either
        // login segment counts.
        if (url.contains("login_by_phone") || url.contains("login_by_weixin.json")) {
            return true;
        }

        return false;
    }
}
