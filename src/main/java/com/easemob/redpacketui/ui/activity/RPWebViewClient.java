/*
 * WebViewClient for RPWebViewActivity that works directly on that activity's fields. When any page
 * starts, it restores the activity's view and hides the progress bar. A main-frame load error
 * shows the activity's error view and writes an error log entry through FileUtil. Every link is
 * loaded in the same WebView, and the activity's headers are attached only when the link shares
 * scheme, host and port with the activity's url.
 */
package com.easemob.redpacketui.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.easemob.redpacketsdk.bean.ErrorLogBean;
import com.easemob.redpacketsdk.utils.FileUtil;

/**
 * 自定义WebViewClient
 */
class RPWebViewClient extends WebViewClient {

    final RPWebViewActivity mActivity;
    RPWebViewClient(RPWebViewActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs on every page start, including a reload after an error.
        mActivity.restoreView();
        // The bar is hidden as soon as loading begins, not when it finishes; onPageFinished adds
        // nothing.
        if (mActivity.progressBar.getVisibility() == View.VISIBLE) {
            mActivity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // A failed image or script leaves the loaded page; only the page itself shows the error.
        if (!request.isForMainFrame()) {
            return;
        }
        mActivity.showErrorDialog();

        //创建错误日志
        ErrorLogBean errorLogBean = FileUtil.getInstance().createObject("rp.error.webview", mActivity.url, String.valueOf(System.currentTimeMillis()), error.toString());
        //写日志
        FileUtil.getInstance().writeObjectToFile(errorLogBean);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (isSameOrigin(url, mActivity.url)) {
            view.loadUrl(url, mActivity.headers);
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    /**
     * Returns false if either URL is null, or if the target has no scheme or host, as with a
     * relative link. Two URLs without an explicit port both report -1 and so match.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (url == null || baseUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

}
