/*
 * Stand-in for Umeng social's ShareAction (not served): the share panel is the system's share sheet.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares plain text through Android's chooser, not Umeng's share board.
 */
public class ShareAction {
    private final Activity activity;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
