/*
 * Cancel button handler for the login-redirect dialog; it only dismisses the dialog and leaves the
 * current screen as it is.
 */
package com.lx.libbrary.exception;

import android.view.View;

import ui.widget.dialog.CustomDialog;

class CancelClickListener implements View.OnClickListener {
    final BaseException owner;
    final CustomDialog dialog;

    CancelClickListener(BaseException owner, CustomDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
