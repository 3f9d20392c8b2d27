/*
 * Toggles the live screen between full-screen and normal layout by hiding or showing the
 * activity's content group and swapping the toggle button's icon to match.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.telsarix.android.tv.R;

class LiveingFullscreenToggleListener implements View.OnClickListener {

    private final LiveingBaseActivity activity;

    LiveingFullscreenToggleListener(final LiveingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as full-screen, so the next
        // click shows the content again.
        if (activity.contentGroup.getVisibility() == View.VISIBLE) {
            activity.contentGroup.setVisibility(View.GONE);
            activity.fullScreenButton.setBackgroundResource(R.mipmap.suoxiao);
        } else {
            activity.contentGroup.setVisibility(View.VISIBLE);
            activity.fullScreenButton.setBackgroundResource(R.mipmap.quanping);
        }

    }
}
