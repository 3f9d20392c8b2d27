/*
 * Receiver of later detail pages. It has no error method, so failures never reach it.
 */
package com.easemob.redpacketsdk.callback;

import java.util.HashMap;

/**
 * 红包详情的下一页：map 中 "head"、"list"、"page" 同 OpenPacketCallback.showPacketDetail
 */
public interface PacketDetailCallback {

    void showPacketDetail(HashMap<String, Object> results);
}
