/*
 * Confirm button of the nickname dialog: it reads the text field with id nickname from the
 * dialog's view, passes the text to updateNickname, and then closes the dialog.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.telsarix.android.tv.R;

import ui.widget.dialog.CustomDialog;

class UserProfileNicknameConfirmListener implements View.OnClickListener {
    private final UserProfileActivity activity;
    private final View view;
    private final CustomDialog dialog;

    UserProfileNicknameConfirmListener(UserProfileActivity activity, View view, CustomDialog dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The field is looked up in the dialog's view rather than the activity's layout, since it
        // lives in that view; an empty field sends an empty string.
        EditText edit = ButterKnife.findById(view, R.id.nickname);// UI控件
        //更新
        activity.updateNickname(edit.getText().toString());
        dialog.dismiss();
    }
}
