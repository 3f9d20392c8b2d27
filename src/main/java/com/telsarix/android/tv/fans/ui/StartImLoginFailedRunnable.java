/*
 * Shows the fixed login-failure toast, reaching the start activity through the callback's login
 * task; the SDK's own error code and message are not shown.
 */
package com.telsarix.android.tv.fans.ui;

import android.widget.Toast;

class StartImLoginFailedRunnable implements Runnable {
    final StartImLoginCallback callback;

    StartImLoginFailedRunnable(StartImLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.loginTask.activity, "登录服务器失败(1001)", Toast.LENGTH_SHORT).show();
    }

}
