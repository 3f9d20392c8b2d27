/*
 * Back button handler for the about screen; it calls onBackPressed, so it takes the same path as
 * the system back key.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class MyAboutBackListener implements View.OnClickListener {

    private final MyAboutActivity activity;

    MyAboutBackListener(MyAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
