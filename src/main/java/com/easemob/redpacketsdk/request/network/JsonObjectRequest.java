package com.easemob.redpacketsdk.request.network;

import com.a.a.a.j;
import com.a.a.ad;
import com.a.a.n;
import com.a.a.p;
import com.a.a.r;
import com.a.a.w;
import com.a.a.x;
import com.a.a.y;
import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Same as JsonArrayRequest, but the body must be a single JSON object.
 */
public class JsonObjectRequest extends r{
    private y<JSONObject> listener;
	private Map<String, String> params;
	private x errorListener;
	private String url;
    public JsonObjectRequest(int method, String url, Map<String, String> params,
    		y<JSONObject> listener, x errorListener) {
        super(method, url, errorListener);
        setRetryPolicy(new com.a.a.f(
                30000,
                1, 1.0F));
		this.params = params;
		this.listener = listener;
		this.errorListener = errorListener;
		this.url = url;
		// Runs on every construction with the current time, before the request is queued.
		FileUtil.getInstance().checkUpload(System.currentTimeMillis());
    }
      
    protected void notifySuccess(JSONObject response) {
    	listener.onResponse(response);
	}

    @Override
    public void deliverError(ad error) {
    	this.errorListener.onErrorResponse(error);
    }
	@Override
	protected void deliverResponse(Object response) {
		notifySuccess((JSONObject)response);
	}
    @Override
    public Map<String, String> getHeaders()  {

    	Map<String, String> headers;
    	headers = HeaderUtil.getInstance().getRequestHeader();
    	
    	return headers;
    }
    @Override
   	public Map<String, String> getParams()   {
   		return this.params;
   	}
    @Override
	protected ad parseNetworkError(ad volleyError){
    	// A failed response with a body replaces the error with one whose message is the body
    	// text, so that text is both logged and delivered. Without a body, the original error is
    	// kept.
    	if(volleyError.a != null && volleyError.a.b!= null)
    		volleyError = new ad(new String(volleyError.a.b));
    	ErrorLogBean bean = FileUtil.getInstance().createObject("rp.error.be",
                							url, String.valueOf(System.currentTimeMillis()),
                							volleyError.getMessage());
		// Every network error is written to file before it is returned.
		FileUtil.getInstance().writeObjectToFile(bean);
        return volleyError;
    }
    
    @Override
    protected w<JSONObject> parseNetworkResponse(n response) {
        try {
             // Decoded as UTF-8 whatever the headers say. A body that is not a JSON object becomes
             // an error result instead of escaping as an exception.
             String jsonString = new String(response.b,
                    "UTF-8");
             return w.a(new JSONObject(jsonString),
                    j.a(response));
        } catch (UnsupportedEncodingException e) {
            return w.a(new p(e));
        } catch (Exception je) {
            return w.a(new p(je));
        }
    }
}
