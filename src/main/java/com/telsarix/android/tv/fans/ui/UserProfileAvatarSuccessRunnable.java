/*
 * Shows the avatar success toast in the profile activity, which it reaches through the response
 * listener that posted it on the UI thread.
 */
package com.telsarix.android.tv.fans.ui;

import android.widget.Toast;

class UserProfileAvatarSuccessRunnable implements Runnable {
    final UserProfileAvatarResponseListener responseListener;

    UserProfileAvatarSuccessRunnable(final UserProfileAvatarResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        Toast.makeText(responseListener.activity, "头像设置成功", Toast.LENGTH_SHORT).show();
    }

}
