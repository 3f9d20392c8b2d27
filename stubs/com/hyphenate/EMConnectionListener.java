/*
 * Stand-in for the Hyphenate IM SDK (not served): an in-process chat store, called members only.
 */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /** 206: the account signed in on another device; 207: the account was removed. */
    void onDisconnected(int error);
}
