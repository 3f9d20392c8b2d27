/*
 * Checks the user profile reached from the main screen: the nickname, the avatar pick and crop
 * with upload, logout, and the dialog shown on a server error. openProfile signs in through the
 * login screen, clicks the toolbar's navigation icon and waits for the server's name to show.
 * Results for the pick and crop steps are fed back in order through the activity's shadow. The
 * upload is checked against the bytes the server stored.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.opened;
import static com.telsarix.android.tv.AppTestSupport.storedUser;
import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static com.telsarix.android.tv.fans.ui.LoginActivityTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private static StandInServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /** Signs in as 13800000003 and opens the profile from the main screen's navigation icon. */
    private UserProfileActivity openProfile() throws Exception {
        storedUser(null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "13800000003");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitUntil(login::isFinishing);
        // main is kept in a field so the logout test can check it was finished too.
        main = opened(MainActivity.class);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the navigation icon is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        UserProfileActivity profile = opened(UserProfileActivity.class);
        // The name comes from the server, so the profile is only returned once it has been filled
        // in.
        waitUntil(() -> !text(profile, R.id.user_username).isEmpty());
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersNameAndTheNicknameDialogChangesIt() throws Exception {
        UserProfileActivity profile = openProfile();
        assertEquals("赵六", text(profile, R.id.user_username));

        profile.findViewById(R.id.rl_nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.nickname)).setText("赵小六");
        // The nickname change is saved on the server, so a profile rebuilt with the FANS extra
        // shows the new name as its user name.
        dialog.findViewById(R.id.dialog_positive).performClick();
        waitUntil(() -> "赵小六".equals(text(profile, R.id.user_nickname)));

        profile.finish();
        UserProfileActivity reopened = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("INTENT_DATA", "FANS")).setup().get();
        waitUntil(() -> "赵小六".equals(text(reopened, R.id.user_username)));
    }

    @Test
    public void pickedAndCroppedAvatarReachesTheServer() throws Exception {
        UserProfileActivity profile = openProfile();
        profile.findViewById(R.id.user_head_avatar).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser starts a pick from the gallery. Its result, an image URI, leads
        // the profile to start a crop.
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // a crop app that answers without the bitmap leaves the avatar and uploads nothing
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", 1));
        Bitmap head = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Only a crop answer carrying "data" uploads. The server must then hold exactly the bytes
        // bitmapToBytes gives for that 300 by 300 bitmap.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", head));
        waitUntil(() -> "头像设置成功".equals(toastText()));
        assertArrayEquals(profile.bitmapToBytes(head), server.thumbOf(server.userIdOfPhone("13800000003")));
    }

    @Test
    public void logoutOpensLoginAndClosesTheMainScreen() throws Exception {
        UserProfileActivity profile = openProfile();
        // Logout opens login and finishes both the profile and the main screen beneath it.
        profile.findViewById(R.id.logout).performClick();
        opened(LoginActivity.class);
        assertTrue(profile.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverErrorWith401OpensTheDialogWhoseConfirmOpensLogin() throws Exception {
        // With no stored user, the profile built directly has no session. It must show a dialog
        // whose positive button reads common_sure, and clicking that opens login and finishes the
        // profile.
        storedUser(null, null);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("INTENT_DATA", "FANS")).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive);
        assertEquals(profile.getString(R.string.common_sure), ((TextView) confirm).getText().toString());
        confirm.performClick();
        opened(LoginActivity.class);
        assertTrue(profile.isFinishing());
    }
}
