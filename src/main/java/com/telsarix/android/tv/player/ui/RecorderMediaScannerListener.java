/*
 * Media scanner client for RecorderVideoActivity: once connected it scans the recorded file at
 * outputPath, then on completion disconnects and saves a thumbnail from the resulting content Uri.
 */
package com.telsarix.android.tv.player.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.hyphenate.util.EMLog;

class RecorderMediaScannerListener implements MediaScannerConnection.MediaScannerConnectionClient {
    
    final RecorderVideoActivity activity;
    
    RecorderMediaScannerListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScanCompleted(String path, Uri uri) {
        EMLog.d("RecorderVideoActivity", "scanner completed");
        activity.mediaScanner.disconnect();
        // The Uri is null when the scanner could not add the file, and it is passed on unchanged.
        activity.saveVideoThumbnail(uri);
    }
    
    @Override
    public void onMediaScannerConnected() {
        activity.mediaScanner.scanFile(activity.outputPath, "video/*");
    }
}
