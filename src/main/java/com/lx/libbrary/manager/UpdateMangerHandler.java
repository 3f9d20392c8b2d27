/*
 * Turns handler messages into download-notification updates by reading the progress value and
 * notification objects of the assigned UpdateManger; updateManger must be set before any message
 * arrives.
 */
package com.lx.libbrary.manager;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

class UpdateMangerHandler extends Handler{

    UpdateManger updateManger;

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Posts under notification id 3 with a bar whose maximum is 100, so progress 42 shows
            // the bar at 42 and the text 42%; what 2 cancels that same id.
            case 1:// 更新通知进度
                updateManger.notificationBuilder.setProgress(100, updateManger.progress, false);
                updateManger.notificationBuilder.setContentText((updateManger.progress) + "%"); // 设置进度文字
                updateManger.notificationManager.notify(3, updateManger.notificationBuilder.build());
                break;
            case 2:
                updateManger.notificationManager.cancel(3);// 移除通知
                updateManger.onDownloadComplete();// 下载完成
                break;
        }
    }
}
