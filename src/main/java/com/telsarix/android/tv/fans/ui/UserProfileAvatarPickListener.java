/*
 * Handles the avatar source dialog. The dialog is dismissed first; then index 0 shows a
 * not-supported toast and index 1 opens an image picker over external media.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

class UserProfileAvatarPickListener implements DialogInterface.OnClickListener {
    private final UserProfileActivity activity;

    UserProfileAvatarPickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        switch (which) {
            case 0:
                //相机
                Toast.makeText(activity, "暂不支持", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                //相册
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 lets the activity's result handling recognise the picked image.
                // Any index other than 0 or 1 only dismisses the dialog.
                activity.startActivityForResult(intent, 1);
                break;
        }
    }
}
