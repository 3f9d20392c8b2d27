/*
 * Records one clip from the camera into the app's external Movies folder and hands it back. A
 * start intent waits for the preview surface; surfaceCreated then sets up the camera and
 * MediaRecorder and starts the chronometer. A later intent with KEY_STOP arrives through
 * onNewIntent and runs finishRecording, which stops and releases the recorder and then connects a
 * MediaScannerConnection with a RecorderMediaScannerListener. saveVideoThumbnail writes a JPEG
 * beside the video and sets the result. The stopped flag is shared by these steps, so a stop that
 * arrives first keeps recording from starting and a repeated stop intent is ignored.
 */
package com.telsarix.android.tv.player.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Chronometer;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.lx.libbrary.ui.BaseActivity;
import com.telsarix.android.tv.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录像：遥控器按下拍摄键打开并开始录制，松开或满10秒结束；
 * 录好的视频扫描入媒体库并生成缩略图，视频和缩略图的路径交还启动者；
 * 遥控器打开时没有启动者等结果，视频发到直播中运动员的会话(LiveActivity.conversationId)
 */
public class RecorderVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    /** 为 true 时结束录制 */
    public static final String KEY_STOP = "STOP";
    public static final String KEY_VIDEO_PATH = "VIDEO_PATH";
    public static final String KEY_THUMB_PATH = "THUMB_PATH";

    Chronometer chronometer;
    Camera camera;
    MediaRecorder mediaRecorder;
    MediaScannerConnection mediaScanner;
    /**
     * Absolute path of the .mp4 file, set in surfaceCreated; the thumbnail path is derived from
     * it.
     */
    String outputPath;
    /** 录制已结束 */
    boolean stopped = false;

    @Override
    public void handleUiMessage(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        chronometer = findViewById(R.id.chronometer);
        chronometer.setOnChronometerTickListener(new RecorderChronometerTickListener(this));
        // 松开拍摄键时录像界面已不在：不再录制
        stopped = getIntent().getBooleanExtra(KEY_STOP, false);
        // KEY_STOP defaults to false, so only an explicit stop flag finishes here. That happens
        // before the surface callback is registered, so no camera is ever opened.
        if (stopped) {
            finish();
            return;
        }
        ((SurfaceView) findViewById(R.id.surfaceView)).getHolder().addCallback(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // MediaRecorder is not involved yet; because MyService uses SINGLE_TOP, a stop intent for
        // a running instance lands here, and the stopped check turns a repeated stop into a no-op.
        if (intent.getBooleanExtra(KEY_STOP, false) && !stopped) {
            finishRecording();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The surface can be created again, for example when the screen comes back from the
        // background. These checks keep a recording that has already started or ended from being
        // set up a second time.
        if (stopped || mediaRecorder != null) {
            return;
        }
        try {
            camera = Camera.open();
            // The camera must be unlocked before MediaRecorder can take it over through setCamera.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then output format, then encoders, size and
            // bit rate, then output file and preview, then prepare and start. Out-of-order calls
            // throw IllegalStateException, which the catch below handles as a RuntimeException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(640, 480);
            // 384 * 1024 = 393,216 bits per second for the 640x480 video track.
            mediaRecorder.setVideoEncodingBitRate(384 * 1024);
            // The name is the current time in milliseconds, for example 1234.mp4. Each clip gets a
            // new name unless two clips start in the same millisecond.
            outputPath = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                    System.currentTimeMillis() + ".mp4").getAbsolutePath();
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(holder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            EMLog.e("RecorderVideoActivity", "录制失败：" + e);
            // Releasing here frees a camera that opened before a later step failed. It also leaves
            // mediaRecorder null, so finishRecording will only finish the screen.
            releaseRecorder();
            showExitDialog();
            return;
        }
        // The chronometer starts only once recording is running, so it counts from the start of
        // the clip.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 结束录制，扫描视频，扫描完成后生成缩略图
     */
    void finishRecording() {
        stopped = true;
        chronometer.stop();
        // mediaRecorder is null when recording never started or setup failed, so there is nothing
        // to stop or scan.
        if (mediaRecorder == null) {
            finish();
            return;
        }
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop comes right after start. The error is logged, and the file is
            // still released and scanned.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            EMLog.e("RecorderVideoActivity", "停止录制失败：" + e);
        }
        releaseRecorder();
        // connect() works asynchronously; the work continues in RecorderMediaScannerListener,
        // which is given this activity.
        mediaScanner = new MediaScannerConnection(this, new RecorderMediaScannerListener(this));
        mediaScanner.connect();
    }

    /**
     * 视频首帧存为缩略图，视频和缩略图交还启动者
     */
    void saveVideoThumbnail(Uri uri) {
        String thumbPath = null;
        // createVideoThumbnail returns null when no frame can be read. thumbPath then stays null
        // and the result carries a null thumbnail path.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(outputPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            // For example, .../Movies/1234.mp4 becomes .../Movies/1234.jpg, next to the video.
            File thumb = new File(outputPath.replace(".mp4", ".jpg"));
            try {
                FileOutputStream out = new FileOutputStream(thumb);
                // Quality 100 is the JPEG maximum.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                thumbPath = thumb.getAbsolutePath();
            } catch (IOException e) {
                EMLog.e("RecorderVideoActivity", "缩略图保存失败：" + e);
            }
        }
        Intent data = new Intent();
        data.setData(uri);
        data.putExtra(KEY_VIDEO_PATH, outputPath);
        data.putExtra(KEY_THUMB_PATH, thumbPath);
        setResult(RESULT_OK, data);
        // getCallingActivity is null when the screen was opened with startActivity rather than
        // startActivityForResult, as MyService does. Only in that case is the clip also sent as a
        // group message; the result set above still applies to any caller.
        if (getCallingActivity() == null && LiveActivity.conversationId != null) {
            EMMessage message = EMMessage.createVideoSendMessage(outputPath, thumbPath, LiveActivity.conversationId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        finish();
    }

    /**
     * 打不开摄像头或录音：两个按钮都退出
     */
    private void showExitDialog() {
        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // one of its buttons has to be chosen.
        new AlertDialog.Builder(this)
                .setTitle("录制失败")
                .setMessage("无法打开摄像头或麦克风，请退出重试")
                .setPositiveButton(R.string.common_sure, new RecorderConfirmExitListener(this))
                .setNegativeButton(R.string.common_cancel, new RecorderCancelExitListener(this))
                .setCancelable(false)
                .show();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // The recorder is released before the camera it was given. Setting both to null makes
            // repeated calls do nothing, for example finishRecording followed by onDestroy.
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the screen being destroyed mid-recording without a stop intent.
        releaseRecorder();
        super.onDestroy();
    }
}
