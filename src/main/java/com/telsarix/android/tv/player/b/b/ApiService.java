/*
 * Static entry points for the server's JSON endpoints. Each method copies its non-empty arguments
 * into a RequestParams and appends them as a query string to BASE_URL plus the endpoint path. It
 * wraps that URL and the same params in a GET CookieStringRequest and adds it to the application's
 * Volley queue. Nothing is returned: results arrive later on the given success or error listener.
 * BASE_URL is set by the static initializer when the class first loads.
 */
package com.telsarix.android.tv.player.b.b;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.api.BaseModel;
import com.telsarix.android.tv.fans.api.CookieStringRequest;
import com.telsarix.android.tv.fans.api.UrlParamsEncoder;
import com.telsarix.android.tv.fans.api.request.RequestParams;
import com.lx.libbrary.AppConfig;

public class ApiService extends BaseModel {
    /**
     * Public and mutable, so reassigning it changes the prefix of every later call.
     */
    public static String BASE_URL = "";

    public static void bibSign(String race_id, String name, String bib, String code, Response.Listener<String> success, Response.ErrorListener error) {
        final RequestParams params = new RequestParams();
        // Null or empty strings are left out of the query, not sent as empty values. Keys are
        // added in the order of these checks.
        if (race_id != null && !race_id.equals(""))
            params.putString("race_id", race_id);
        if (name != null && !name.equals(""))
            params.putString("name", name);
        if (bib != null && !bib.equals(""))
            params.putString("bib", bib);
        if (code != null && !code.equals(""))
            params.putString("code", code);
        // The query string is built from the same params that go to the request, so both always
        // carry identical pairs.
        String url = BASE_URL + "/bib_sign.json" + "?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url, params, success, error);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    public static void getRaces(int type, Response.Listener<String> success, Response.ErrorListener error) {
        final RequestParams params = new RequestParams();
        // A type of zero or less sends no type parameter.
        if(type > 0)
            params.putInt("type", type);
        String url = BASE_URL + "/get_races.json" + "?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url, params, success, error);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    public static void startLive(String race_id, String group_id, Response.Listener<String> success, Response.ErrorListener error) {
        final RequestParams params = new RequestParams();
        if (race_id != null && !race_id.equals(""))
            params.putString("race_id", race_id);
        if (group_id != null && !group_id.equals(""))
            params.putString("group_id", group_id);
        String url = BASE_URL + "/start_live.json" + "?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url, params, success, error);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    public static void endLive(Response.Listener<String> success, Response.ErrorListener error) {
        final RequestParams params = new RequestParams();
        // No parameters are added, but the URL still gets the '?' separator.
        String url = BASE_URL + "/end_live.json" + "?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url, params, success, error);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    public static void putUserLocation(String lon, String lat, Response.Listener<String> success, Response.ErrorListener error) {
        final RequestParams params = new RequestParams();
        // Coordinates are passed on as the caller's strings, with no parsing or range check.
        if (lon != null && !lon.equals(""))
            params.putString("lon", lon);
        if (lat != null && !lat.equals(""))
            params.putString("lat", lat);
        String url = BASE_URL + "/put_user_location.json" + "?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest request = new CookieStringRequest(Request.Method.GET, url, params, success, error);
        JWApplication.getInstance().getRequestQueue().add(request);
    }

    static {
        if(AppConfig.debug){
            BASE_URL = BASE_URL + "http://" + AppConfig.server + "/jiantv";
        }else{
            BASE_URL = BASE_URL + "http://" + AppConfig.server + "/jiantv";
        }
    }
}
