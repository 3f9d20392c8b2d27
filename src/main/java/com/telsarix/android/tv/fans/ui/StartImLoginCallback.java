/*
 * Receives the result of the chat-server login started by StartImLoginRunnable. On success it
 * loads groups and conversations and logs the result. On error it logs and posts
 * StartImLoginFailedRunnable through the start activity's runOnUiThread, so the toast appears on
 * the main thread whichever thread the SDK calls back on. Progress updates are ignored.
 */
package com.telsarix.android.tv.fans.ui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lx.libbrary.LogUtil;

class StartImLoginCallback implements EMCallBack {
    final StartImLoginRunnable loginTask;

    StartImLoginCallback(StartImLoginRunnable loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onSuccess() {
        // 加载所有会话到内存
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        LogUtil.info("登录聊天服务器成功！");
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.info("main  登录聊天服务器失败！");
        loginTask.activity.runOnUiThread(new StartImLoginFailedRunnable(this));
    }

}
