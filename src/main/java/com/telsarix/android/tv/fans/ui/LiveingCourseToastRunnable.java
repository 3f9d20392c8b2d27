/*
 * Shows a short fixed toast in the player activity; wrapping it as a Runnable lets other code post
 * it to the UI thread.
 */
package com.telsarix.android.tv.fans.ui;

import android.widget.Toast;

class LiveingCourseToastRunnable implements Runnable {
    final LiveingPlayerActivity activity;

    LiveingCourseToastRunnable(final LiveingPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "赛道数据加载失败", Toast.LENGTH_SHORT).show();
    }

}
