/*
 * Loads or opens a packet through RedPacketModel and decides what the screen shows from the
 * returned head and the caller's RedPacketInfo. openMoney only fetches the detail, which may end
 * in the open dialog; receiveMoney sets mReceived, after which every result on this presenter goes
 * to the detail view. The conversation fields passed to showPacketDetail come from the caller's
 * packet, while the group type comes from the server's head.
 */
package com.easemob.redpacketsdk.presenter.impl;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;
import com.easemob.redpacketsdk.model.RedPacketModel;

import java.util.HashMap;

/**
 * 拆红包的Presenter实现类：未拆的单聊红包先弹拆红包框，其余显示详情
 */
public class OpenPacketPresenter implements RPValueCallback<HashMap<String, Object>> {
    private RedPacketModel mRedPacketModel;
    private OpenPacketCallback mCallback;
    /** 调用方传入的红包消息，详情页用它的会话信息 */
    private RedPacketInfo mPacketInfo;
    private boolean mReceived;

    public OpenPacketPresenter(FragmentActivity activity, RedPacketInfo packetInfo, OpenPacketCallback callback) {
        mPacketInfo = packetInfo;
        mCallback = callback;
        mRedPacketModel = new RedPacketModel(activity, this);
    }

    public void openMoney(String moneyID, int offset, int length) {
        mRedPacketModel.getMoneyDetail(moneyID, offset, length);
    }

    /**
     * 拆红包：结果总是显示详情
     */
    public void receiveMoney(String moneyID, int offset, int length) {
        // The flag is set before the request and nothing clears it, so a later openMoney on the
        // same presenter also skips the dialog.
        mReceived = true;
        mRedPacketModel.receiveMoney(moneyID, offset, length);
    }

    @Override
    public void onSuccess(HashMap<String, Object> results) {
        RedPacketInfo head = (RedPacketInfo) results.get("head");
        // A single-chat packet (no group type) still open (status 0) that this user did not send
        // gets the open dialog first.
        if (!mReceived && TextUtils.isEmpty(head.groupMoneyType) && head.status == 0 && !"SEND".equals(mPacketInfo.messageDirect)) {
            mCallback.openPacketDialog(mPacketInfo);
        } else {
            mCallback.showPacketDetail(results, mPacketInfo.chatType, mPacketInfo.messageDirect, mPacketInfo.toUserId,
                    mPacketInfo.toAvatarUrl, head.groupMoneyType);
        }
    }

    @Override
    public void onError(String code, String msg) {
        mCallback.onError(code, msg);
    }
}
