/*
 * Routes a title-bar back tap to the web activity's onBackPressed, so it acts the same as the
 * hardware back key.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

/**
 * Title bar back: the same as the back key, one page of web history first.
 */
class WebViewBackListener implements View.OnClickListener {
    final RPWebViewActivity activity;

    WebViewBackListener(RPWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
