/*
 * Opens the com.umeng ShareAction panel for the given activity with the share_text string as the
 * shared text; nothing else is set before open().
 */
package com.telsarix.android.tv.wxapi;

import android.app.Activity;

import com.telsarix.android.tv.R;
import com.umeng.socialize.ShareAction;

/**
 * 分享
 */
public class ShareManager {

    private final Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    public void openShareAction() {
        new ShareAction(activity)
                .withText(activity.getString(R.string.share_text))
                .open();
    }
}
