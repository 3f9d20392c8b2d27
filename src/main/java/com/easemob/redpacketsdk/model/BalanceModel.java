/*
 * Starts a balance load whose result arrives asynchronously through the implementation's callback,
 * not as a return value.
 */
package com.easemob.redpacketsdk.model;

/**
 * 零钱余额
 */
public interface BalanceModel {

    void loadBalance();
}
