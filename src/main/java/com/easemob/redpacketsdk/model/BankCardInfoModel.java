/*
 * Province, city and branch lookups; the city and branch calls take the provinceNo and cityNo
 * codes that BankInfo rows carry.
 */
package com.easemob.redpacketsdk.model;

/**
 * 开户行信息：省份、某省的城市、某银行在某城市的支行
 */
public interface BankCardInfoModel {

    void loadBankProvince();

    void loadBankCity(String provinceNo);

    void loadBankBranch(String bankName, String provinceNo, String cityNo);
}
