package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PaymentModel;

import org.json.JSONObject;

/**
 * 校验短信验证码：成功时返回校验过的 billRef，验证码错误时返回服务器的错误码与信息
 */
public class VerifySmsPresenter implements RPValueCallback<JSONObject> {
    private PaymentModel mPaymentModel;
    private RPValueCallback<String> mCallback;
    private String mBillRef;

    public VerifySmsPresenter(Context context, RPValueCallback<String> callback) {
        mCallback = callback;
        mPaymentModel = new PaymentModel(context, this);
    }

    public void verifySmsCode(String code, String billRef) {
        mBillRef = billRef;
        mPaymentModel.verifySms(code, billRef);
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
