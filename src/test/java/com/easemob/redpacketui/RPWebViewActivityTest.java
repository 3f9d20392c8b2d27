/*
 * Checks that RPWebViewActivity picks its page URL, title text and auth header from the
 * "webview_from" extra, and that it shows an error view when there is no network. Every test
 * builds a fresh activity through page(int), then reads the WebView's last load and the title bar
 * through Robolectric shadows. All expected URLs start from base, which points at the local server
 * that RedPacketStandIn starts once for the class. The header value is whatever RedPacket.sToken
 * holds when a page is built, so the token is set before any page is built.
 */
package com.easemob.redpacketui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketui.ui.activity.RPWebViewActivity;
import com.telsarix.server.RedPacketStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;

/** The red-packet web pages a caller opens with "webview_from". */
@RunWith(RobolectricTestRunner.class)
public class RPWebViewActivityTest {

    private static String base;

    /**
     * Runs once before all tests, so every activity built later sends its requests to a server
     * that is already listening.
     */
    @BeforeClass
    public static void startServer() {
        base = "http://127.0.0.1:" + RedPacketStandIn.startForRedPacket().port();
    }

    /**
     * setup() runs create, start and resume, so whatever the activity loads in those callbacks has
     * already happened when a test reads the shadow.
     */
    private static RPWebViewActivity page(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RPWebViewActivity.class).putExtra("webview_from", from);
        return Robolectric.buildActivity(RPWebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(RPWebViewActivity page) {
        return (WebView) page.findViewById(R.id.yzh_web_view);
    }

    private static String title(RPWebViewActivity page) {
        return ((TextView) page.findViewById(R.id.rp_title_text)).getText().toString();
    }

    @Test
    public void eachPageLoadsWithTheTokenHeaderAndCloses() {
        // This static is read while the page loads, so it must be set before page(...) builds the
        // activity, or the header check compares against another value.
        RedPacket.sToken = "web-token";
        // The three arrays are parallel: index i pairs a from code with its path and title, e.g.
        // 1006 with "/app/bills" and change_detail.
        int[] from = {1003, 1006, 1008, 1009};
        String[] path = {"/app/qa", "/app/bills", "/app/register/agreement", "/app/insurance/agreement"};
        int[] titles = {R.string.title_common_problem, R.string.change_detail, R.string.title_factory_agreement, R.string.title_amount_agreement};
        for (int i = 0; i < from.length; i++) {
            RPWebViewActivity page = page(from[i]);
            assertEquals(base + path[i], shadowOf(webView(page)).getLastLoadedUrl());
            assertEquals("web-token", shadowOf(webView(page)).getLastAdditionalHttpHeaders().get("x-auth-token"));
            assertEquals(page.getString(titles[i]), title(page));
            // A tap on the right title text must finish the activity; isFinishing turns true even
            // though the activity is not destroyed.
            page.findViewById(R.id.rp_title_right_text).performClick();
            assertTrue(page.isFinishing());
        }

        // an image of the loaded page that fails leaves the page shown
        RPWebViewActivity page = page(1003);
        // Every call on this proxy returns false, so isForMainFrame() reports the failed request
        // as one that is not the main page, like an image.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        // A null error is passed; the only check is that target_layout stays visible.
        shadowOf(webView(page)).getWebViewClient().onReceivedError(webView(page), image, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.target_layout).getVisibility());
    }

    @Test
    public void offlineShowsTheErrorViewWhoseTapLoadsOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check sees no connection when the activity is
        // built on the next line.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RPWebViewActivity page = page(1006);
        // The clickable error view is the parent of the error text.
        View error = (View) page.findViewById(R.id.rp_error_text).getParent();
        assertNull(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.target_layout).getVisibility());
        assertEquals(page.getString(R.string.rp_network_error), ((TextView) page.findViewById(R.id.rp_error_text)).getText().toString());

        // A tap while still offline must not load anything.
        error.performClick();
        assertNull(shadowOf(webView(page)).getLastLoadedUrl());

        // A connected Wi-Fi network, so the next tap finds the network up.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        error.performClick();
        // The retried load uses the path that code 1006 chose when the activity was built.
        assertEquals(base + "/app/bills", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.target_layout).getVisibility());

        // The left title control also finishes the activity.
        page.findViewById(R.id.rp_title_left).performClick();
        assertTrue(page.isFinishing());
    }
}
