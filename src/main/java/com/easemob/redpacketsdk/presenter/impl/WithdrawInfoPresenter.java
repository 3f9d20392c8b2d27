/*
 * Fetches the current user's withdrawal card through PaymentModel and returns it typed. The
 * presenter acts as the model's JSON callback: Gson parses each success into WithdrawInfo before
 * passing it to the caller's callback, and errors are passed on unchanged.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.model.PaymentModel;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 当前用户绑定的提现银行卡
 */
public class WithdrawInfoPresenter implements RPValueCallback<JSONObject> {
    private PaymentModel mPaymentModel;
    private RPValueCallback<WithdrawInfo> mCallback;

    public WithdrawInfoPresenter(Context context, RPValueCallback<WithdrawInfo> callback) {
        mCallback = callback;
        mPaymentModel = new PaymentModel(context, this);
    }

    public void getWithdrawInfo() {
        mPaymentModel.loadCard();
    }

    @Override
    public void onSuccess(JSONObject data) {
        // Gson fills WithdrawInfo fields by matching JSON key names, and any key without a
        // matching field is skipped.
        mCallback.onSuccess(new Gson().fromJson(data.toString(), WithdrawInfo.class));
    }

    @Override
    public void onError(String code, String msg) {
        mCallback.onError(code, msg);
    }
}
