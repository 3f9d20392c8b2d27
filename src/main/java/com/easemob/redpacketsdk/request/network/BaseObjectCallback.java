/*
 * Base for JSON-object requests, with four ways to send: GET, POST with form parameters, POST with
 * a raw string body, and POST with a JSONObject body. Each request goes on the shared RedPacket
 * queue with this object as both success and error listener. So every reply ends in handleObject,
 * and every failure goes through NetworkErrorHelper into notifyError. Failures reach the optional
 * RPValueCallback, and codes -1 and -2 also start a token re-initialisation whose result
 * ObjectTokenCallback stores.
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

import java.util.Map;

import org.json.JSONObject;

public abstract class BaseObjectCallback<T> implements Response.ErrorListener,Response.Listener{
	private RPValueCallback<T> callback;
	private Context context;
	public BaseObjectCallback(final Context context){
		this.context = context;
	}
	@SuppressWarnings("rawtypes")
	protected com.android.volley.toolbox.JsonObjectRequest buildStringRequest(String url,String body) {
		return new HeaderJsonObjectRequest(this,
                Request.Method.POST,
                url,
                body,//参数
                this,
                this
                );
	}
	@SuppressWarnings("rawtypes")
	protected com.android.volley.toolbox.JsonObjectRequest buildJsonRequest(String url,JSONObject json) {
		// Method 1 with a JSONObject body, built on Volley's JsonObjectRequest directly. Unlike buildStringRequest,
		// getHeaders is not overridden here.
		return new com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.POST,
                url,
                json,//参数
                this,
                this
                );
	}
	@SuppressWarnings("rawtypes")
	protected JsonObjectRequest buildGetRequest(String url) {
		return new JsonObjectRequest(Request.Method.GET,url,
				null,//参数
				this, 
				this);
	}
	@SuppressWarnings("rawtypes")
	protected JsonObjectRequest buildPostRequest(String url,Map<String, String> params) {
		return new JsonObjectRequest(Request.Method.POST,url,
				params,//参数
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
	protected abstract void handleObject(JSONObject response);
	public void sendGetRequest(String url){
		RedPacket.getInstance().getRequestQueue().add(buildGetRequest(url));
	}
	public void sendStringRequest(String url,String json){
		RedPacket.getInstance().getRequestQueue().add(buildStringRequest(url,json));
	}
	public void sendPostRequest(String url, Map<String, String> params){
		RedPacket.getInstance().getRequestQueue().add(buildPostRequest(url,params));
	}
	public void sendJsonRequest(String url,JSONObject json){
		RedPacket.getInstance().getRequestQueue().add(buildJsonRequest(url,json));
	}
	public void onObjectReceived(JSONObject object){
		handleObject(object);
	}
	/**
	 * Without a callback, neither the error report nor the token refresh happens. Codes -1 and -2
	 * can only come from subclasses, because onErrorResponse always passes "errorResponse".
	 */
	protected void notifyError(String error, String errorMsg){
		if(callback != null){
			callback.onError(error, errorMsg);
			if(!TextUtils.isEmpty(error)&&(error.equals("-1")||error.equals("-2"))){
				TokenData data = new TokenData();
				data.appKey = AppCredentialUtil.getInstance().getAppKey(context);
		        data.appSecret = AppCredentialUtil.getInstance().getAppSecret(context);
				data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
				data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
				data.imToken = RPPreferenceManager.getInstance().getIMToken();
				new RPTokenPresenter(context, new ObjectTokenCallback(this)).initLMToken(data);
			}
		}
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		String errorMessage = NetworkErrorHelper.getErrorMessage(error, context);
		// A null or empty message, possible for a 401, 404 or 422 error without text, suppresses
		// the report.
		if(!TextUtils.isEmpty(errorMessage))
			notifyError("errorResponse", errorMessage);
	}
	@Override
	public void onResponse(Object response) {
		// Every builder above parses into a JSONObject, so this cast matches what the queued
		// requests deliver.
		onObjectReceived((JSONObject)response);
	}

}
