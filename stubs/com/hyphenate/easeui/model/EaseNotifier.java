/*
 * Stand-in for the EaseUI library of the Hyphenate IM SDK (not served): called members only.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Shows a notification for a new chat message when the settings allow it.
 */
public class EaseNotifier {
    public static final int NOTIFY_ID = 341;
    private static final String CHANNEL = "chat";

    private final Context context;
    private final EaseUI easeUI;

    public EaseNotifier(Context context, EaseUI easeUI) {
        this.context = context;
        this.easeUI = easeUI;
    }

    public synchronized void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = easeUI.getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        String sender = message.getFrom();
        EaseUI.EaseUserProfileProvider users = easeUI.getUserProfileProvider();
        EaseUser user = users == null ? null : users.getUser(sender);
        if (user != null && user.getNick() != null) {
            sender = user.getNick();
        }
        // Posted whether or not the app is in the foreground, while EaseUI's notifier first checks
        // EasyUtils.isAppRunningForeground.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int defaults = 0;
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(sender + ": " + message.getBody())
                .setDefaults(defaults)
                .setAutoCancel(true);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
