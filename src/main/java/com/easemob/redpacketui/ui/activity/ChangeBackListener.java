/*
 * Routes a title-bar back tap to the change activity's onBackPressed, so it acts exactly like the
 * hardware back key.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

/**
 * Title bar back: the same as the back key, one page of the change screens first.
 */
class ChangeBackListener implements View.OnClickListener {
    final RPChangeActivity activity;

    ChangeBackListener(RPChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
