/*
 * Bridges a balance screen to the balance model. The constructor hands this presenter to
 * BalanceModelImpl as its result callback, and getBalance starts the load. The model later calls
 * onSuccess or onError, which pass the balance string, or the error code and message, unchanged to
 * the BalanceCallback given at construction.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.callback.BalanceCallback;
import com.easemob.redpacketsdk.model.BalanceModel;
import com.easemob.redpacketsdk.model.impl.BalanceModelImpl;

/**
 * 获得余额的Presenter实现类
 */
public class BalancePresenter implements RPValueCallback<String> {
    private BalanceCallback mCallback;
    private BalanceModel mGetBalanceModel;
    public BalancePresenter(Context context, BalanceCallback callback){
        mCallback = callback;
        mGetBalanceModel = new BalanceModelImpl(context,this);
    }

    public void getBalance(){
        mGetBalanceModel.loadBalance();
    }

    @Override
    public void onSuccess(String balance) {
        mCallback.showBalance(balance);
    }

    @Override
    public void onError(String error, String msg) {
        mCallback.onError(error,msg);
    }

}
