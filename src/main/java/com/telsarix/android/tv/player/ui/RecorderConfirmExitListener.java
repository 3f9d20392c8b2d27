/*
 * Dialog button listener that finishes RecorderVideoActivity whatever button index arrives; its
 * body matches RecorderCancelExitListener, so both exit choices close the screen.
 */
package com.telsarix.android.tv.player.ui;

import android.content.DialogInterface;

class RecorderConfirmExitListener implements DialogInterface.OnClickListener {
    
    final RecorderVideoActivity activity;
    
    RecorderConfirmExitListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        
    }
}
