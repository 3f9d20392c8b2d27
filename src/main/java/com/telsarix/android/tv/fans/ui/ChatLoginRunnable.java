/*
 * Packs an EMClient login with a fixed user name and password into a Runnable, so it can run on
 * whatever thread runs it. The result goes to a new ChatLoginCallback.
 */
package com.telsarix.android.tv.fans.ui;

import com.hyphenate.chat.EMClient;

class ChatLoginRunnable
        implements Runnable
{
    final LoginActivity activity;
    final String userName;
    final String password;

    ChatLoginRunnable(LoginActivity activity, String userName, String password)
    {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    public void run()
    {
        EMClient.getInstance().login(this.userName, this.password, new ChatLoginCallback(this));
    }
}
