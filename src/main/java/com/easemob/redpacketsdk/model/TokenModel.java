/*
 * Posts the TokenData fields as form parameters to the token endpoint and reports data.token as
 * the result. RPTokenPresenter uses this model directly with the caller's callback.
 */
package com.easemob.redpacketsdk.model;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.constant.RPConstant;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 用应用与用户凭证换取红包令牌
 */
public class TokenModel extends ResultModel<String> {

    public TokenModel(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    public void initToken(TokenData data) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", data.appKey);
        params.put("appSecret", data.appSecret);
        params.put("imUserId", data.imUserId);
        params.put("appUserId", data.appUserId);
        params.put("imToken", data.imToken);
        sendPostRequest(RPConstant.BASE_URL + "/api/token", params);
    }

    @Override
    protected void handleData(JSONObject response) {
        // optString gives an empty string when data has no token, so a success can still carry an
        // empty token.
        notifySuccess(response.optJSONObject("data").optString("token"));
    }
}
