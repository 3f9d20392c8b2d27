/*
 * Calls finish on the web activity from the title bar, closing it without going through
 * onBackPressed.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

/**
 * Title bar close: leaves the page whatever its history.
 */
class WebViewCloseListener implements View.OnClickListener {
    final RPWebViewActivity activity;

    WebViewCloseListener(RPWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
