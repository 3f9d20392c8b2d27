/*
 * Click listener for a CustomDialog's stop action: it dismisses the dialog, stops the live session
 * through LiveActivity.stopLive and then closes the activity.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import ui.widget.dialog.CustomDialog;

class LiveStopClickListener implements View.OnClickListener {
    
    final LiveActivity activity;
    
    final CustomDialog dialog;
    
    LiveStopClickListener(LiveActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {

        dialog.dismiss();
        activity.stopLive();
        activity.finish();
    }
}
