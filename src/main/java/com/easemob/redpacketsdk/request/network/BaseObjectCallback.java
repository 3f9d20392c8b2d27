package com.easemob.redpacketsdk.request.network;

import android.content.Context;
import android.text.TextUtils;

import com.a.a.a.n;
import com.a.a.ad;
import com.a.a.x;
import com.a.a.y;
import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.utils.AppCredentialUtil;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as both listener and error listener for every request it builds, and relays outcomes to
 * the RPValueCallback given to setCallback.
 */
public abstract class BaseObjectCallback<T> implements x,y{
	private RPValueCallback<T> callback;
	private Context context;
	public BaseObjectCallback(final Context context){
		this.context = context;
	}
	@SuppressWarnings("rawtypes")
	protected n buildStringRequest(String url,String str) {
		// Method 1 with a raw string body. HeaderJsonObjectRequest is used so the shared request
		// headers are attached.
		n request = new HeaderJsonObjectRequest(this,
                1,//方法
                url,
                str,//参数
                this,
                this
                );
		return request;
	}
	@SuppressWarnings("rawtypes")
	protected n buildJsonRequest(String url,JSONObject json) {
		// Method 1 with a JSONObject body, built on n directly. Unlike buildStringRequest,
		// getHeaders is not overridden here.
		n request = new n(
                1,//方法
                url,
                json,//参数
                this,
                this
                );
		return request;
	}
	@SuppressWarnings("rawtypes")
	protected JsonObjectRequest buildGetRequest(String url) {
		// Method 0 with null params.
		JsonObjectRequest request = new JsonObjectRequest(0,url,
				null,//参数
				this, 
				this);
		return request;
	}
	@SuppressWarnings("rawtypes")
	protected JsonObjectRequest buildPostRequest(String url,Map<String, String> params) {
		// Method 1 with params supplied through getParams.
		JsonObjectRequest request = new JsonObjectRequest(1,url,
				params,//参数
				this, 
				this);
		return request;
	}
	public void setCallback(RPValueCallback<T> callback){
		this.callback  = callback;
	}
	protected void notifySuccess(T response){
		if(callback != null)
			callback.onSuccess(response);
	}
	protected abstract void handleObject(JSONObject response);
	/**
	 * Every send method queues on the shared RedPacket request queue. Results arrive through
	 * onResponse and onErrorResponse on this same object.
	 */
	public void sendGetRequest(String url){
		RedPacket.getInstance().getRequestQueue().a(buildGetRequest(url));
	}
	public void sendStringRequest(String url,String json){
		RedPacket.getInstance().getRequestQueue().a(buildStringRequest(url,json));
	}
	public void sendPostRequest(String url, Map<String, String> params){
		RedPacket.getInstance().getRequestQueue().a(buildPostRequest(url,params));
	}
	public void sendJsonRequest(String url,JSONObject json){
		RedPacket.getInstance().getRequestQueue().a(buildJsonRequest(url,json));
	}
	public void onObjectReceived(JSONObject object){
		handleObject(object);
	}
	protected void notifyError(String error, String errorMsg){
		if(callback != null){
			callback.onError(error, errorMsg);
			// Codes "-1" and "-2" start a token re-initialisation after the caller has been told.
			// With no callback set, neither the report nor the refresh happens.
			if(!TextUtils.isEmpty(error)&&(error.equals("-1")||error.equals("-2"))){
				TokenData data = new TokenData();
				data.appKey = AppCredentialUtil.getInstance().getAppKey(context);
		        data.appSecret = AppCredentialUtil.getInstance().getAppSecret(context);
				data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
				data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
				data.imToken = RPPreferenceManager.getInstance().getIMToken();
				RPTokenPresenter p = new RPTokenPresenter(context, new ObjectTokenCallback(this));
				p.initLMToken(data);
			}
		}
	}
	@Override
	public void onErrorResponse(ad error) {
		String errorMessage = NetworkErrorHelper.getErrorMessage(error, context);
		// Network failures always report the code "errorResponse", which never triggers the token
		// refresh.
		if(!TextUtils.isEmpty(errorMessage))
			notifyError("errorResponse", errorMessage);
	}
	@Override
	public void onResponse(Object response) {
		onObjectReceived((JSONObject)response);
	}

}
