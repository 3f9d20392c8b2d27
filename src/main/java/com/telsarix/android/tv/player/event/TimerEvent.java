/*
 * Immutable EventBus payload carrying live-timer text that is already formatted.
 */
package com.telsarix.android.tv.player.event;

/**
 * 直播计时，时间格式 HH:MM:SS
 */
public class TimerEvent {

    private final String timer;

    public TimerEvent(String timer) {
        this.timer = timer;
    }

    public String getTimer() {
        return timer;
    }
}
