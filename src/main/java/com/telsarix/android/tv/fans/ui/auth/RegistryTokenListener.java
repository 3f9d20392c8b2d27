/*
 * Handles a token response on the registration screen. The JSON is parsed into a UserToken and
 * stored application-wide through JWApplication, then posted to the activity under key token with
 * message code 110. Finally, saveUser records the token's user id with the phone and password
 * captured at construction.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.manager.JsonUtils;

class RegistryTokenListener
        implements Response.Listener
{
    final RegistryActivity activity;
    final String phone;
    final String password;

    RegistryTokenListener(RegistryActivity activity, String phone, String password)
    {
        super();
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    public void onResponse(Object response)
    {
        onTokenReceived((String) response);
    }

    public void onTokenReceived(String response)
    {
        UserToken token = JsonUtils.fromJson2(response, UserToken.class);
        JWApplication.getInstance().setUserToken(token);
        activity.sendSerializableMessage("token", token, 110);
        // This runs after setUserToken, so the global token is already set when the user is saved.
        activity.saveUser(token.getUserId(), phone, password);
    }
}
