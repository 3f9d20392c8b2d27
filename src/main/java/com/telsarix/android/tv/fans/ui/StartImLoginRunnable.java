/*
 * Starts the chat-server login with the stored username and password. As a Runnable it can be
 * scheduled on any thread, and the result arrives in StartImLoginCallback.
 */
package com.telsarix.android.tv.fans.ui;

import com.hyphenate.chat.EMClient;

class StartImLoginRunnable implements Runnable {
    final StartActivity activity;
    final String username;
    final String password;

    StartImLoginRunnable(StartActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        EMClient.getInstance().login(username, password, new StartImLoginCallback(this));
    }

}
