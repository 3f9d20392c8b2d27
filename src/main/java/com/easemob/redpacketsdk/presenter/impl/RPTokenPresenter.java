/*
 * Thin wrapper that passes TokenData to TokenModel. The caller's callback receives the token
 * string or the error directly, and nothing here stores the token.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.model.TokenModel;

/**
 * 获取红包令牌的Presenter实现类，令牌交给调用方保存
 */
public class RPTokenPresenter {
    private TokenModel mTokenModel;

    public RPTokenPresenter(Context context, RPValueCallback<String> callback) {
        mTokenModel = new TokenModel(context, callback);
    }

    public void initLMToken(TokenData data) {
        mTokenModel.initToken(data);
    }
}
