/*
 * Immutable EventBus payload for recording progress. VoiceRecorder posts Start and End with volume
 * 0, and Recorder events with the sampled level.
 */
package com.telsarix.android.tv.player.event;

/**
 * 录音状态：开始、录音中(volume 为音量 0~13)、结束
 */
public class VoiceStateEvent {

    public static final int State_Start = 1;
    public static final int State_Recorder = 2;
    public static final int State_End = 3;

    private final int state;
    private final int volume;

    public VoiceStateEvent(int state, int volume) {
        this.state = state;
        this.volume = volume;
    }

    public int getState() {
        return state;
    }

    public int getVolume() {
        return volume;
    }
}
