/*
 * Runnable that shows a short toast, with the activity as context, saying the track data failed to
 * load.
 */
package com.telsarix.android.tv.fans.ui;

import android.widget.Toast;

class RaceDataLoadErrorToast implements Runnable
{
    final LiveingRoomActivity activity;

    RaceDataLoadErrorToast(LiveingRoomActivity param)
    {
        activity = param;
    }

    public void run()
    {
        Toast.makeText(activity, "赛道数据加载失败", Toast.LENGTH_SHORT).show();
    }
}
