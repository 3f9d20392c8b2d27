/*
 * Confirm button handler for the login-redirect dialog: it starts the login screen, finishes the
 * activity held as context, then dismisses the dialog.
 */
package com.lx.libbrary.exception;

import android.content.Context;
import android.view.View;

import ui.widget.dialog.CustomDialog;

class ConfirmClickListener implements View.OnClickListener {
    final BaseException owner;
    final Context context;
    final CustomDialog dialog;

    ConfirmClickListener(BaseException owner, Context context, CustomDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.redirectToLogin(context);
        dialog.dismiss();
    }
}
