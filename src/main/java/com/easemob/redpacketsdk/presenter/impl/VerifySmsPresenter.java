/*
 * Checks the SMS code against a billRef and, through BillRefPresenter, returns that billRef on
 * success.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;

/**
 * 校验短信验证码：成功时返回校验过的 billRef，验证码错误时返回服务器的错误码与信息
 */
public class VerifySmsPresenter extends BillRefPresenter {

    public VerifySmsPresenter(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    public void verifySmsCode(String code, String billRef) {
        // Stored before sending so that onSuccess can hand it back.
        mBillRef = billRef;
        mPaymentModel.verifySms(code, billRef);
    }
}
