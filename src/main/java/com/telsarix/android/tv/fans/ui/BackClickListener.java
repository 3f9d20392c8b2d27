/*
 * Click listener that sends every click to the given activity's back handling through
 * onBackPressed.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

      final LiveingBaseActivity activity;

    BackClickListener(LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
