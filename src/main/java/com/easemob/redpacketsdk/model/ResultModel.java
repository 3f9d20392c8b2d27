/*
 * Base for every red-packet model. The superclass hands over the parsed JSON response, and only a
 * code of "0000" reaches the subclass's handleData. Any other code, including the empty string
 * that optString gives when the field is absent, goes to the callback as an error with the
 * response's msg.
 */
package com.easemob.redpacketsdk.model;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.network.BaseObjectCallback;

import org.json.JSONObject;

/**
 * 支付接口的应答：code 为 "0000" 时交给子类读取 data，否则报告错误("-1"、"-2" 刷新令牌)
 */
public abstract class ResultModel<T> extends BaseObjectCallback<T> {

    public ResultModel(Context context, RPValueCallback<T> callback) {
        super(context);
        setCallback(callback);
    }

    @Override
    protected void handleObject(JSONObject response) {
        String code = response.optString("code");
        if (!"0000".equals(code)) {
            notifyError(code, response.optString("msg"));
            return;
        }
        handleData(response);
    }

    protected abstract void handleData(JSONObject response);
}
