/*
 * Back button on the profile screen; it calls onBackPressed, so it takes the same path as the
 * system back key.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class UserProfileBackListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    UserProfileBackListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
