/*
 * Click listener that swallows clicks: onClick has an empty body, so a view given this listener
 * does nothing when clicked.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

class LiveEmptyClickListener implements View.OnClickListener {

    final LiveActivity activity;

    LiveEmptyClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
