/*
 * Base for GET requests whose reply is a JSON array. A subclass calls sendRequest, and the queued
 * JsonArrayRequest reports back to this object, which is both its success and error listener. A
 * reply is cast and passed to handleArray. A failure is turned into a message by
 * NetworkErrorHelper and passed to the optional RPValueCallback, and error codes -1 and -2 also
 * start a token re-initialisation.
 */
package com.easemob.redpacketsdk.request.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.utils.AppCredentialUtil;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import org.json.JSONArray;

public abstract class BaseArrayCallback<T> implements Response.ErrorListener,Response.Listener{
	private RPValueCallback<T> callback;
	private Context context;
	public BaseArrayCallback(final Context context){
		this.context = context;
	}
	@SuppressWarnings("rawtypes")
	protected JsonArrayRequest buildRequest(String url) {
		return new JsonArrayRequest(Request.Method.GET,url,
				null,//参数
				this, 
				this);
	}
	public void setCallback(RPValueCallback<T> callback){
		this.callback  = callback;
	}
	protected void notifySuccess(T response){
		if(callback != null)
			callback.onSuccess(response);
	}
	protected void notifyError(String error,String errorMsg){
		// Without a callback nothing happens at all, not even the token refresh below.
		if(callback != null){
			callback.onError(error, errorMsg);
			// onErrorResponse always passes "errorResponse", so this branch runs only when a
			// subclass reports -1 or -2. The token request is built from stored credentials, and
			// ArrayTokenCallback saves its result.
			if(!TextUtils.isEmpty(error)&&(error.equals("-1")||error.equals("-2"))){
				TokenData data = new TokenData();
				data.appKey = AppCredentialUtil.getInstance().getAppKey(context);
		        data.appSecret = AppCredentialUtil.getInstance().getAppSecret(context);
				data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
				data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
				data.imToken = RPPreferenceManager.getInstance().getIMToken();
				new RPTokenPresenter(context, new ArrayTokenCallback(this)).initLMToken(data);
			}
		}
	}
	protected abstract void handleArray(JSONArray response);
	public void sendRequest(String url){
		RedPacket.getInstance().getRequestQueue().add(buildRequest(url));
	}
	public void onArrayReceived(JSONArray array){
		handleArray(array);
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		String errorMessage = NetworkErrorHelper.getErrorMessage(error, context);
		// The message is null or empty when a 401, 404 or 422 error carries no text; such failures
		// never reach the callback.
		if(!TextUtils.isEmpty(errorMessage))
			notifyError("errorResponse", errorMessage);
	}
	@Override
	public void onResponse(Object response) {
		onArrayReceived((JSONArray)response);
	}

}
