package com.easemob.redpacketsdk.bean;

/**
 * 银行卡开户信息：省份、城市、支行
 */
public class BankInfo {
    public String province;
    public String provinceNo;
    public String city;
    public String cityNo;
    public String branchName;
    public String branchCode;
}
