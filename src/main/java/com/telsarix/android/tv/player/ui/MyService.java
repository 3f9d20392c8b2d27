/*
 * Keeps the remote's BLE link open and turns its key events into voice and video recording through
 * static methods, which callbacks can reach without a service reference. onCreate stores the
 * application context in appContext, and every static method uses it, so they need the service to
 * have been created first. setRecording gates voice recording: startVoiceRecording does nothing
 * until it is switched on, and switching it off, including in onDestroy, stops any recording in
 * progress. Video keys don't record here; they open RecorderVideoActivity with a stop flag.
 */
package com.telsarix.android.tv.player.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telsarix.android.tv.player.ble.BleHelper;
import com.telsarix.android.tv.player.manager.VoiceRecorder;

/**
 * 直播服务：保持遥控器(BLE)的连接，按遥控器的按键录音、录像。
 * 直播界面绑定它并打开录音(setRecording)，DeviceBinder启动它去连接遥控器。
 */
public class MyService extends Service {

    public static final String TAG = MyService.class.getSimpleName();
    /** 遥控器的MAC */
    public static final String KEY_REMOTE_MAC = "REMOTE_MAC";

    /** 遥控回调经此找到BleHelper，按键经此打开录像界面 */
    public static Context appContext;

    /** 直播中才响应录音键 */
    static boolean recording = false;
    /**
     * One recorder is shared by all callers, because the key callbacks reach it through static
     * methods.
     */
    static VoiceRecorder voiceRecorder = new VoiceRecorder();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the MAC extra, starts the service without connecting to
        // anything.
        String mac = intent == null ? null : intent.getStringExtra(KEY_REMOTE_MAC);
        if (mac != null) {
            BleHelper.from(this).connect(mac, new RemoteGattCallback());
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyServiceBinder(this);
    }

    public void setRecording(boolean recording) {
        MyService.recording = recording;
        if (!recording) {
            stopVoiceRecording();
        }
    }

    /** 遥控器按下录音键 */
    public static void startVoiceRecording() {
        if (recording) {
            voiceRecorder.startRecording(appContext);
        }
    }

    /** 遥控器松开录音键 */
    public static void stopVoiceRecording() {
        // This runs whether or not recording is enabled, so a key release always reaches the
        // recorder.
        voiceRecorder.stopRecording();
    }

    /** 遥控器按下拍摄键：打开录像界面开始录制 */
    public static void startVideoEvent() {
        appContext.startActivity(videoIntent(false));
    }

    /** 遥控器松开拍摄键：结束录制 */
    public static void stopVideoEvent() {
        appContext.startActivity(videoIntent(true));
    }

    private static Intent videoIntent(boolean stop) {
        Intent intent = new Intent(appContext, RecorderVideoActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context. SINGLE_TOP lets
        // the stop intent reach a RecorderVideoActivity that is already on top through
        // onNewIntent, instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(RecorderVideoActivity.KEY_STOP, stop);
        return intent;
    }

    @Override
    public void onDestroy() {
        setRecording(false);
        super.onDestroy();
    }
}
