/*
 * Prepares a download notification for an app update. In onDownloadComplete it opens the
 * downloaded APK file with the system installer. The fields are package-private, so other code in
 * this package can update the notification state.
 */
package com.lx.libbrary.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.io.File;

/**
 * 应用更新：下载进度显示在通知栏，完成后打开安装
 */
public class UpdateManger {

    final Context context;
    final File apkFile;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Starts at 0 and is never written in this class.
     */
    int progress;

    public UpdateManger(Context context, File apkFile) {
        this.context = context;
        this.apkFile = apkFile;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder is tied to the notification channel id "update".
        notificationBuilder = new NotificationCompat.Builder(context, "update")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载");
    }

    void onDownloadComplete() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type directs the view intent to a package installer.
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
