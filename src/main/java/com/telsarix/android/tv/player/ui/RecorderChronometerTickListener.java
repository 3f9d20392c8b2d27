/*
 * Chronometer tick listener that ends recording in RecorderVideoActivity once more than ten
 * seconds have passed since the chronometer's base.
 */
package com.telsarix.android.tv.player.ui;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.lx.libbrary.LogUtil;

class RecorderChronometerTickListener implements Chronometer.OnChronometerTickListener {
    
    final RecorderVideoActivity activity;
    
    RecorderChronometerTickListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Elapsed milliseconds are elapsedRealtime minus the base, and the test is strictly
        // greater than 10,000; later ticks keep passing it, so only the stopped flag decides
        // whether finishRecording runs again.
        if (SystemClock.elapsedRealtime()
                - chronometer.getBase() > (10 * 1000)) {
            LogUtil.log("已录制10秒，停止录制");
            //录制超过10秒自动停止
            if (!activity.stopped) {
                activity.finishRecording();
            }
        }
    }
}
