/*
 * Requests a new SMS code and repackages the billRef from the response data into a one-entry map
 * for the caller; errors pass through unchanged.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PaymentModel;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 重发短信验证码：结果为含新 "billRef" 的 map
 */
public class SendSmsPresenter implements RPValueCallback<JSONObject> {
    private PaymentModel mPaymentModel;
    private RPValueCallback<HashMap<String, String>> mCallback;

    public SendSmsPresenter(Context context, RPValueCallback<HashMap<String, String>> callback) {
        mCallback = callback;
        mPaymentModel = new PaymentModel(context, this);
    }

    public void sendSms() {
        mPaymentModel.sendSms();
    }

    @Override
    public void onSuccess(JSONObject data) {
        HashMap<String, String> result = new HashMap<>();
        // PaymentModel replaces a missing data object with an empty JSONObject, so data is never
        // null here and a missing billRef becomes an empty string.
        result.put("billRef", data.optString("billRef"));
        mCallback.onSuccess(result);
    }

    @Override
    public void onError(String code, String msg) {
        mCallback.onError(code, msg);
    }
}
