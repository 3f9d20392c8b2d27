/*
 * Receiver for the three lookup steps of choosing an opening bank: province, then city, then
 * branch. Each step is delivered as a BankInfo list, and all three share one error path.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.BankInfo;

import java.util.ArrayList;

/**
 * 开户行信息的结果：省份、城市、支行列表
 */
public interface BankInfoCallback {

    void showProvinceList(ArrayList<BankInfo> provinceList);

    void showCityList(ArrayList<BankInfo> cityList);

    /**
     * branchPrefix is the "...公司" text taken off every branch name, or "".
     */
    void showBankBranchList(ArrayList<BankInfo> bankInfos, String branchPrefix);

    void onBankInfoError(String code, String errorMsg);
}
