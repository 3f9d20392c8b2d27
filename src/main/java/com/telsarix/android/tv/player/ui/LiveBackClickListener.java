/*
 * Routes a click on any view this listener is attached to into LiveActivity.handleBack.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

class LiveBackClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveBackClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
