/*
 * Polls the recorder's peak amplitude about ten times a second while the recording flag stays set,
 * and sends each reading to the recorder's handler as a volume level in the message code.
 */
package com.telsarix.android.tv.player.manager;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.hyphenate.util.EMLog;

class AmplitudeSampler implements Runnable {
    final VoiceRecorder owner;

    AmplitudeSampler(VoiceRecorder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            while (owner.recording) {
                Message msg = new Message();
                // Scale the amplitude to a 0..13 volume level
                msg.what = owner.recorder.getMaxAmplitude() * 13 / 32767;
                owner.handler.sendMessage(msg);
                Log.e("TAG", "格式化音量：" + msg.what);
                SystemClock.sleep(100L);
            }
        } catch (Exception e) {
            EMLog.e("voice", e.toString());
        }

    }
}
