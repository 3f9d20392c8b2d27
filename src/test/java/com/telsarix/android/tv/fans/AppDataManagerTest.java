/*
 * Checks how the app reacts to chat events while signed in. A text message that arrives while no
 * activity is in front must become a notification. A disconnect with code 206 must sign the app
 * out of chat and show a toast. Before every test, signIn logs in through EMClient.
 */
package com.telsarix.android.tv.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telsarix.android.tv.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {

    /**
     * Runs before every test. Its callbacks are empty, so a failed login shows only as later
     * assertions failing.
     */
    @Before
    public void signIn() {
        EMClient.getInstance().login("13800000001", "pwd", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    @Test
    public void messageArrivingWithNoActivityInFrontReachesTheNotifier() {
        // The message is addressed to the signed-in account and its sender is set to another
        // account; the assertions below expect it to arrive as an incoming message.
        EMMessage message = EMMessage.createSendMessage(new EMTextMessageBody("加油"), "13800000001");
        message.setFrom("13800000002");
        EMClient.getInstance().chatManager().sendMessage(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, its text being the sender and the body joined by
        // ": ".
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("13800000002: 加油", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void connectionConflictSignsOutOfChat() {
        // Confirms that signIn left the app logged in before the disconnect.
        assertTrue(AppDataManager.getInstance().isLoggedIn());
        EMClient.getInstance().disconnect(206);
        // The sign-out runs asynchronously, so the test waits for the toast that ends it.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertFalse(AppDataManager.getInstance().isLoggedIn());
        assertEquals("账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }
}
