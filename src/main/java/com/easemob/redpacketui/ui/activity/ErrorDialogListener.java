/*
 * Reads the web activity's webView, url and headers fields directly. restoreView runs before the
 * reload, so the web view is shown again, and taps made while offline do nothing.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

import com.easemob.redpacketui.netstatus.NetworkUtil;

/**
 * A tap on the error page loads the page again once the network is back.
 */
class ErrorDialogListener implements View.OnClickListener {
    final RPWebViewActivity activity;

    ErrorDialogListener(RPWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            activity.restoreView();
            activity.webView.loadUrl(activity.url, activity.headers);
        }
    }
}
