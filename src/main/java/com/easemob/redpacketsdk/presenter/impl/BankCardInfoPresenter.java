/*
 * Loads bank province, city and branch lists through BankCardInfoModelImpl, which reports back to
 * this presenter as its RPValueCallback. Each load method stores an event tag in mEventTag, and
 * onSuccess uses that stored tag to pick which BankInfoCallback method receives the list. Only the
 * tag from the most recent load call is kept. Errors from any request go to onBankInfoError.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.callback.BankInfoCallback;
import com.easemob.redpacketsdk.model.BankCardInfoModel;
import com.easemob.redpacketsdk.model.impl.BankCardInfoModelImpl;

import java.util.ArrayList;

/**
 * 获取银行卡基本信息(省、市、支行名称)的Presenter实现类
 */
public class BankCardInfoPresenter implements RPValueCallback<ArrayList<BankInfo>>{
    private BankCardInfoModel mBankCardInfoModel;
    private BankInfoCallback mCallback;
    /**
     * Every load call overwrites this tag, and onSuccess reads it to route the result.
     */
    private int mEventTag;
    public BankCardInfoPresenter(Context context, BankInfoCallback callback){
        mCallback = callback;
        mBankCardInfoModel = new BankCardInfoModelImpl(context,this);
    }

    //传入银行名称，所在省份，所在城市，获取所有支行列表这个接口需要3个参数，分别是银行名字，省份，城市
    public  void loadBankBranch(String bankName, String province, String city,int eventTag){
        mBankCardInfoModel.loadBankBranch(bankName,province,city);
        mEventTag = eventTag;
    }

    //传入省份编号，获取该省的城市列表
    // 只需要1个参数，即省份编号
    public void loadBankCity(String provinceNo, int eventTag){
        mBankCardInfoModel.loadBankCity(provinceNo);
        mEventTag = eventTag;
    }
    //获取所有省份,不需要参数
    public void loadBankProvince(int eventTag){
        mBankCardInfoModel.loadBankProvince();
        mEventTag = eventTag;
    }


    @Override
    public void onSuccess(ArrayList<BankInfo> bankInfos) {
        // An empty list or tag 266 sends nothing to the callback, and tags other than 276, 286 and
        // 296 are dropped as well.
        if(bankInfos.size()>0 && mEventTag!= 266){
            if(mEventTag == 276) {
                mCallback.showProvinceList(bankInfos);
            }else if(mEventTag == 286) {
                mCallback.showCityList(bankInfos);
            }else if(mEventTag == 296){
                // For tag 296 the prefix up to and including "公司" is taken from the first branch
                // name only and cut from every name; the prefix is then passed to the callback.
                // For example, for "某银行有限公司西城支行" the index is the position of "公司" plus 2, so the
                // prefix is "某银行有限公司" and the name becomes "西城支行".
                String branchStr="";
                String branchLabel = bankInfos.get(0).branchName;
                //去掉各支行名称中共同的"...公司"前缀
                if(branchLabel.contains("公司")){
                    int index = branchLabel.indexOf("公司")+2;
                    // If "公司" ends the first name, the prefix is empty, and the replace loop
                    // leaves every name as it is.
                    if(branchLabel.length() > index){
                        branchStr=branchLabel.substring(0,index);
                    }else{
                        branchStr = "";
                    }
                    for(int i=0;i<bankInfos.size();i++){
                        bankInfos.get(i).branchName = bankInfos.get(i).branchName.replace(branchStr,"");
                    }

                }else{
                    branchStr = "";
                }
                mCallback.showBankBranchList(bankInfos,branchStr );
            }
        }

    }

    @Override
    public void onError(String error, String msg)
    {
        mCallback.onBankInfoError(error,msg);
    }
}
