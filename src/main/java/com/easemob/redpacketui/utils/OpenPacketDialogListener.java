/*
 * A click handler that starts opening a red packet: it shows the handler's loading indicator and
 * hands the packet to OpenPacketPresenter, with the handler as the callback.
 */
package com.easemob.redpacketui.utils;

import android.view.View;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.OpenPacketPresenter;

/**
 * The open button of OpenPacketDialog: opens the packet, whose details then come back to the same
 * OpenPacketHandler.
 */
class OpenPacketDialogListener implements View.OnClickListener {

    final OpenPacketHandler handler;
    final RedPacketInfo packetInfo;

    OpenPacketDialogListener(OpenPacketHandler handler, RedPacketInfo packetInfo) {
        this.handler = handler;
        this.packetInfo = packetInfo;
    }

    @Override
    public void onClick(View v) {
        handler.callback.showLoading();
        // Builds a new presenter on the handler's activity for each click. moneyID, 0 and 12 are
        // passed to receiveMoney as they stand.
        new OpenPacketPresenter(handler.activity, packetInfo, handler).receiveMoney(packetInfo.moneyID, 0, 12);
    }
}
