/*
 * Click listener for a CustomDialog's cancel action: it only dismisses the dialog and leaves the
 * live session running, unlike LiveStopClickListener.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

import ui.widget.dialog.CustomDialog;

class LiveCancelClickListener implements View.OnClickListener {
    
    final LiveActivity activity;
    
    final CustomDialog dialog;
    
    LiveCancelClickListener(LiveActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        
        
        dialog.dismiss();
    }
}
