/*
 * Click handler on the main screen that opens the user profile screen through its static start
 * method, passing the "FANS" argument.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class OpenFansProfileListener implements View.OnClickListener {

    private final MainActivity activity;

    OpenFansProfileListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        UserProfileActivity.start(activity, "FANS");
    }
}
