/*
 * Helpers shared by the app's Robolectric tests and scripts. waitUntil drives the main looper
 * while polling a condition. opened turns the next started intent into a built activity.
 * storedUser resets the UserDbHelper singleton, and toastText reads the latest toast whether it
 * shows plain text or a custom view. None of the helpers keeps state of its own; they act on the
 * application, its shadows and the singletons these reach.
 */
package com.telsarix.android.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lx.mobile.android.bean.User;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server for the app and waits for the app's asynchronous work. */
public final class AppTestSupport {

    /**
     * Never instantiated; every member is static.
     */
    private AppTestSupport() {
    }

    /** Must run before the app first builds its server URLs (call it from @BeforeClass). */
    public static StandInServer server() {
        // Returns the server so a test can query what it received, as LiveChatTest does.
        return StandInServer.startForApp();
    }

    /** Runs the main looper until the condition holds (Volley answers on its own threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds of wall time, not looper time.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Pending main-thread tasks run before each check, so a condition that they satisfy
            // returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, so the loop never runs past the deadline.
                fail("timed out waiting");
            }
            try {
                // The 10 ms pause gives other threads time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Binds the login store to this test's application, then stores the active user when one is given. */
    public static void storedUser(String phone, String password) throws ReflectiveOperationException {
        // Nulling the private static instance field makes the next getInstance() build a new
        // helper, bound to the current test's application.
        Field instance = UserDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (phone != null) {
            User user = new User();
            user.setActivate(1);
            user.setLogName(phone);
            user.setPhone(phone);
            user.setPassword(password);
            UserDbHelper.getInstance().saveActiveUser(user);
        }
    }

    /** Opens the activity that the app started last, as Android would. */
    public static <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when nothing was started or the next started activity is of another class; the
        // intent is taken from the queue either way.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the last toast, also for the app's own MyToast view. */
    public static String toastText() {
        // Returns null when no toast has been shown.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without a custom view yields its plain text; one with a view yields the text of
        // its default_toast_text TextView.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.default_toast_text)).getText().toString();
    }
}
