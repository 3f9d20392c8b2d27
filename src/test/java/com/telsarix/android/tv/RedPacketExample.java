/*
 * Runs the red-packet library as a script from a bare FragmentActivity. After a chat login it
 * opens two packets through RPOpenPacketUtil and follows the screens the library starts. It then
 * starts the record, web, change and bank-card activities directly. Every screen gets about a
 * second of looper and wall time through settle() and is then printed with AppLauncher.print. The
 * chat field is shared by open() and the dialog lookup, so it is built before the first open.
 * Problems show up as printed errors or waitUntil timeouts, never as assertions.
 */
package com.telsarix.android.tv;

import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.activity.RPRecordActivity;
import com.easemob.redpacketui.ui.activity.RPWebViewActivity;
import com.easemob.redpacketui.utils.RPOpenPacketUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.telsarix.server.RedPacketStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The red-packet library's example (not a test): a chat screen's user opens packets through
 * RPOpenPacketUtil, then the library's other screens open in turn; each screen is printed with its texts.
 * Run: mvn -q test -Dtest=RedPacketExample
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketExample {

    /**
     * The account used for the chat login, which is also the receiver of every packet.
     */
    private static final String USER = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Host activity for RPOpenPacketUtil; the open dialog is looked up in its fragment manager.
     */
    private FragmentActivity chat;

    @BeforeClass
    public static void startServer() {
        // The library's requests must find the server already running.
        RedPacketStandIn.startForRedPacket();
    }

    @Test
    public void run() {
        // The callbacks are empty, so the outcome of the login is not checked here.
        EMClient.getInstance().login(USER, "123456", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        open(packet("rp1001", "Li Wei", "恭喜发财，大吉大利"));
        // Looks the dialog up by the tag "openDialog"; it must be showing after the first open, or
        // the next lines fail on null.
        Fragment dialog = chat.getSupportFragmentManager().findFragmentByTag("openDialog");
        System.out.println("== OpenPacketDialog");
        AppLauncher.print(dialog.getView());
        // The click on the open button makes the library start its next screen, which show() then
        // waits for.
        dialog.getView().findViewById(com.easemob.redpacketui.R.id.btn_open_money).performClick();
        show();

        // The second packet has no dialog step; show() prints whichever screen follows.
        open(packet("rp1003", "赵六", "夜跑加油"));
        show();

        Activity records = show(new Intent(app, RPRecordActivity.class).putExtra("user_name", USER).putExtra("user_to_avatar", ""));
        // Switches the record list to its sent tab; settle gives the request time to answer before
        // the list is printed.
        records.findViewById(com.easemob.redpacketui.R.id.tv_record_sent).performClick();
        settle();
        System.out.println("== RPRecordActivity, sent");
        AppLauncher.print(records.findViewById(com.easemob.redpacketui.R.id.record_list));
        // The same from codes as in RPWebViewActivityTest; for each page only the loaded URL is
        // printed.
        for (int from : new int[] {1003, 1006, 1008, 1009}) {
            Activity page = show(new Intent(app, RPWebViewActivity.class).putExtra("webview_from", from));
            System.out.println("  -> " + shadowOf((WebView) page.findViewById(com.easemob.redpacketui.R.id.yzh_web_view)).getLastLoadedUrl());
        }
        // the user's change; the withdrawal first asks for the seeded card's branch
        Activity change = show(new Intent(app, RPChangeActivity.class).putExtra("user_name", "张跑跑").putExtra("user_to_avatar", ""));
        // settle after the click gives the withdrawal's request time to answer before the whole
        // window is printed.
        change.findViewById(com.easemob.redpacketui.R.id.btn_withdraw).performClick();
        settle();
        System.out.println("== RPChangeActivity, withdrawal");
        AppLauncher.print(change.getWindow().getDecorView());
        // adding a card, setting the pay password
        for (int from : new int[] {1, 3}) {
            // Each tag value builds its own RPBankCardActivity, which is only printed.
            show(new Intent(app, RPBankCardActivity.class).putExtra("bind_from_tag", from));
        }
    }

    /** A packet as a chat message carries it to this user. */
    private static RedPacketInfo packet(String moneyID, String from, String greeting) {
        // Only these fields are filled; messageDirect "RECEIVE" together with toUserId USER makes
        // this a packet the user receives.
        RedPacketInfo info = new RedPacketInfo();
        info.moneyID = moneyID;
        info.fromNickName = from;
        info.moneyGreeting = greeting;
        info.chatType = 1;
        info.messageDirect = "RECEIVE";
        info.toUserId = USER;
        info.toAvatarUrl = "";
        return info;
    }

    /** Opens a packet and waits for its answer; the first call of a run has no token yet and is retried once. */
    private void open(RedPacketInfo info) {
        // At most two attempts; after the second the method returns whatever the outcome.
        for (int attempt = 0; attempt < 2; attempt++) {
            // One-element arrays let the anonymous callback write values that this method reads,
            // since captured locals must be effectively final.
            final String[] error = {null};
            final boolean[] done = {false};
            System.out.println("== open " + info.moneyID);
            RPOpenPacketUtil.getInstance().openRedPacket(info, chat, new RPOpenPacketUtil.RPOpenPacketCallBack() {
                @Override public void showLoading() { System.out.println("  loading"); }
                // Only hideLoading ends the wait below, so the wait depends on the library calling
                // it once the request is over.
                @Override public void hideLoading() { done[0] = true; }
                @Override public void onSuccess(String from, String to) { }
                @Override public void onError(String code, String message) { error[0] = code; System.out.println("  error " + code + " " + message); }
            });
            waitUntil(() -> done[0]);
            // Any result other than "-1" or "-2", including no error at all (null), ends the
            // method; those two codes lead to the token wait and a second attempt.
            if (!"-1".equals(error[0]) && !"-2".equals(error[0])) {
                return;
            }
            // the SDK fetches a new token after a token error: wait for it, then open again
            waitUntil(() -> RedPacket.sToken != null);
        }
    }

    /** Prints the next screen the library started. */
    private Activity show() {
        // peek leaves the intent in the queue; the next line then takes it out.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return show(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds the activity of any explicit intent; a class name that cannot be loaded is rethrown
     * as IllegalStateException, because the checked exception may not leave this method.
     */
    private static Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Settles before printing, so the screen's first requests have had time to answer.
        settle();
        System.out.println("== " + type.getSimpleName());
        AppLauncher.print(screen.getWindow().getDecorView());
        return screen;
    }

    /** Lets the library's own code go on for a second (its network answers arrive in real time). */
    private static void settle() {
        // Ten rounds, each advancing the looper by 100 ms and sleeping 100 ms of wall time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, because settle declares no exceptions.
                throw new IllegalStateException(e);
            }
        }
    }
}
