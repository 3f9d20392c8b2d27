/*
 * Passes each tag-message list from LocationLoop to the activity's track manager so the tag
 * markers are redrawn. When no track manager exists yet, the list is dropped, and failures do
 * nothing.
 */
package com.telsarix.android.tv.fans.ui;

import com.telsarix.android.tv.fans.bean.TagMessage;
import com.telsarix.android.tv.fans.track.LocationLoop;

import java.util.ArrayList;

class LiveingTagMessageCallback implements LocationLoop.OnTagMesgCallback {
    final LiveingBaseActivity activity;

    LiveingTagMessageCallback(LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ArrayList<TagMessage> tagMessages) {
        if (activity.trackManager != null) {
            activity.trackManager.updateTagsMarker(tagMessages);
        }
    }

    @Override
    public void fail() {
    }

}
