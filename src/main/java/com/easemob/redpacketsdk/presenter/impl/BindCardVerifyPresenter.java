/*
 * Sends a card's verification data through BindCardVerifyModelImpl, which calls back into this
 * presenter. On success the returned bill reference goes to toSetPayPwd on the
 * CaptchaVerifyCallback. On failure the error code and message go to its onError.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.CaptchaVerifyCallback;
import com.easemob.redpacketsdk.model.BindCardVerifyModel;
import com.easemob.redpacketsdk.model.impl.BindCardVerifyModelImpl;

/**
 * 银行卡验证绑定
 */
public class BindCardVerifyPresenter implements RPValueCallback<String> {
    private BindCardVerifyModel mBindCardVerifyModel;
    private CaptchaVerifyCallback mCallback;

    public BindCardVerifyPresenter(Context context, CaptchaVerifyCallback callback) {
        mCallback = callback;
        mBindCardVerifyModel = new BindCardVerifyModelImpl(context, this);
    }

    /**
     * Nothing is returned here; the outcome arrives only through onSuccess or onError.
     */
    public void bindCardVerify(BankInfo bankInfo) {
        mBindCardVerifyModel.verifyBindCard(bankInfo);
    }

    @Override
    public void onSuccess(String billRef) {
        mCallback.toSetPayPwd(billRef);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error, msg);
    }
}
