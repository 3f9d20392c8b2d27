/*
 * Runs all three bank lookups through one callback, turning each answer's data array into an
 * ArrayList of BankInfo. The result does not show which lookup produced it, so the receiver must
 * keep track of the request it sent.
 */
package com.easemob.redpacketsdk.model.impl;

import android.content.Context;
import android.net.Uri;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.constant.RPConstant;
import com.easemob.redpacketsdk.model.BankCardInfoModel;
import com.easemob.redpacketsdk.model.ResultModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 开户行信息，data 为 BankInfo 列表
 */
public class BankCardInfoModelImpl extends ResultModel<ArrayList<BankInfo>> implements BankCardInfoModel {

    public BankCardInfoModelImpl(Context context, RPValueCallback<ArrayList<BankInfo>> callback) {
        super(context, callback);
    }

    @Override
    public void loadBankProvince() {
        sendGetRequest(RPConstant.BASE_URL + "/api/banks/provinces");
    }

    @Override
    public void loadBankCity(String provinceNo) {
        sendGetRequest(RPConstant.BASE_URL + "/api/banks/cities?provinceNo=" + Uri.encode(provinceNo));
    }

    @Override
    public void loadBankBranch(String bankName, String provinceNo, String cityNo) {
        // Each query value is URL-encoded so that bank names containing non-ASCII characters or
        // spaces reach the server intact.
        sendGetRequest(RPConstant.BASE_URL + "/api/banks/branches?bankName=" + Uri.encode(bankName)
                + "&provinceNo=" + Uri.encode(provinceNo) + "&cityNo=" + Uri.encode(cityNo));
    }

    @Override
    protected void handleData(JSONObject response) {
        // The TypeToken keeps the element type at runtime, so Gson builds BankInfo objects rather
        // than maps.
        ArrayList<BankInfo> list = new Gson().fromJson(response.optJSONArray("data").toString(),
                new TypeToken<ArrayList<BankInfo>>() {}.getType());
        notifySuccess(list);
    }
}
