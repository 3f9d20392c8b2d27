/*
 * Chains a successful sign-up into a login. The response is logged and parsed into a Return stored
 * in the activity's result field, then requestLogin is called with the phone and password captured
 * when this listener was built.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.Return;
import com.lx.libbrary.LogUtil;

class RegistrySignUpSuccessListener
        implements Response.Listener
{
    final RegistryActivity activity;
    final String phone;
    final String password;

    RegistrySignUpSuccessListener(RegistryActivity activity, String phone, String password)
    {
        super();
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    public void onResponse(Object response)
    {
        onSignUpSuccess((String) response);
    }

    public void onSignUpSuccess(String response)
    {
        LogUtil.logMessage("注册成功！" + response);
        activity.result = new Return().init(response);
        activity.requestLogin(phone, password);
    }
}
