/*
 * Starts the first card-binding step from a BankInfo's card number and phone.
 */
package com.easemob.redpacketsdk.model;

import com.easemob.redpacketsdk.bean.BankInfo;

/**
 * 绑定银行卡：提交卡号与预留手机号，服务器发出短信验证码
 */
public interface BindCardModel {

    void bindCard(BankInfo bankInfo);
}
