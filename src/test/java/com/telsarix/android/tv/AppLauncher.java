/*
 * Walks through the app screen by screen inside Robolectric, starting from the launcher intent in
 * the manifest. Each activity is built and gets time for its main-looper work and network replies,
 * and its visible texts are printed. The walk then takes the next intent the app started and stops
 * when none names a component. When the phone property is set, the first screen that has the
 * sign-in button is filled in and submitted once.
 */
package com.telsarix.android.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the program (not a test): the stand-in server, then the launcher activity from the manifest,
 * following every screen the app opens and printing each with its texts.
 * Run: mvn -q test -Dtest=AppLauncher [-Dphone=13800000001 -Dpassword=123456 to sign in on the login screen]
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * The server must be running before any activity builds its server URLs.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Limits sign-in to one screen, even if later screens carry the same button.
        boolean signedIn = false;
        while (intent != null) {
            // The class is loaded from the intent's component name, so only explicit intents can
            // be followed.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            System.out.println("== " + type.getSimpleName());
            print(screen.getWindow().getDecorView());
            String phone = System.getProperty("phone");
            // The password falls back to the empty string when no password property is set.
            if (!signedIn && phone != null && screen.findViewById(R.id.email_sign_in_button) != null) {
                signedIn = true;
                ((TextView) screen.findViewById(R.id.email)).setText(phone);
                ((TextView) screen.findViewById(R.id.password)).setText(System.getProperty("password", ""));
                screen.findViewById(R.id.email_sign_in_button).performClick();
                settle();
            }
            // Intents without a component are skipped, so the loop gets either the next explicit
            // intent or null.
            do {
                intent = shadowOf(app).getNextStartedActivity();
            } while (intent != null && intent.getComponent() == null);
        }
    }

    /** Lets the app's own code go on for three seconds (its network answers arrive in real time). */
    private static void settle() throws InterruptedException {
        // Each of the 30 rounds advances the looper's clock by 100 ms and also sleeps 100 ms of
        // wall time, because replies from other threads arrive in real time.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /**
     * Depth-first walk of the view tree: a view that is not VISIBLE is skipped together with all
     * its children, and empty texts are not printed. RedPacketExample also uses it.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
