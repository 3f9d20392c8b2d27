/*
 * Closes the change activity outright on a title-bar tap by calling finish, skipping its back
 * handling.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

/**
 * Title bar close: leaves the change screens whatever page is open.
 */
class ChangeGiveUpListener implements View.OnClickListener {
    final RPChangeActivity activity;

    ChangeGiveUpListener(RPChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
