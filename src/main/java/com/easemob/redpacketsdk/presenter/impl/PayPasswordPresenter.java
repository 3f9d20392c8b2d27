/*
 * Posts the new pay password with the billRef from card verification and, on success, returns that
 * same billRef through BillRefPresenter.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;

/**
 * 设置(或找回后重设)支付密码，凭银行卡验证得到的 billRef；成功时返回该 billRef
 */
public class PayPasswordPresenter extends BillRefPresenter {

    public PayPasswordPresenter(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    public void setPayPassword(String password, String billRef) {
        mBillRef = billRef;
        mPaymentModel.setPayPassword(password, billRef);
    }
}
