/*
 * Reuses the bind request and the billRef parsing, sending the same card number and phone to the
 * verify path instead.
 */
package com.easemob.redpacketsdk.model.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.model.BindCardVerifyModel;

/**
 * 短信验证通过后确认绑定，返回已验证的 billRef
 */
public class BindCardVerifyModelImpl extends BindCardModelImpl implements BindCardVerifyModel {

    public BindCardVerifyModelImpl(Context context, RPValueCallback<String> callback) {
        super(context, callback);
    }

    @Override
    public void verifyBindCard(BankInfo bankInfo) {
        // The result still arrives through the inherited handleData as data.billRef.
        sendCard("/api/card/verify", bankInfo);
    }
}
