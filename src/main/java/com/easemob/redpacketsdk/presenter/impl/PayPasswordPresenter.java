package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PaymentModel;

import org.json.JSONObject;

/**
 * 设置(或找回后重设)支付密码，凭银行卡验证得到的 billRef；成功时返回该 billRef
 */
public class PayPasswordPresenter implements RPValueCallback<JSONObject> {
    private PaymentModel mPaymentModel;
    private RPValueCallback<String> mCallback;
    private String mBillRef;

    public PayPasswordPresenter(Context context, RPValueCallback<String> callback) {
        mCallback = callback;
        mPaymentModel = new PaymentModel(context, this);
    }

    public void setPayPassword(String password, String billRef) {
        mBillRef = billRef;
        mPaymentModel.setPayPassword(password, billRef);
    }

    @Override
    public void onSuccess(JSONObject data) {
        mCallback.onSuccess(mBillRef);
    }

    @Override
    public void onError(String code, String msg) {
        mCallback.onError(code, msg);
    }
}
