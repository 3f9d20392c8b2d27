/*
 * Fetches one page of a packet's detail by moneyID, offset and length and forwards the resulting
 * head, list and page map unchanged. The map has the same shape that OpenPacketPresenter passes to
 * showPacketDetail.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.callback.PacketDetailCallback;
import com.easemob.redpacketsdk.model.RedPacketModel;
import com.easemob.redpacketsdk.utils.LogUtil;

import java.util.HashMap;

/**
 * 红包详情分页加载的Presenter实现类
 */
public class PacketDetailPresenter implements RPValueCallback<HashMap<String, Object>> {
    private RedPacketModel mRedPacketModel;
    private PacketDetailCallback mCallback;

    public PacketDetailPresenter(Context context, PacketDetailCallback callback) {
        mCallback = callback;
        mRedPacketModel = new RedPacketModel(context, this);
    }

    public void getMoneyDetail(String moneyID, int offset, int length) {
        // Each call is an independent request; paging state such as the next offset is kept by the
        // caller.
        mRedPacketModel.getMoneyDetail(moneyID, offset, length);
    }

    @Override
    public void onSuccess(HashMap<String, Object> results) {
        mCallback.showPacketDetail(results);
    }

    /**
     * PacketDetailCallback takes no errors: a failed page is only logged.
     */
    @Override
    public void onError(String code, String msg) {
        LogUtil.log("RPMoney", "load packet detail error :" + msg);
    }
}
