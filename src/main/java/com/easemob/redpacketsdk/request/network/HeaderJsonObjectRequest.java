package com.easemob.redpacketsdk.request.network;

import com.a.a.a.n;
import com.a.a.x;
import com.a.a.y;
import com.easemob.redpacketsdk.utils.HeaderUtil;

import java.util.Map;

/**
 * Adds the shared header map to string-body requests built by BaseObjectCallback.
 */
class HeaderJsonObjectRequest extends n {
	
	final BaseObjectCallback outer;
	
	@SuppressWarnings("unchecked")
	HeaderJsonObjectRequest(BaseObjectCallback outer, int method, String url, String requestBody,
			y listener, x errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.outer = outer;
	}

	@Override
	public Map<String, String> getHeaders()  {
		return HeaderUtil.getInstance().getRequestHeader();
	}
}
