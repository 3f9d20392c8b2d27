/*
 * Volley request that parses a JSON object reply and hands it straight to the listener from the
 * constructor. Each construction sets a fixed retry policy and calls FileUtil.checkUpload. Every
 * request carries the HeaderUtil headers and sends the params map through getParams. Error
 * responses with a body are rewritten to carry that text and written to the error log file before
 * delivery.
 */
package com.easemob.redpacketsdk.request.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectRequest extends Request{
    private Response.Listener<JSONObject> listener;
	private Map<String, String> params;
	private Response.ErrorListener errorListener;
	private String url;
    public JsonObjectRequest(int method, String url, Map<String, String> params,
    		Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        // 30000 ms first timeout, one retry, multiplier 1.0. The retry timeout grows by 30000 ×
        // 1.0 to 60000 ms, so a failing request can take about 90 s in total.
        setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1, 1.0F));
		this.params = params;
		this.listener = listener;
		this.errorListener = errorListener;
		this.url = url;
		// Called for every request built, with the construction time.
		FileUtil.getInstance().checkUpload(System.currentTimeMillis());
    }
      
    protected void notifySuccess(JSONObject response) {
    	listener.onResponse(response);
	}

    @Override
    public void deliverError(VolleyError error) {
    	this.errorListener.onErrorResponse(error);
    }
	@Override
	protected void deliverResponse(Object response) {
		notifySuccess((JSONObject)response);
	}
    @Override
    public Map<String, String> getHeaders()  {
    	return HeaderUtil.getInstance().getRequestHeader();
    }
    @Override
   	public Map<String, String> getParams()   {
   		// Null for GET requests built by BaseObjectCallback, in which case no form body is
   		// produced.
   		return this.params;
   	}
    @Override
	protected VolleyError parseNetworkError(VolleyError volleyError){
    	// A failed response with a body replaces the error with one whose message is the body
    	// text, so that text is both logged and delivered; it stays a server error with its
    	// response, so NetworkErrorHelper still reads the status. Without a body, the original
    	// error is kept.
    	if(volleyError.networkResponse != null && volleyError.networkResponse.data!= null)
    		volleyError = new ResponseBodyError(volleyError.networkResponse);
    	// Records the URL, the current epoch-millisecond time and the error message, which is the
    	// response body text whenever one was present.
    	ErrorLogBean bean = FileUtil.getInstance().createObject("rp.error.be",
                							url, String.valueOf(System.currentTimeMillis()),
                							volleyError.getMessage());
		FileUtil.getInstance().writeObjectToFile(bean);
        return volleyError;
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
             // Decoded as UTF-8 regardless of any charset in the Content-Type header.
             String jsonString = new String(response.data,
                    "UTF-8");
             return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
}
