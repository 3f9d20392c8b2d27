/*
 * Stand-in for the Baidu trace service SDK (a service, not served): called members only.
 */
package com.baidu.trace;

import java.util.Map;

/** Receives the trace service's answers. */
public abstract class OnTrackListener {
    public abstract void onRequestFailedCallback(String message);

    /** A history query's answer as JSON (status, size, total, distance, points). */
    public void onQueryHistoryTrackCallback(String response) {
    }

    /** Custom attributes sent with the points the client uploads; none by default. */
    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
