/*
 * Toolbar navigation listener for SetRaceActivity that treats the up arrow like the system back
 * key by calling onBackPressed.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

class SetRaceBackClickListener implements View.OnClickListener {

    final SetRaceActivity activity;

    SetRaceBackClickListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
