/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;

    public EMVideoMessageBody(String localUrl, String localThumb) {
        super(localUrl);
        this.localThumb = localThumb;
    }

    /** The thumbnail image's path; null when the recorder made none. */
    public String getLocalThumb() {
        return localThumb;
    }

    @Override
    public String toString() {
        return "[视频]";
    }
}
