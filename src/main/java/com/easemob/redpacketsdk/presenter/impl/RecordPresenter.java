/*
 * Fetches the signed-in user's received or sent records by page through RedPacketModel. The
 * caller's callback is passed straight through, so the result is the head, list and page map.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.model.RedPacketModel;

import java.util.HashMap;

/**
 * 当前用户收到与发出的红包记录：head 为汇总(totalCount、totalMoney、bestCount)，list 为记录
 */
public class RecordPresenter {
    private RedPacketModel mRedPacketModel;

    public RecordPresenter(Context context, RPValueCallback<HashMap<String, Object>> callback) {
        mRedPacketModel = new RedPacketModel(context, callback);
    }

    public void getReceivedRecords(int offset, int length) {
        mRedPacketModel.getRecords("received", offset, length);
    }

    public void getSendRecords(int offset, int length) {
        // The literal "sent" becomes the path segment of the record endpoint.
        mRedPacketModel.getRecords("sent", offset, length);
    }
}
