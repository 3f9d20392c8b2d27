/*
 * Checks where the start screen leads. With no stored user it ends on login, with good stored
 * details it ends on the main screen's race list, and with bad ones it shows the error toast and
 * opens login. Each test stores the user before building StartActivity, and the main looper's
 * clock is advanced so the screen's posted steps run.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.opened;
import static com.telsarix.android.tv.AppTestSupport.storedUser;
import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.JWApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void withoutStoredUserEndsOnLogin() throws Exception {
        storedUser(null, null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advancing the main looper by 2500 ms runs whatever the start screen posted within that
        // time, after which login must be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        opened(LoginActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void acceptedStoredUserEndsOnMainShowingTheRaces() throws Exception {
        storedUser("13800000001", "123456");
        Robolectric.buildActivity(StartActivity.class).setup();
        // The token shows the automatic sign-in finished. The looper is then advanced 2000 ms so
        // the screen can move on to the main screen.
        waitUntil(() -> JWApplication.getInstance().getUserToken() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        MainActivity main = opened(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Without a window the list lays out no children, so the test measures it and lays it out
        // at 480 by 4000 before reading its first child.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("2024 湖畔春季马拉松",
                ((TextView) list.getChildAt(0).findViewById(R.id.raceName)).getText().toString());
    }

    @Test
    public void rejectedStoredUserGetsTheToastAndLogin() throws Exception {
        storedUser("13800000001", "wrong-password");
        Robolectric.buildActivity(StartActivity.class).setup();
        // Bad stored details show the server's error toast before login opens.
        waitUntil(() -> "用户名或密码错误".equals(toastText()));
        opened(LoginActivity.class);
    }
}
