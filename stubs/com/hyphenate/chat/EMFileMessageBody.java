/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * A message body that carries a file. The in-process chat store keeps the file where it is, so
 * sending gives it the file's own URI as its remote URL.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void upload() {
        remoteUrl = Uri.fromFile(new File(localUrl)).toString();
    }
}
