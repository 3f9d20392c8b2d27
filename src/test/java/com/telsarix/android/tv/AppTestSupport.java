package com.telsarix.android.tv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telsarix.server.StandInServer;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server for the app and waits for the app's asynchronous work. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Must run before the app first builds its server URLs (call it from @BeforeClass). */
    public static StandInServer server() {
        return StandInServer.startForApp();
    }

    /** Runs the main looper until the condition holds (Volley answers on its own threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
