/*
 * A Volley POST request that uploads one image as multipart/form-data together with a team_id
 * field, and returns the response body as a string. The boundary is generated once when the class
 * loads. Every instance shares it, in both the Content-Type header and the body. getBody builds
 * the body on each call from the params and image bytes given to the constructor; with no image it
 * defers to Request.getBody. The session cookie is attached from the current UserToken on every
 * call.
 */
package com.telsarix.android.tv.fans.api.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartImageRequest extends Request<String> {

    /**
     * May be null; notifyListener then drops the response.
     */
    private Response.Listener<String> listener;

    private String contentType = "multipart/form-data";

    /**
     * The part Content-Type sent for the image, whatever format its bytes actually have.
     */
    private String imageContentType = "image/png";

    String url;
    byte[] imageData;
    /**
     * Only team_id is read from it, and only when image data is present.
     */
    RequestParams params;

    /**
     * Computed once at class load, so every request in the process uses the same boundary.
     */
    private static final String BOUNDARY = generateBoundary();
    /**
     * Each part opens with this line; the closing delimiter in getBody adds a trailing "--".
     */
    private final static String boundaryLine = "--" + BOUNDARY;
    private final static String boundaryEndLine = "--" + BOUNDARY + "--";

    public MultipartImageRequest(String url, RequestParams params, byte[] imageData,
            Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.url = url;

        this.params = params;
        // Upload responses are never put into Volley's cache.
        setShouldCache(false);

        this.imageData = imageData;
        // A 5000 ms timeout with zero retries, so an upload that times out is not sent again.
        setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
    }

    /**
     * Builds the multipart body from the team_id parameter and the image data
     * passed in through the constructor.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] result ;
        // Null or empty image data skips the multipart body entirely.
        if (null == imageData || imageData.length == 0) {
            result = super.getBody();
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            StringBuffer id = new StringBuffer();
            
            id.append(boundaryLine).append("\r\n");
            id.append("Content-Disposition: form-data;").append("name=\"").append("team_id").append("\"").append("\r\n\r\n");
            // If params has no team_id, the value is null and StringBuffer writes the text "null"
            // in its place.
            id.append(params.getValue("team_id")).append("\r\n");  
            
            // Header of the second part: field name thumb, a fixed file name and the image content
            // type, then the blank line that separates part headers from the raw bytes.
            StringBuffer pic = new StringBuffer().append(boundaryLine).append("\r\n")
            .append("Content-Disposition: form-data;")
            .append(" name=\"")
            .append("thumb").append("\"")
            .append("; filename=\"")
            .append("name").append("\"")
            .append("\r\n").append("Content-Type: ")
            .append(imageContentType).append("\r\n\r\n");

            try {
            	bos.write(id.toString().getBytes("utf-8"));
                bos.write(pic.toString().getBytes("utf-8"));
                bos.write(imageData);
                // CRLF ends the image part before the closing delimiter.
                bos.write("\r\n".getBytes("utf-8"));
            } catch (IOException e) {
                // ByteArrayOutputStream does no real I/O, so this catch only sees an
                // unsupported-charset failure from getBytes; the body then holds whatever was
                // written before it.
                e.printStackTrace();
            }

            StringBuffer newString = new StringBuffer();
            // Closing delimiter: "--", the boundary, "--", then CRLF.
            newString.append("--").append(BOUNDARY).append("--").append("\r\n");

            try {
                bos.write(newString.toString().getBytes("utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Logs the whole body, image bytes included, decoded with the default charset.
            Log.v("X_RACE", "=====formImage====" + "\n" + bos.toString());

            result = bos.toByteArray();
        }

        return result;

    }

    @Override
    public String getBodyContentType() {
        // Must match the boundary written by getBody; the receiver splits the parts using this
        // value.
        return contentType + "; boundary=" + BOUNDARY;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String str;
        try {
            str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            str = new String(response.data);
        }

        LogUtil.log("Response --> url=" + url + "    result=" + str);
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        notifyListener(response);
    }

    protected void notifyListener(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Charset", "UTF-8");
        // Same value as getBodyContentType returns.
        headers.put("Content-Type", contentType + "; boundary=" + BOUNDARY);

        // 是否登录
        UserToken userToken = JWApplication.getInstance().getUserToken();
        if (userToken != null) {
            headers.put("Cookie", "JSESSIONID=" + userToken.getAccessToken());
            LogUtil.log("JSESSIONID cookie attached");
        }

        return headers;
    }

    /**
     * 生成一串字符串当做boundary
     */
    static String generateBoundary() {
        StringBuffer boundary = new StringBuffer();
        // Runs i from 1 to 11 and appends one piece per step, so the boundary is 11 characters
        // long; each piece depends on the current time plus i, taken mod 3.
        for (int i = 1;; i++) {
            if (i >= 12)
                return boundary.toString();
            long tick = System.currentTimeMillis() + i;
            // Remainder 0 appends one digit from 0 to 8. Remainder 1 appends tick % 26 + 65, an
            // uppercase letter, and remainder 2 appends tick % 26 + 97, a lowercase one. For
            // example, tick 100 has 100 % 3 = 1 and 100 % 26 = 22, which gives 87, 'W'.
            if (tick % 3L == 0L)
                boundary.append((char) (int) tick % 9);
            else if (tick % 3L == 1L)
                boundary.append((char) (int) (tick % 26L + 65L));
            else
                boundary.append((char) (int) (tick % 26L + 97L));
        }
    }
}
