/*
 * Receiver told to close and refresh once the card details have been saved.
 */
package com.easemob.redpacketsdk.callback;

/**
 * 完善提现银行卡信息的结果
 */
public interface CompleteCardCallBack {

    void finishAndRefresh();

    void onError(String code, String errorMsg);
}
