/*
 * Back button handler for SetScopeActivity; it calls onBackPressed, so it takes the same path as
 * the system back key.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

class SetScopeBackListener implements View.OnClickListener {

    private final SetScopeActivity activity;

    SetScopeBackListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
