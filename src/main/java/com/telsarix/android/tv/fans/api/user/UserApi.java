/*
 * Static entry points for the phone-number account calls. Each one puts its non-empty arguments
 * into RequestParams, builds a URL on BASE_URL and queues a CookieStringRequest on the
 * application's shared Volley queue. Results and errors come back asynchronously through the given
 * listeners. The login URL matches a path that CookieStringRequest treats as a login, so the
 * session cookie from that response is saved.
 */
package com.telsarix.android.tv.fans.api.user;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.api.BaseModel;
import com.telsarix.android.tv.fans.api.CookieStringRequest;
import com.telsarix.android.tv.fans.api.UrlParamsEncoder;
import com.telsarix.android.tv.fans.api.request.RequestParams;
import com.lx.libbrary.AppConfig;

import java.util.Map;

public class UserApi extends BaseModel {

    /**
     * Set once by the static block from AppConfig.server; both branches produce the same http URL
     * ending in /jiantv.
     */
    public static String BASE_URL;
    static {
        BASE_URL = "";
        if (AppConfig.isDebug) {
            BASE_URL  += "http://" + AppConfig.server + "/jiantv";
        } else {
            BASE_URL += "http://" + AppConfig.server + "/jiantv";
        }
    }

    /**
     * 获取短信验证码
     */
    public static void requestSmsCode(String phone, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();

        // A null or empty phone leaves params empty, which gives a URL ending in a bare '?'.
        if (phone != null && !phone.equals("")) {
            params.putString("phone", phone);
        }

        // A GET request, so the phone number travels in the query string, e.g.
        // BASE_URL/request_sms_code.json?phone=123.
        String url = String.format("%s/request_sms_code.json?%s",
                BASE_URL, UrlParamsEncoder.toQueryString(params));

        // Volley builds no body for GET, so these params only reach the server through the query
        // string built above.
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url,
                params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * 通过手机注册
     */
    public static void registerByPhone(String phone, String pwd, String smsCode,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();

        if (phone != null && !phone.equals("")) {
            params.putString("phone", phone);
        }
        
        if(pwd != null && !pwd.equals("")){
            params.putString("pwd", pwd);
        }
        
        if(smsCode != null && !smsCode.equals("")){
            params.putString("sms_code", smsCode);
        }

        // the password and code go in the POST body, not in the URL
        String url = String.format("%s/registry_by_phone.json", BASE_URL);

        // A POST request, so CookieStringRequest sends params as a form-encoded body through
        // getParams.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, url, params,
                listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    public static void loginByPhone(String phone, String pwd, Map<String, String> ignoredParams,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {

        RequestParams params = new RequestParams();
        if (phone != null && !phone.equals("")) {
            params.putString("phone", phone);
        }

        if (pwd != null && !pwd.equals("")) {
            params.putString("pwd", pwd);
        }

        // the password goes in the POST body, not in the URL
        String url = String.format("%s/login_by_phone.json", BASE_URL);

        // The URL contains login_by_phone, so parseNetworkResponse saves the returned Set-Cookie
        // as the session cookie.
        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, url, params,
                listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(request);
    }
}
