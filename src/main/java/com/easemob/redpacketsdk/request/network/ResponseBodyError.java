/*
 * Carries the server's error body as the exception message.
 */
package com.easemob.redpacketsdk.request.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

/**
 * A failed response whose message is the body the server sent. It is still a ServerError
 * holding the response, so its status code picks NetworkErrorHelper's message.
 */
class ResponseBodyError extends ServerError {

	private final String body;

	ResponseBodyError(NetworkResponse response) {
		super(response);
		// The body is decoded once, when the error is built, using the platform default charset.
		this.body = new String(response.data);
	}

	@Override
	public String getMessage() {
		return body;
	}
}
