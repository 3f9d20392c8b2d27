/*
 * Holds the single ElapsedTimer, which is created when this class is first loaded.
 */
package com.telsarix.android.tv.player.manager;

public class TimerHolder {
    public static ElapsedTimer instance = new ElapsedTimer();

    public TimerHolder() {
    }
}
