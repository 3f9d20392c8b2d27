/*
 * Serializable bank-card record used both for binding a card (cardNo, phone) and as one row of the
 * province, city or branch lists that Gson fills from server JSON.
 */
package com.easemob.redpacketsdk.bean;

import java.io.Serializable;

/**
 * 银行卡信息：绑卡时的卡号与预留手机号；开户的省份、城市、支行
 */
public class BankInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cardNo;
    public String phone;
    public String province;
    public String provinceNo;
    public String city;
    public String cityNo;
    public String branchName;
    public String branchCode;
}
