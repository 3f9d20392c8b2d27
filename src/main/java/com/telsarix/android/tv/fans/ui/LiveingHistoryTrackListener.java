/*
 * Receives the map SDK's track callbacks and drives paged loading of the historical race track.
 * Each history-track reply is passed raw to the activity, logged and parsed into HistoryTrackData.
 * When its status is 0 the page is drawn; a full page first requests the next page, while a short
 * page ends paging by clearing the activity's mTrackListener. Request failures are forwarded to
 * the activity as a chat event.
 */
package com.telsarix.android.tv.fans.ui;

import com.baidu.trace.OnTrackListener;
import com.telsarix.android.tv.fans.track.HistoryTrackData;
import com.telsarix.android.tv.fans.track.HistoryTrackManager;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;

import java.util.HashMap;
import java.util.Map;

//百度历史轨迹
class LiveingHistoryTrackListener extends OnTrackListener {

    private final LiveingBaseActivity activity;

    LiveingHistoryTrackListener(final LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailedCallback(String message) {
        activity.onChatEvent(message);
    }

    @Override
    public void onQueryHistoryTrackCallback(String response) {
        super.onQueryHistoryTrackCallback(response);

        activity.onTagMessage(response);
        LogUtil.info("百度历史轨迹请求返回：" + response);

        HistoryTrackData historyTrackData = JsonUtils.fromJson2(response, HistoryTrackData.class);
        // A non-zero status draws nothing and requests no further page.
        if (historyTrackData.getStatus() == 0) {
            // a full page means more track points may follow
            if (historyTrackData.getSize() >= HistoryTrackManager.Default_PageSize) {
                activity.loadRaceTrack(true);
            } else {
                // A page shorter than Default_PageSize is the last one, so the activity's listener
                // reference is cleared.
                activity.mTrackListener = null;
            }
            // Every successful page is drawn, whether or not another page was requested.
            activity.showRaceTrack(historyTrackData);
        }
    }

    @Override
    public Map<String, String> onTrackAttrCallback() {
        Map<String, String> map = new HashMap<>();
        map.put("column1", "testColumnValue1");
        map.put("column2", "testColumnValue2");
        return map;
    }
}
