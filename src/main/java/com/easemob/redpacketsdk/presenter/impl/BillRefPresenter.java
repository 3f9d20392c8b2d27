/*
 * Base for presenters whose request answers only with success or failure. The subclass stores the
 * billRef it sends in mBillRef, and onSuccess hands that stored value to the caller, not anything
 * from the response data.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.PaymentModel;

import org.json.JSONObject;

/**
 * 凭 billRef 的支付请求：成功时返回该 billRef，失败时返回服务器的错误码与信息
 */
abstract class BillRefPresenter implements RPValueCallback<JSONObject> {
    final PaymentModel mPaymentModel;
    private final RPValueCallback<String> mCallback;
    String mBillRef;

    BillRefPresenter(Context context, RPValueCallback<String> callback) {
        mCallback = callback;
        mPaymentModel = new PaymentModel(context, this);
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
