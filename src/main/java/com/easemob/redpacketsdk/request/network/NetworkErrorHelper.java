/*
 * Maps a Volley error to the message shown to the user. Checks run in order: timeouts first, then
 * server or auth failures, then connection failures. Anything else, such as a ParseError, gets a
 * generic server-error text.
 */
package com.easemob.redpacketsdk.request.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class NetworkErrorHelper {
	public static String getErrorMessage(Object error,Context context) {
		String erroInfo = null;
		if (error instanceof TimeoutError) {
			erroInfo = "服务器太忙或网络延迟";
		} else if (isServerFailure(error)) {
			erroInfo = getServerErrorMessage(error,context);
		} else if (isNoConnectionError(error))
			erroInfo = "未连接到网络,请稍后重试";
		else {
				erroInfo = "服务器错误";
		}
		return erroInfo;
	}

	private static boolean isNoConnectionError(Object error) {
		return ((error instanceof NetworkError))|| ((error instanceof NoConnectionError));
	}

	private static String getServerErrorMessage(Object error, Context context) {
		// The cast holds because only ServerError or AuthFailureError instances reach this method.
		VolleyError ex = (VolleyError)error;
		 String info= "";
		 NetworkResponse networkResponse = ex.networkResponse;
		 
		 if(networkResponse != null)
		 {
			 // For 401, 404 and 422, the error's own message is returned, which is the response
			 // body when the request replaced the error. A 404 with body text passes that text on,
			 // while a 500 gives the fixed connection-failure text. A null message makes
			 // getErrorMessage return null.
			 switch (networkResponse.statusCode) {
				case 422:
				case 404:
				case 401:
					info =ex.getMessage();
					return info;
				default:
					info = "连接服务器失败";
					return info;
			}
		 }
		 info = "连接服务器失败";
		return info;
	}

	private static boolean isServerFailure(Object error) {
		return ( (error instanceof ServerError))
				|| (error instanceof AuthFailureError);
	}
}
