/*
 * Confirm button of a CustomDialog on the profile screen that only closes the dialog it was built
 * with; no profile data changes.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

import ui.widget.dialog.CustomDialog;

class UserProfileDialogConfirmListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final CustomDialog dialog;

    UserProfileDialogConfirmListener(UserProfileActivity activity, CustomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
