/*
 * Starts the card verification step, which is sent with the same card number and phone as binding.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * 短信验证通过后确认绑定银行卡
 */
public interface BindCardVerifyModel {

    void verifyBindCard(BankInfo bankInfo);
}
