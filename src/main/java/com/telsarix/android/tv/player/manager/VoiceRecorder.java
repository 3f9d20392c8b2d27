/*
 * Records microphone audio to an AMR file in the cache directory and, when stopped, sends it as a
 * group voice message. startRecording and stopRecording are meant to alternate; the recording flag
 * turns extra calls into no-ops. While recording runs, a background AmplitudeSampler receives this
 * object, and the levels it sends to handler become Recorder events.
 */
package com.telsarix.android.tv.player.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.player.event.VoiceStateEvent;
import com.telsarix.android.tv.player.ui.LiveActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 录音：录音时每100毫秒取一次音量(AmplitudeSampler)，
 * 开始、音量、结束都在主线程以VoiceStateEvent发出；录好的语音发到直播中运动员的会话(LiveActivity.conversationId)
 */
public class VoiceRecorder {

    /**
     * volatile because handler reads it on the main thread without the lock that guards start and
     * stop.
     */
    volatile boolean recording = false;
    MediaRecorder recorder;
    File file;
    long startTime;

    /** 收AmplitudeSampler的音量，what 为 0~13 */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Levels handled after stopRecording clears the flag are dropped, so no Recorder event
            // follows End.
            if (recording) {
                EventBus.getDefault().post(new VoiceStateEvent(VoiceStateEvent.State_Recorder, msg.what));
            }
        }
    };

    public synchronized void startRecording(Context context) {
        if (recording) {
            return;
        }
        try {
            file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            EMLog.e("voice", "录音失败：" + e);
            recorder.release();
            return;
        }
        // The flag is set only after start succeeds, so a failed start leaves the object ready for
        // another attempt.
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        postState(VoiceStateEvent.State_Start);
        new Thread(new AmplitudeSampler(this)).start();
    }

    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        boolean recorded = true;
        try {
            // stop throws when no audio has been captured yet; such a take is released but not
            // sent.
            recorder.stop();
        } catch (RuntimeException e) {
            EMLog.e("voice", "录音太短：" + e);
            recorded = false;
        }
        recorder.release();
        postState(VoiceStateEvent.State_End);
        // Nothing is sent while LiveActivity.conversationId is null, and the file stays in the
        // cache.
        if (recorded && LiveActivity.conversationId != null) {
            // Duration is truncated to whole seconds, so 2.9 s of recording gives 2.
            int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            EMMessage message = EMMessage.createVoiceSendMessage(file.getAbsolutePath(), seconds, LiveActivity.conversationId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    private void postState(final int state) {
        // Start and End are posted through the main-thread handler, so they are posted from the
        // main thread in order with the volume events.
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new VoiceStateEvent(state, 0));
            }
        });
    }
}
