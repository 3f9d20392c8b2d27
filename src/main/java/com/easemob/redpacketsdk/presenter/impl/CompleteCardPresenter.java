/*
 * Sends the withdrawal card's province, city and branch through PaymentModel and turns any success
 * into finishAndRefresh, ignoring the returned data. Errors pass through with the server's code
 * and message.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.app.Activity;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.WithdrawInfo;
import com.easemob.redpacketsdk.callback.CompleteCardCallBack;
import com.easemob.redpacketsdk.model.PaymentModel;

import org.json.JSONObject;

/**
 * 完善提现银行卡的开户省份、城市、支行
 */
public class CompleteCardPresenter implements RPValueCallback<JSONObject> {
    private PaymentModel mPaymentModel;
    private CompleteCardCallBack mCallback;

    public CompleteCardPresenter(Activity activity, CompleteCardCallBack callback) {
        mCallback = callback;
        // The Activity serves only as the model's Context.
        mPaymentModel = new PaymentModel(activity, this);
    }

    public void completeCardInfo(WithdrawInfo withdrawInfo) {
        mPaymentModel.completeCard(withdrawInfo);
    }

    @Override
    public void onSuccess(JSONObject data) {
        mCallback.finishAndRefresh();
    }

    @Override
    public void onError(String code, String msg) {
        mCallback.onError(code, msg);
    }
}
