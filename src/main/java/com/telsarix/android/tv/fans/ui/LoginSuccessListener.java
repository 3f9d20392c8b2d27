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

	LoginSuccessListener(LoginActivity paramLoginActivity, String paramString1, String paramString2)
	{
		this.activity = paramLoginActivity;
		this.logName = paramString1;
		this.password = paramString2;
	}

	@Override
	public void onResponse(Object paramObject)
	{
		onLoginSuccess((String)paramObject);
	}

	public void onLoginSuccess(String paramString)
	{
		UserToken localUserToken = (UserToken)JsonUtils.fromJson2(paramString, UserToken.class);
		JWApplication.getInstance().setUserToken(localUserToken);
		this.activity.saveLoginInfo(localUserToken.getUserId(), this.logName, this.password);
		this.activity.sendSerializableMessage(LoginActivity.KEY_DATA, localUserToken, 110);
	}
}
