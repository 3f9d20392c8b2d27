package com.telsarix.android.tv.player.manager;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hyphenate.util.EMLog;
import com.telsarix.android.tv.player.event.VoiceStateEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 录音：录音时每100毫秒取一次音量(AmplitudeSampler)，
 * 开始、音量、结束都在主线程以VoiceStateEvent发出
 */
public class VoiceRecorder {

    volatile boolean recording = false;
    MediaRecorder recorder;

    /** 收AmplitudeSampler的音量，what 为 0~13 */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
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
            File file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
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
        recording = true;
        postState(VoiceStateEvent.State_Start);
        new Thread(new AmplitudeSampler(this)).start();
    }

    public synchronized void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            EMLog.e("voice", "录音太短：" + e);
        }
        recorder.release();
        postState(VoiceStateEvent.State_End);
    }

    private void postState(final int state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new VoiceStateEvent(state, 0));
            }
        });
    }
}
