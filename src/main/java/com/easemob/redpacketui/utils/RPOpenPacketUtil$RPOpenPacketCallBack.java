package com.easemob.redpacketui.utils;

/**
 * Results arrive through this interface. OpenPacketHandler hides loading before calling onError.
 */
public interface RPOpenPacketUtil$RPOpenPacketCallBack {
    void showLoading();
    void hideLoading();
    void onSuccess(String from, String to);
    void onError(String code, String message);
}
