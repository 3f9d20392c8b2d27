/*
 * Volley request that attaches the stored session cookie to each call and returns the response
 * body as a String. Volley calls getHeaders and getParams while building the request, then
 * parseNetworkResponse on its worker thread, then deliverResponse, which passes the text to the
 * success listener. When the URL is a login call, the Set-Cookie value is stored through LogUtil.
 * Later requests send a session taken from the app's UserToken.
 */
package com.telsarix.android.tv.player.b;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.telsarix.android.tv.player.b.a.RequestParams;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.Cookie;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Request<String> {

    /**
     * May be null, in which case notifyListener drops the response.
     */
    private Response.Listener<String> listener;
    RequestParams params;
    String url;

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    public ApiRequest(int method, String url, RequestParams params,
                      Response.Listener<String> successLister, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        listener = successLister;
        this.params = params;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> head = new HashMap<>();
        head.put("Charset", "UTF-8");
        head.put("Content-Type", "application/x-javascript");
        // Without a stored token no Cookie header is added, so the request goes out with no
        // session.
        UserToken user = JWApplication.getInstance().getUserToken();
        if(null != user){
            head.put("Cookie", "JSESSIONID=" + user.getAccessToken());
            LogUtil.log("JSESSIONID header set");
        }
        return head;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Map<String, String> values = response.headers;
        // The two header values are joined with ';' before storing, so 'JSESSIONID=abc; Path=/'
        // and 'x' give 'JSESSIONID=abc; Path=/;x'.
        String cook = values.get("Set-Cookie");
        String domain = values.get("domain");
        if(isLoginUrl(url))
            saveCookie(cook + ";" + domain);
        try {
            // The charset comes from the Content-Type header; an unsupported name falls back to
            // the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        LogUtil.log("Response --> url=" + url + "    result=" + parsed);
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void notifyListener(String response) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        // params must be non-null here; Volley uses this map for POST and PUT bodies.
        LogUtil.log("getParams ==" + params.size());
        return params.toMap();
    }

    private static void saveCookie(String cook) {
        LogUtil.log("setCookie");
        Cookie mCookie = new Cookie();
        mCookie.setName("JSESSIONID");
        mCookie.setValue(cook);
        mCookie.setDomain("/jiantv");
        LogUtil.getInstance().setCookie(mCookie);
    }

    boolean isLoginUrl(String url) {
        LogUtil.log("isLogin , url =" + url);
        // A plain substring match, so any URL that contains either marker anywhere, query
        // included, counts as a login.
        return url.contains("login_by_phone") || url.contains("login_by_weixin.json");
    }
}
