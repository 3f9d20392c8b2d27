/*
 * Receiver for the balance string, or for the server's error code and message.
 */
package com.easemob.redpacketsdk.callback;

/**
 * 零钱余额的结果
 */
public interface BalanceCallback {

    void showBalance(String balance);

    void onError(String code, String msg);
}
