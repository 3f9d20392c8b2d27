/*
 * Handles the result of the chat-server login that ChatLoginRunnable starts. A failure is only
 * logged. On success it first loads all groups and conversations through EMClient, then logs the
 * result.
 */
package com.telsarix.android.tv.fans.ui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lx.libbrary.LogUtil;

class ChatLoginCallback implements EMCallBack
{
    final ChatLoginRunnable task;

    ChatLoginCallback(ChatLoginRunnable task)
    {
        this.task = task;
    }

    public void onError(int code, String message)
    {
        LogUtil.log("main  登录聊天服务器失败！");
    }

    public void onProgress(int progress, String status)
    {
    }

    public void onSuccess()
    {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        LogUtil.log("登录聊天服务器成功！");
    }
}
