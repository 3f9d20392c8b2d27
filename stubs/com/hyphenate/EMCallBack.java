/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
