/*
 * GETs the balance and reports data.balance as a string, leaving its format as the server sent it.
 */
package com.easemob.redpacketsdk.model.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.constant.RPConstant;
import com.easemob.redpacketsdk.model.BalanceModel;
import com.easemob.redpacketsdk.model.ResultModel;

import org.json.JSONObject;

/**
 * 零钱余额，如 "0.00"
 */
public class BalanceModelImpl extends ResultModel<String> implements BalanceModel {

    public BalanceModelImpl(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    @Override
    public void loadBalance() {
        sendGetRequest(RPConstant.BASE_URL + "/api/balance");
    }

    @Override
    protected void handleData(JSONObject response) {
        // A missing balance field yields an empty string rather than an error, because the
        // response has already passed the "0000" check.
        notifySuccess(response.optJSONObject("data").optString("balance"));
    }
}
