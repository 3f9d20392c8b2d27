/*
 * Receiver for OpenPacketPresenter. Each successful load calls exactly one of openPacketDialog or
 * showPacketDetail, and a failed request calls onError.
 */
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

/**
 * 拆红包的结果：未拆的红包弹出拆红包框，已拆的或群红包显示详情
 */
public interface OpenPacketCallback {

    void onError(String code, String message);

    void openPacketDialog(RedPacketInfo packetInfo);

    /**
     * map holds "head" (RedPacketInfo), "list" (ArrayList of RedPacketInfo) and "page" (PageInfo).
     */
    void showPacketDetail(HashMap<String, Object> map, int chat, String messageDirect, String toUserId, String avatarUrl, String groupType);
}
