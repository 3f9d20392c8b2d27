/*
 * Volley's JsonObjectRequest with a string body, with getHeaders replaced so the request carries
 * the HeaderUtil headers like this package's other requests. It sets no retry policy, so Volley's
 * default applies.
 */
package com.easemob.redpacketsdk.request.network;

import com.android.volley.Response;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.util.Map;

class HeaderJsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {
	
	final BaseObjectCallback outer;
	
	@SuppressWarnings("unchecked")
	HeaderJsonObjectRequest(BaseObjectCallback outer, int method, String url, String requestBody,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.outer = outer;
	}

	@Override
	public Map<String, String> getHeaders()  {
		return HeaderUtil.getInstance().getRequestHeader();
	}
}
