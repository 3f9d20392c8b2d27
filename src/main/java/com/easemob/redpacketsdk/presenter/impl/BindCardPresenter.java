/*
 * Submits bank card data for binding through BindCardModelImpl, which reports back to this
 * presenter. The tag fixed at construction decides where a successful bind leads: tag 1001 sends
 * the returned bill reference to toPhoneCaptcha, and any other tag sends it to startCountdown.
 * Errors pass straight to the callback.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.BindCardCallback;
import com.easemob.redpacketsdk.model.BindCardModel;
import com.easemob.redpacketsdk.model.impl.BindCardModelImpl;

/**
 * 绑定银行卡,手机验证码输入和Countdowm交由Presenter来管理
 */
public class BindCardPresenter implements RPValueCallback<String> {
    private BindCardModel mBindBankCardModel;
    private BindCardCallback mCallback;
    /**
     * This tag is set once in the constructor and never changed, so a given presenter always takes
     * the same success path.
     */
    private int eventTag;
    public BindCardPresenter(Context context, int tag, BindCardCallback callback){
        mCallback = callback;
        eventTag = tag;
        mBindBankCardModel = new BindCardModelImpl(context,this);
    }

    public void bindBankCard(BankInfo bankInfo){
        mBindBankCardModel.bindCard(bankInfo);
    }

    @Override
    public void onSuccess(String billRef) {
        if(eventTag == 1001){
            mCallback.toPhoneCaptcha(billRef);
        }else{
            mCallback.startCountdown(billRef);
        }
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error,msg);
    }

}
