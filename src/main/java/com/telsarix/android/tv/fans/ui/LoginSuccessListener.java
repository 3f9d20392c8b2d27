/*
 * Handles a successful login response. The JSON body is parsed into a UserToken, stored on
 * JWApplication, and saved with the typed name and password through saveLoginInfo. It is then sent
 * to LoginActivity as message 110 under KEY_DATA.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.manager.JsonUtils;

class LoginSuccessListener
	implements Response.Listener
{
	final LoginActivity activity;
	final String logName;
	final String password;

	LoginSuccessListener(LoginActivity activity, String logName, String password)
	{
		this.activity = activity;
		this.logName = logName;
		this.password = password;
	}

	@Override
	public void onResponse(Object response)
	{
		// The response is cast to String, so the request feeding this listener must deliver a
		// string body.
		onLoginSuccess((String)response);
	}

	public void onLoginSuccess(String response)
	{
		UserToken userToken = JsonUtils.fromJson2(response, UserToken.class);
		JWApplication.getInstance().setUserToken(userToken);
		this.activity.saveLoginInfo(userToken.getUserId(), this.logName, this.password);
		this.activity.sendSerializableMessage(LoginActivity.KEY_DATA, userToken, 110);
	}
}
