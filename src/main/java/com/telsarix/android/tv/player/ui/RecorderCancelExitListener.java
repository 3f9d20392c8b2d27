/*
 * Dialog button listener for RecorderVideoActivity that closes the activity on any click,
 * whichever button fired; RecorderConfirmExitListener does the same.
 */
package com.telsarix.android.tv.player.ui;

import android.content.DialogInterface;

class RecorderCancelExitListener implements DialogInterface.OnClickListener {
    
    final RecorderVideoActivity activity;
    
    RecorderCancelExitListener(RecorderVideoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        
        activity.finish();
    }
}
