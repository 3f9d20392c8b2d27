/*
 * Checks the login screen and the register and reset-password screens it opens, against the shared
 * server. Each test starts from a freshly built login with no stored user, and the private signIn
 * types a phone and password and clicks the sign-in button. Registration and reset read the SMS
 * code the server last issued for a phone. type is reused by UserProfileActivityTest.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.opened;
import static com.telsarix.android.tv.AppTestSupport.storedUser;
import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.api.UserDbHelper;
import com.telsarix.android.tv.fans.ui.auth.FindPasswordActivity;
import com.telsarix.android.tv.fans.ui.auth.RegistryActivity;
import com.telsarix.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static StandInServer server;
    private LoginActivity login;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void openLogin() throws Exception {
        // Clearing the stored user before each test keeps one test's sign-in from carrying into
        // the next login screen.
        storedUser(null, null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String phone, String password) {
        type(login, R.id.email, phone);
        type(login, R.id.password, password);
        login.findViewById(R.id.email_sign_in_button).performClick();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void emptyUserNameShowsTheFieldError() {
        // An empty phone must set the field's error and start no activity, so no request is made.
        signIn("", "123456");
        assertEquals(login.getString(R.string.error_field_required),
                ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        EditText password = (EditText) login.findViewById(R.id.password);
        // The wrong-password error arrives after a server round trip, hence the wait before
        // reading it.
        signIn("13800000001", "654321");
        waitUntil(() -> password.getError() != null);
        assertEquals(login.getString(R.string.error_incorrect_password), password.getError().toString());
        // The form stays visible, so the user can try again.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
        // the error is handled without leaving a looper thread behind
        assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("MyException")));
    }

    @Test
    public void rightPasswordOpensMainAndStoresTheActiveUser() {
        signIn("13800000001", "123456");
        waitUntil(login::isFinishing);
        // MainActivity is built from the intent login queued. The stored active user must then be
        // the one who signed in.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        assertEquals("13800000001", UserDbHelper.getInstance().getActiveUsers().get(0).getLogName());
        main.pause().stop().destroy();
        // After destroy, the main screen must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main.get()));
    }

    @Test
    public void registerWithThePrintedCodeSignsIn() {
        String phone = "13900000009";
        login.findViewById(R.id.regAccount).performClick();
        RegistryActivity registry = opened(RegistryActivity.class);
        type(registry, R.id.phoneNumber, phone);
        registry.findViewById(R.id.phoneSendBt).performClick();
        waitUntil(() -> registry.getString(R.string.sendSuccess).equals(toastText()));
        // Picks a code certain to differ from the one the server sent: "111111" when the server's
        // is "000000", otherwise "000000". Either way, the submit below must fail.
        type(registry, R.id.phoneSmsCode, "000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        type(registry, R.id.fristPasswordText, "abcdef");
        registry.findViewById(R.id.submit).performClick();
        waitUntil(() -> registry.getString(R.string.codefaild).equals(toastText()));

        // Submitting the server's real code registers the phone, finishes the registry, opens the
        // main screen and stores the new phone as active user.
        type(registry, R.id.phoneSmsCode, server.lastSmsCode(phone));
        registry.findViewById(R.id.submit).performClick();
        waitUntil(registry::isFinishing);
        opened(MainActivity.class);
        // Registering also finishes the login screen that opened the registry.
        assertTrue(login.isFinishing());
        assertEquals(phone, UserDbHelper.getInstance().getActiveUsers().get(0).getPhone());
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = "13800000002";
        login.findViewById(R.id.forgetPassword).performClick();
        FindPasswordActivity reset = opened(FindPasswordActivity.class);
        type(reset, R.id.logName, phone);
        reset.findViewById(R.id.phoneSendBt).performClick();
        waitUntil(() -> reset.getString(R.string.sendSuccess).equals(toastText()));
        // Like registration, the reset takes the code the server last sent to this phone.
        type(reset, R.id.phoneSmsCode, server.lastSmsCode(phone));
        type(reset, R.id.password, "newpass1");
        reset.findViewById(R.id.sureButton).performClick();
        waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.editPasswordSuccess), toastText());

        // Signing in with the new password proves the server stored it.
        signIn(phone, "newpass1");
        waitUntil(login::isFinishing);
        opened(MainActivity.class);
    }
}
