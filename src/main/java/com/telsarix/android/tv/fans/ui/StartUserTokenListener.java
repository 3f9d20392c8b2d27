/*
 * Stores the user token from a successful request and then, after a 2000 ms delay, sends message
 * 110 to the start activity's handler.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.JWApplication;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.manager.JsonUtils;

class StartUserTokenListener implements Response.Listener {

    private final StartActivity activity;

    StartUserTokenListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleUserTokenResponse((String) response);
    }

    public void handleUserTokenResponse(String response) {
        UserToken userToken = JsonUtils.fromJson2(response, UserToken.class);
        // 存储Token
        JWApplication.getInstance().setUserToken(userToken);
        // The token is stored before the delayed message is sent, so whatever 110 triggers can
        // already read it from JWApplication.
        activity.uiHandler.sendEmptyMessageDelayed(110, 2000L);
    }

}
