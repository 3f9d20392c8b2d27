/*
 * Posts the card number and reserved phone to the bind endpoint and reports the answer's billRef.
 * sendCard and handleData are shared with BindCardVerifyModelImpl, which changes only the path.
 */
package com.easemob.redpacketsdk.model.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.constant.RPConstant;
import com.easemob.redpacketsdk.model.BindCardModel;
import com.easemob.redpacketsdk.model.ResultModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡的第一步，返回短信验证的 billRef
 */
public class BindCardModelImpl extends ResultModel<String> implements BindCardModel {

    public BindCardModelImpl(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    @Override
    public void bindCard(BankInfo bankInfo) {
        sendCard("/api/card/bind", bankInfo);
    }

    /**
     * Card number and phone to path; the answer's billRef is the result.
     */
    protected void sendCard(String path, BankInfo bankInfo) {
        // Only cardNo and phone are sent; the province, city and branch fields of BankInfo are not
        // used here.
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", bankInfo.cardNo);
        params.put("phone", bankInfo.phone);
        sendPostRequest(RPConstant.BASE_URL + path, params);
    }

    @Override
    protected void handleData(JSONObject response) {
        // An answer without billRef gives an empty string.
        notifySuccess(response.optJSONObject("data").optString("billRef"));
    }
}
