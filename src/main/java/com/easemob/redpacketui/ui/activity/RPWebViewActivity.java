/*
 * Shows one fixed server page in a WebView, chosen by the "webview_from" intent extra. Each known
 * code sets a title and a path appended to RPConstant.BASE_URL. The page is loaded with
 * HeaderUtil's request headers when the network is available, and the error view is shown
 * otherwise. RPWebViewClient reads the package-visible progressBar, url and headers fields of this
 * activity and calls showErrorDialog on page errors. Back moves through the WebView history before
 * leaving.
 */
package com.easemob.redpacketui.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.easemob.redpacketsdk.constant.RPConstant;
import com.easemob.redpacketsdk.utils.HeaderUtil;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.netstatus.NetworkUtil;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Html容器
 */

public class RPWebViewActivity extends RPBaseActivity {

    /**
     * Package-visible so RPWebViewClient can reach progressBar directly.
     */
    WebView webView;
    ProgressBar progressBar;

    //容器类型
    private int fromType;

    /**
     * Replaced in initViews by HeaderUtil's map. RPWebViewClient attaches these headers only to
     * links with the same scheme, host and port as url.
     */
    Map<String, String> headers = new HashMap<>();
    /**
     * Stays null when fromType matches no code. In that case nothing loads, and RPWebViewClient's
     * origin check treats every link as foreign.
     */
    String url;

    @Override
    protected void initExtras(Bundle savedInstanceState) {
        // The default 0 matches none of the codes in initViews, so a missing extra leaves url
        // null.
        fromType = getIntent().getIntExtra("webview_from", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_webview;
    }

    @Override
    protected View getTargetView() {
        return findViewById(R.id.target_layout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        webView = (WebView) findViewById(R.id.yzh_web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.title_bar);
        titleBar.setRightImageLayoutVisibility(View.GONE);
        titleBar.setRightTextLayoutVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        // The client is installed before loadUrl so the very first page start and any error reach
        // it.
        webView.setWebViewClient(new RPWebViewClient(this));
        
        headers = HeaderUtil.getInstance().getRequestHeader();
        
        if (fromType == 1003) {
            titleBar.setTitle(getString(R.string.title_common_problem));
            url = RPConstant.BASE_URL + "/app/qa";
        } else if (fromType == 1006) {
            titleBar.setTitle(getString(R.string.change_detail));
            url = RPConstant.BASE_URL + "/app/bills";
        } else if (fromType == 1008) {
            titleBar.setTitle(getString(R.string.title_factory_agreement));
            url = RPConstant.BASE_URL + "/app/register/agreement";
        } else if (fromType == 1009) {
            titleBar.setTitle(getString(R.string.title_amount_agreement));
            url = RPConstant.BASE_URL + "/app/insurance/agreement";
        }

        // An unknown code leaves url null, which skips both the load and the error view and leaves
        // a blank page.
        if (!TextUtils.isEmpty(url)) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                webView.loadUrl(url, headers);
            } else {
                // When offline, no load is attempted at all; only the error view is shown.
                showErrorDialog();
            }
        }

        titleBar.setLeftLayoutClickListener(new WebViewBackListener(this));
        titleBar.setRightTextLayoutClickListener(new WebViewCloseListener(this));
    }

    @Override
    protected boolean useTranslucentStatusBar() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected BaseActivity.Mode getMode() {
        return null;
    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetStatus.NetType status) {

    }

    /**
     * 加载错误提示
     */
    public void showErrorDialog() {
        // Called both for an offline start and by RPWebViewClient on a main-frame error. It passes
        // an empty message and an ErrorDialogListener bound to this activity to the base class's
        // toggleError.
        toggleError(true, "", new ErrorDialogListener(this));
    }

    @Override
    public void onBackPressed() {
        // For example, after one followed link a single back returns to the first page instead of
        // closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
