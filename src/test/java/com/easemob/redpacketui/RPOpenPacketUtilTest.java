/*
 * Robolectric tests that call RPOpenPacketUtil.openRedPacket from a bare FragmentActivity acting
 * as the chat screen, then follow what the library does next. That covers the open dialog for an
 * unopened single packet, RPDetailActivity for opened and group packets, RPRecordActivity from the
 * details footer, and the callbacks reported on token, server and network errors. Each test first
 * signs USER in to IM and to the red-packet SDK, whose static RedPacket.sToken must match the
 * token the server holds for that user. Calls logs every callback in order, so the tests can
 * compare the exact sequence. tap and signIn are also used by the other test classes.
 */
package com.easemob.redpacketui;

import static com.telsarix.android.tv.AppTestSupport.opened;
import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.bean.TokenData;
import com.easemob.redpacketsdk.presenter.impl.RPTokenPresenter;
import com.easemob.redpacketsdk.utils.AppCredentialUtil;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.easemob.redpacketui.ui.activity.RPDetailActivity;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.fragment.OpenPacketDialog;
import com.easemob.redpacketui.utils.RPOpenPacketUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telsarix.server.RedPacketStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Opening a red packet from a chat screen, as a caller of the library does. */
@RunWith(RobolectricTestRunner.class)
public class RPOpenPacketUtilTest {

    /**
     * Also the number the other red-packet tests sign in with.
     */
    static final String USER = "13800000001";
    private static RedPacketStandIn server;
    private FragmentActivity chat;
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty log.
     */
    private final Calls calls = new Calls();

    @BeforeClass
    public static void startServer() {
        server = RedPacketStandIn.startForRedPacket();
    }

    @Before
    public void openChat() {
        signIn();
        chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void signIn() {
        signIn(USER);
    }

    /** Signs in to IM as user and, through the SDK, holds a token the stand-in knows. */
    static void signIn(String user) {
        // Login errors are ignored and nothing waits for the login here; the tests depend on the
        // token check below.
        EMClient.getInstance().login(user, "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        // This method gets its own server reference from startForRedPacket, so callers in other
        // classes need not pass one.
        RedPacketStandIn server = RedPacketStandIn.startForRedPacket();
        // A new token is fetched only when the SDK holds none, or holds one that differs from the
        // server's token for this user. This also replaces a token left behind by another user's
        // sign-in.
        if (RedPacket.sToken == null || !RedPacket.sToken.equals(server.tokenOf(user))) {
            Context app = RuntimeEnvironment.getApplication();
            TokenData data = new TokenData();
            // The token request is built from the app's credentials and the IDs the SDK has stored
            // in its preferences.
            data.appKey = AppCredentialUtil.getInstance().getAppKey(app);
            data.appSecret = AppCredentialUtil.getInstance().getAppSecret(app);
            data.imUserId = RPPreferenceManager.getInstance().getIMUserId();
            data.appUserId = RPPreferenceManager.getInstance().getAppUserId();
            data.imToken = RPPreferenceManager.getInstance().getIMToken();
            new RPTokenPresenter(app, new RPValueCallback<String>() {
                // The result goes straight into RedPacket.sToken, the static token the checks
                // below compare against the server.
                @Override public void onSuccess(String token) { RedPacket.sToken = token; }
                @Override public void onError(String code, String msg) { }
            }).initLMToken(data);
            // onError is ignored, so a failed request shows up only as this condition never
            // becoming true.
            waitUntil(() -> RedPacket.sToken != null && RedPacket.sToken.equals(server.tokenOf(user)));
        }
    }

    /** The packet as a chat message carries it to the user. */
    static RedPacketInfo packet(String moneyID) {
        // moneyID selects the packet the server answers with: rp1001 is unopened, rp1002 already
        // opened, rp1003 a group packet, and rp9999 one the server doesn't know. The other fields
        // describe a received message addressed to USER.
        RedPacketInfo info = new RedPacketInfo();
        info.moneyID = moneyID;
        info.fromNickName = "Li Wei";
        info.moneyGreeting = "恭喜发财，大吉大利";
        info.chatType = 1;
        info.messageDirect = "RECEIVE";
        info.toUserId = USER;
        info.toAvatarUrl = "";
        return info;
    }

    static class Calls implements RPOpenPacketUtil.RPOpenPacketCallBack {
        final List<String> log = new ArrayList<>();
        @Override public void showLoading() { log.add("showLoading"); }
        @Override public void hideLoading() { log.add("hideLoading"); }
        @Override public void onSuccess(String from, String to) { log.add("onSuccess"); }
        /**
         * For example, a stale token logs "onError -1 红包令牌无效，请重试".
         */
        @Override public void onError(String code, String message) { log.add("onError " + code + " " + message); }
    }

    private void open(String moneyID) {
        // Every call passes the same calls object, so the log keeps growing across opens in one
        // test unless it is cleared.
        RPOpenPacketUtil.getInstance().openRedPacket(packet(moneyID), chat, calls);
    }

    private OpenPacketDialog dialog() {
        return (OpenPacketDialog) chat.getSupportFragmentManager().findFragmentByTag("openDialog");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RPDetailActivity details() {
        // Waits until the chat activity has started the details screen, then gets the running
        // instance through AppTestSupport.opened.
        waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        return opened(RPDetailActivity.class);
    }

    private static RecyclerView list(RPDetailActivity details) {
        RecyclerView list = (RecyclerView) details.findViewById(R.id.money_detail_list);
        // Rows appear only after the details request returns and the list has been laid out.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void singlePacketUnopenedShowsTheDialogWhoseButtonOpensTheDetailsOpenedGoesStraightThere() {
        open("rp1001");
        waitUntil(() -> dialog() != null);
        // Loading is shown while the packet is fetched and hidden before the dialog appears.
        assertEquals(Arrays.asList("showLoading", "hideLoading"), calls.log);
        View dialogView = dialog().getView();
        assertEquals("Li Wei的红包", text(dialogView, R.id.tv_money_sender));
        assertEquals("恭喜发财，大吉大利", text(dialogView, R.id.tv_greeting));

        dialogView.findViewById(R.id.btn_open_money).performClick();
        RPDetailActivity details = details();
        View header = list(details).getChildAt(0);
        assertEquals("Li Wei的红包", text(header, R.id.tv_money_sender));
        // The status reads received/total, here 0 of 1.
        assertEquals("已领取0/1个", text(header, R.id.tv_money_status));
        // nothing was paid: no share of the user's, no receiver
        assertEquals(View.GONE, header.findViewById(R.id.tv_money_amount).getVisibility());
        // The only item is the header row, because an unopened packet has no receivers yet.
        assertEquals(1, list(details).getAdapter().getItemCount());

        open("rp1002");
        // An opened packet skips the dialog and goes straight to the details.
        RecyclerView opened = list(details());
        assertNull(dialog());
        // The header shows the amount this user received; row 1 is the first receiver.
        assertEquals("￥6.66", text(opened.getChildAt(0), R.id.tv_money_amount));
        assertEquals("张跑跑", text(opened.getChildAt(1), R.id.tv_money_to_user));
        assertEquals("6.66元", text(opened.getChildAt(1), R.id.tv_item_money_amount));
    }

    @Test
    public void groupPacketShowsItsDetailsLoadsTheNextPageOnScrollAndItsFooterOpensTheUsersRecords() {
        open("rp1003");
        RPDetailActivity details = details();
        RecyclerView list = list(details);
        assertNull(dialog());
        View header = list.getChildAt(0);
        assertEquals("赵六的红包", text(header, R.id.tv_money_sender));
        assertEquals("夜跑加油", text(header, R.id.tv_greeting));
        assertEquals("￥3.20", text(header, R.id.tv_money_amount));
        assertEquals("15个红包，2分钟被抢光", text(header, R.id.tv_money_status));
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_group_random).getVisibility());
        assertEquals("张跑跑", text(list.getChildAt(1), R.id.tv_money_to_user));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_best_icon).getVisibility());
        // The best-luck icon is on row 2 and not on row 1.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_best_icon).getVisibility());
        // 13 adapter items after the first page has loaded.
        assertEquals(13, list.getAdapter().getItemCount());

        // offline, the scroll asks for nothing; back online, the next scroll asks for that page
        ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the scroll to the bottom only shows the toast and loads nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.scrollBy(0, 10000);
        assertEquals(details.getString(R.string.no_network_conected), toastText());
        assertEquals(13, list.getAdapter().getItemCount());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Scrolling up first lets the next scroll to the bottom move the list again and trigger
        // the load.
        list.scrollBy(0, -10000);
        list.scrollBy(0, 10000);
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        // The server records the paging values of the last detail request; this checks what the
        // reload asked for.
        assertArrayEquals(new int[] {12, 12}, server.lastDetailPage());
        // Position 16 is the last of the 17 items, and view type 3 is the footer tapped below.
        assertEquals(3, list.getAdapter().getItemViewType(16));

        // Scrolling it into view ensures the footer has a bound view holder before it is tapped.
        list.scrollToPosition(16);
        waitUntil(() -> list.findViewHolderForAdapterPosition(16) != null);
        View footer = list.findViewHolderForAdapterPosition(16).itemView;
        // The footer is tapped with real touch events dispatched to the list.
        tap(list, footer);
        RPRecordActivity records = opened(RPRecordActivity.class);
        RecyclerView received = (RecyclerView) records.findViewById(R.id.record_list);
        waitUntil(() -> received.getChildCount() == 3);
        View summary = received.getChildAt(0);
        assertEquals(USER + "共收到", text(summary, R.id.tv_username));
        // The total is the sum of the two received packets: the 6.66 from rp1002 plus the 3.20
        // shown for rp1003 gives 9.86, matching the count of 2.
        assertEquals("￥9.86", text(summary, R.id.tv_received_money_amount));
        assertEquals("2", text(summary, R.id.tv_received_count));
        assertEquals("0", text(summary, R.id.tv_best_count));
        assertEquals("Li Wei", text(received.getChildAt(1), R.id.tv_money_to_user));
        assertEquals("6.66元", text(received.getChildAt(1), R.id.tv_item_money_amount));
        assertEquals("夜跑加油", text(received.getChildAt(2), R.id.tv_item_money_msg));
        assertEquals(View.VISIBLE, received.getChildAt(2).findViewById(R.id.iv_random_icon).getVisibility());

        // The sent tab reuses the same list, so the wait is for its new child count of 2: a
        // summary and one sent packet.
        records.findViewById(R.id.tv_record_sent).performClick();
        waitUntil(() -> received.getChildCount() == 2);
        assertEquals("￥10.00", text(received.getChildAt(0), R.id.tv_send_money_amount));
        assertEquals("1", text(received.getChildAt(0), R.id.tv_send_money_count));
        assertEquals("湖畔跑团", text(received.getChildAt(1), R.id.tv_dealer_name));
        assertEquals("已领取2/5个", text(received.getChildAt(1), R.id.tv_item_status));
    }

    static void tap(RecyclerView list, View child) {
        // A child's left and top are relative to the list, the coordinate space dispatchTouchEvent
        // expects. For example, a child with left 0 and width 480 gives x = 240.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and one point, so the list sees a tap rather than a drag or a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tokenErrorRefreshesTheTokenForTheRetryAndServerErrorsReachTheCaller() {
        // A token the server never issued makes the first request fail with the token error.
        RedPacket.sToken = "stale";
        open("rp1001");
        waitUntil(() -> calls.log.size() == 3);
        // The token failure reaches the caller as an error, after the loading pair.
        assertEquals(Arrays.asList("showLoading", "hideLoading", "onError -1 红包令牌无效，请重试"), calls.log);
        // The token is replaced without another call from the test; this waits until sToken
        // matches the server's token.
        waitUntil(() -> server.tokenOf(USER) != null && server.tokenOf(USER).equals(RedPacket.sToken));

        open("rp1001");
        // With the refreshed token, the retry gets as far as the dialog.
        waitUntil(() -> dialog() != null);

        calls.log.clear();
        open("rp9999");
        waitUntil(() -> calls.log.size() == 3);
        // A server-side error is passed on with the code errorResponse and the server's message.
        assertEquals("onError errorResponse 红包不存在", calls.log.get(2));
    }

    @Test
    public void offlineShowsTheToastAndSendsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Counting requests before opening lets the test prove that nothing was sent.
        int before = server.requestCount();
        open("rp1001");
        assertEquals(chat.getString(R.string.no_network_conected), toastText());
        // Offline, openRedPacket reports hideLoading with no showLoading before it and no error
        // callback.
        assertEquals(Arrays.asList("hideLoading"), calls.log);
        assertNull(dialog());
        assertEquals(before, server.requestCount());
    }
}
