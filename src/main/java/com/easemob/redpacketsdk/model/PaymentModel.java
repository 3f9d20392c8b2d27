/*
 * Sends the wallet and card requests (card lookup, card completion, SMS send and check, pay
 * password) to the red-packet server. Once ResultModel has accepted the response code, it hands
 * the response's data object to the callback. All methods share the one callback given at
 * construction, so a presenter that owns this model receives every result through the same
 * onSuccess and must know which request it sent.
 */
package com.easemob.redpacketsdk.model;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.constant.RPConstant;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 零钱与银行卡接口(提现银行卡、完善开户信息、短信验证码、支付密码)：结果为应答的 data
 */
public class PaymentModel extends ResultModel<JSONObject> {

    public PaymentModel(Context context, RPValueCallback<JSONObject> callback) {
        super(context, callback);
    }

    /**
     * 当前用户绑定的提现银行卡
     */
    public void loadCard() {
        sendGetRequest(RPConstant.BASE_URL + "/api/card");
    }

    public void completeCard(WithdrawInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("province", info.province);
        params.put("city", info.city);
        params.put("branchName", info.branchName);
        params.put("branchCode", info.branchCode);
        sendPostRequest(RPConstant.BASE_URL + "/api/card/complete", params);
    }

    /**
     * 重发验证码，data 带新的 billRef
     */
    public void sendSms() {
        sendPostRequest(RPConstant.BASE_URL + "/api/sms", new HashMap<String, String>());
    }

    public void verifySms(String code, String billRef) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("billRef", billRef);
        sendPostRequest(RPConstant.BASE_URL + "/api/sms/verify", params);
    }

    /**
     * billRef is the verified one that the card verification answered.
     */
    public void setPayPassword(String password, String billRef) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("billRef", billRef);
        sendPostRequest(RPConstant.BASE_URL + "/api/paypwd", params);
    }

    @Override
    protected void handleData(JSONObject response) {
        JSONObject data = response.optJSONObject("data");
        // A missing or non-object data still counts as success and is delivered as an empty
        // JSONObject, so callers can use optString on it without a null check.
        notifySuccess(data == null ? new JSONObject() : data);
    }
}
