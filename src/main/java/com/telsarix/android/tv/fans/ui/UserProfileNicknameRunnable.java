/*
 * Shows the submitted nickname in the profile activity's userNickname view; it is run through
 * runOnUiThread because it changes a view.
 */
package com.telsarix.android.tv.fans.ui;

class UserProfileNicknameRunnable implements Runnable {
    final UserProfileNicknameResponseListener responseListener;

    UserProfileNicknameRunnable(final UserProfileNicknameResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        responseListener.activity.userNickname.setText(responseListener.nickname);
    }

}
