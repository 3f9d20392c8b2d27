/*
 * Static wrappers for the server's JSON service endpoints. Each builds a RequestParams from its
 * arguments and adds one request to the application's Volley queue, and results arrive
 * asynchronously through the given Response listeners. baseUrl is assembled once, in a static
 * block, from AppConfig.server. Most calls are GETs whose parameters are encoded into the query
 * string and also passed to CookieStringRequest; find_pwd is a POST, and the profile thumbnail is
 * sent as a MultipartImageRequest.
 */
package com.telsarix.android.tv.fans.api2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.api.BaseModel;
import com.telsarix.android.tv.fans.api.CookieStringRequest;
import com.telsarix.android.tv.fans.api.UrlParamsEncoder;
import com.telsarix.android.tv.fans.api.request.MultipartImageRequest;
import com.telsarix.android.tv.fans.api.request.RequestParams;
import com.lx.libbrary.AppConfig;

/**
 * 服务器接口
 */
public class ServerApi extends BaseModel {

    public static String baseUrl = "";

    static {
        if (AppConfig.isDebug) {
            baseUrl += "http://" + AppConfig.server + "/service";
        } else {
            baseUrl += "http://" + AppConfig.server + "/service";
        }
    }

    public static void getRaces(int showStatus, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        // Only positive statuses are sent; 0 or a negative value omits the type parameter
        // entirely.
        if (showStatus > 0) {
            params.putInt("type", showStatus);
        }

        String url = baseUrl + "/get_races.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void enterLive(String raceId, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        // Null and empty IDs are treated alike: race_id is left out rather than sent blank.
        if (raceId != null && !raceId.equals("")) {
            params.putString("race_id", raceId);
        }

        String url = baseUrl + "/enter_live.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void findPassword(String phone, String newPwd, String cdKey, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();

        if (phone != null && !phone.equals("")) {
            params.putString("phone", phone);
        }

        if (newPwd != null && !newPwd.equals("")) {
            params.putString("pwd", newPwd);
        }

        if (cdKey != null && !cdKey.equals("")) {
            params.putString("sms_code", cdKey);
        }
        // the new password and code go in the POST body, not in the URL
        String url = baseUrl + "/find_pwd.json";

        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void getPlayersLocation(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();

        // No filters are sent; the query string comes from an empty RequestParams.
        String url = baseUrl + "/get_players_location.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void getPlayers(String groupId, int page, int count, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();

        if (groupId != null && !groupId.equals("")) {
            params.putString("group_id", groupId);
        }

        // page and count use >= 0 as their presence test, so 0 is sent and -1 omits the parameter,
        // unlike getRaces, where 0 is dropped.
        if (page >= 0) {
            params.putInt("page", page);
        }

        if (count >= 0) {
            params.putInt("count", count);
        }

        String url = baseUrl + "/get_players.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void setScope(String groupId, String userIds, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        if (groupId != null && !groupId.equals("")) {
            params.putString("group_id", groupId);
        }
        // userIds is sent as a single string, so any joining of several IDs is up to the caller.
        if (userIds != null && !userIds.equals("")) {
            params.putString("user_ids", userIds);
        }

        String url = baseUrl + "/set_scope.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void getTagMessages(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        String url = baseUrl + "/get_tag_msgs.json?" + UrlParamsEncoder.toQueryString(params);

        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

    public static void postTagMessage(int type, String url, double lon, double lat, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        // Here 0 is a valid type; pass a negative value to leave type out.
        if (type >= 0) {
            params.putInt("type", type);
        }

        // The url argument is a payload field; the request address is built separately as
        // requestUrl.
        if (url != null && !url.equals("")) {
            params.putString("url", url);
        }

        // NaN marks a missing coordinate: passing Double.NaN for lon or lat omits it, while 0.0 is
        // sent as a real value.
        if (!Double.isNaN(lon)) {
            params.putDouble("lon", lon);
        }

        if (!Double.isNaN(lat)) {
            params.putDouble("lat", lat);
        }

        // Although this call posts a message, it goes out as a GET with every field in the query
        // string.
        String requestUrl = baseUrl + "/tag_msg.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, requestUrl, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }


    public static void getUserProfile(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        String url = baseUrl + "/get_user_profile.json?" + UrlParamsEncoder.toQueryString(params);

        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }


    /**
     * The image bytes travel as a multipart body built by MultipartImageRequest, with no query
     * string on the URL and an empty parameter set.
     */
    public static void setUserProfileThumb(byte[] thumb, Response.Listener<String> listener, Response.ErrorListener errorListener) {

        RequestParams params = new RequestParams();
        String url = baseUrl + "/set_user_profile_thumb.json";

        MultipartImageRequest multipartImageRequest = new MultipartImageRequest(url, params, thumb, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(multipartImageRequest);
    }


    /**
     * Every profile field is optional: null or empty values are omitted, so only non-blank fields
     * are sent and a blank argument is never sent as an empty value.
     */
    public static void setUserProfile(String name, String province, String city, String area, String address, String slogan, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        RequestParams params = new RequestParams();
        if (name != null && !name.equals("")) {
            params.putString("name", name);
        }

        if (province != null && !province.equals("")) {
            params.putString("province", province);
        }

        if (city != null && !city.equals("")) {
            params.putString("city", city);
        }

        if (area != null && !area.equals("")) {
            params.putString("area", area);
        }

        if (address != null && !address.equals("")) {
            params.putString("address", address);
        }

        if (slogan != null && !slogan.equals("")) {
            params.putString("slogan", slogan);
        }

        // As in the other GETs, the same params object feeds both the query string and the
        // request.
        String url = baseUrl + "/set_user_profile.json?" + UrlParamsEncoder.toQueryString(params);
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.GET, url, params, listener, errorListener);
        JWApplication.getInstance().getRequestQueue().add(stringRequest);
    }

}
