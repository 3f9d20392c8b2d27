/*
 * Carries which list a RecordPresenter request fills. A success passes the result and the sent
 * flag to showRecords. An error only shows the message as a toast and leaves the list as it was.
 */
package com.easemob.redpacketui.ui.activity;

import com.easemob.redpacketsdk.RPValueCallback;

import java.util.HashMap;

/**
 * Hands one list's records (received or sent) to RPRecordActivity.
 */
class RecordCallback implements RPValueCallback<HashMap<String, Object>> {
    final RPRecordActivity activity;
    final boolean sent;

    RecordCallback(RPRecordActivity activity, boolean sent) {
        this.activity = activity;
        this.sent = sent;
    }

    @Override
    public void onSuccess(HashMap<String, Object> results) {
        activity.showRecords(results, sent);
    }

    @Override
    public void onError(String code, String msg) {
        activity.showToastMsg(msg);
    }
}
