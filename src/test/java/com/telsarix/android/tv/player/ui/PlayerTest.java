/*
 * Robolectric tests that drive the player side of the app from start to finish against a
 * StandInServer: a fan signs in and switches to the player role, signs up for a race, pairs
 * Bluetooth devices, goes live with voice recording, and another account sees the player's voice
 * clip. The helpers chain together. switchToPlayer logs in and opens sign-up, signedUp completes
 * it, and goLive binds MyService and starts LiveActivity, so every later step relies on the home
 * field that switchToPlayer set. One server object serves all tests of the class, and tests check
 * what the app sent by reading its state.
 */
package com.telsarix.android.tv.player.ui;

import static com.telsarix.android.tv.AppTestSupport.opened;
import static com.telsarix.android.tv.AppTestSupport.storedUser;
import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.ui.LiveTestSupport;
import com.telsarix.android.tv.fans.ui.LiveingPlayerActivity;
import com.telsarix.android.tv.fans.ui.LiveingRoomActivity;
import com.telsarix.android.tv.fans.ui.LoginActivity;
import com.telsarix.android.tv.fans.ui.StartActivity;
import com.telsarix.android.tv.fans.ui.UserProfileActivity;
import com.telsarix.android.tv.fans.ui.fragment.ChatFragment;
import com.telsarix.android.tv.fans.ui.fragment.CompetitionFragment;
import com.telsarix.android.tv.player.event.VoiceStateEvent;
import com.telsarix.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Taken from AppTestSupport once, before any test. Tests read it to check what the app sent,
     * for example whether u1001 is live and where it last was.
     */
    private static StandInServer server;
    private Application app;
    /**
     * Set by switchToPlayer from the activities the role switch starts. signedUp returns it, and
     * tests read the player home's views through it.
     */
    private MainActivityPlayer home;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() {
        // Fetched for each test, because Robolectric gives each test its own application.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Works for the EditText fields as well, since they are TextViews.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in as 13800000001 and uses the profile's role switch: the player home opens sign-up. */
    private SetRaceActivity switchToPlayer() throws Exception {
        // Resets the stored user before signing in, so no earlier login carries over into this
        // test.
        storedUser(null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "13800000001");
        type(login, R.id.password, "123456");
        login.findViewById(R.id.email_sign_in_button).performClick();
        // Sign-in completes asynchronously, and the login screen finishing marks its end.
        waitUntil(login::isFinishing);
        // Drops the activities the login queued, so opened() below sees only those that the role
        // switch starts.
        shadowOf(app).clearNextStartedActivities();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent().putExtra("INTENT_DATA", "FANS")).setup().get();
        profile.findViewById(R.id.swirchLy).performClick();
        home = opened(MainActivityPlayer.class);
        SetRaceActivity setRace = opened(SetRaceActivity.class);
        // The race list arrives asynchronously. Three spinner entries mean it has loaded, and
        // pickRace's index 1 depends on that.
        waitUntil(() -> ((Spinner) setRace.findViewById(R.id.spinner)).getCount() == 3);
        return setRace;
    }

    /**
     * Chooses the spinner's second entry and then waits, because the activity records the chosen
     * race only after the selection is handled.
     */
    private static void pickRace(SetRaceActivity setRace) {
        ((Spinner) setRace.findViewById(R.id.spinner)).setSelection(1);
        waitUntil(() -> setRace.selectedRace != null);
    }

    /**
     * Runs the whole sign-up with bib A001 and code 123456, the pair the passing sign-up test
     * shows is accepted. Returns the player home once SetRaceActivity finishes.
     */
    private MainActivityPlayer signedUp() throws Exception {
        SetRaceActivity setRace = switchToPlayer();
        pickRace(setRace);
        type(setRace, R.id.bib, "A001");
        type(setRace, R.id.code, "123456");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        waitUntil(setRace::isFinishing);
        return home;
    }

    /** Going live from the player home, with MyService bound as Android would bind it. */
    private ActivityController<LiveActivity> goLive(ServiceController<MyService> service) throws Exception {
        // Hands the test's own service binder to bindService for MyService, so the app binds the
        // instance the test controls. This must happen before the click that goes live.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class),
                service.get().onBind(null));
        signedUp().findViewById(R.id.actionButton).performClick();
        // Polls because the app starts LiveActivity only after an asynchronous step. By the time
        // it appears, the server already counts u1001 as live.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(server.isLive("u1001"));
        // Builds LiveActivity from the very intent the app started, so it gets the extras the home
        // passed.
        return Robolectric.buildActivity(LiveActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private int boundColor() {
        // The colour the home's ej and sk labels take once their device is bound. The Bluetooth
        // tests wait for this colour.
        return app.getResources().getColor(R.color.theme_main_color2);
    }

    @Test
    public void signUpChecksItsFieldsAndAValidBibShowsTheProfileOnThePlayerHome() throws Exception {
        SetRaceActivity setRace = switchToPlayer();
        // Before sign-up, the home shows its hint view instead of the main layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.hintView).getVisibility());
        // Each confirm shows the toast for the first field that fails, checked in the order race,
        // name, bib, code, and the screen stays open.
        shadowOf(setRace).clickMenuItem(R.id.sure);
        assertEquals("请选择您所参加的赛事", toastText());
        // Picking the race fills in the name. Clearing it shows that the name check comes before
        // the bib check.
        pickRace(setRace);
        assertEquals("张跑跑", text(setRace, R.id.name));
        type(setRace, R.id.name, "");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        assertEquals("请您的姓名", toastText());
        type(setRace, R.id.name, "张跑跑");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        assertEquals("请输入您的BIB号码", toastText());
        type(setRace, R.id.bib, "A001");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        assertEquals("请输入预留的手机号码或证件号码后4位", toastText());
        type(setRace, R.id.code, "123456");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        waitUntil(setRace::isFinishing);

        // After sign-up the home switches to its main layout, filled with the race, group and
        // start time the server returned.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mainLayout).getVisibility());
        assertEquals("张跑跑", text(home, R.id.name));
        assertEquals("城市夜跑挑战赛", text(home, R.id.raceName));
        assertEquals("10公里", text(home, R.id.groupName));
        assertEquals("2030-05-18 19:00:00", text(home, R.id.time));
    }

    @Test
    public void aWrongCodeOrAnUnknownBibShowsItsError() throws Exception {
        SetRaceActivity setRace = switchToPlayer();
        pickRace(setRace);
        type(setRace, R.id.bib, "A001");
        // 654321 is not the code for bib A001, whereas 123456 passes in the other tests.
        type(setRace, R.id.code, "654321");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        // Toasts follow the server's reply, so the test polls for the text.
        waitUntil(() -> setRace.getString(R.string.codefaild).equals(toastText()));
        // The wrong code stays in the field. The unknown bib is then rejected with 1005 appended
        // in brackets to the failure message.
        type(setRace, R.id.bib, "Z999");
        shadowOf(setRace).clickMenuItem(R.id.sure);
        waitUntil(() -> (setRace.getString(R.string.registFaild) + "(1005)").equals(toastText()));
        // Neither failure closes the sign-up screen.
        assertFalse(setRace.isFinishing());
    }

    private static BluetoothDevice headset(String mac) {
        // A shadow device with the wearable-headset class, whose createBond() reports success.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)));
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    @Test
    public void aFoundHeadsetWithTheProfilesAddressIsBondedAndConnectedAndEjShowsItBound() throws Exception {
        signedUp();
        // Declares Bluetooth LE support on the package manager and turns the adapter on before ej
        // is used.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Clicking ej twice must still give a running scan and exactly one BluetoothEventReceiver.
        // The loop below counts the receivers by class name.
        home.findViewById(R.id.ej).performClick();
        home.findViewById(R.id.ej).performClick();
        assertTrue(adapter.isDiscovering());
        int receivers = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            receivers += wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("BluetoothEventReceiver") ? 1 : 0;
        }
        assertEquals(1, receivers);

        // Both headsets are reported as found. Only mic has the address that the test name calls
        // the profile's, so only mic becomes bonded and other stays BOND_NONE.
        BluetoothDevice other = headset("00:11:22:33:44:66");
        BluetoothDevice mic = headset("00:11:22:33:44:55");
        for (BluetoothDevice found : new BluetoothDevice[] {other, mic}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        waitUntil(() -> mic.getBondState() == BluetoothDevice.BOND_BONDED);
        assertEquals(BluetoothDevice.BOND_NONE, other.getBondState());

        // Reporting mic as bonded must end discovery. The A2DP connected broadcast then has to
        // turn ej to the bound colour.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, mic)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        waitUntil(() -> !adapter.isDiscovering());
        app.sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, mic)
                .putExtra(BluetoothA2dp.EXTRA_STATE, BluetoothA2dp.STATE_CONNECTED));
        waitUntil(() -> ((TextView) home.findViewById(R.id.ej)).getCurrentTextColor() == boundColor());

        // a declined pairing, and another device losing its bond, start no new pairing
        shadowOf(mic).setBondState(BluetoothDevice.BOND_NONE);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, mic)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, other)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDED));
        // Runs all queued main-looper work, so any reaction to the two broadcasts has happened
        // before the bond state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BluetoothDevice.BOND_NONE, mic.getBondState());
    }

    @Test
    public void theRemotesVoiceKeyStartsRecordingAndItsReleaseEndsIt() throws Exception {
        // The test creates the service itself rather than the app, so goLive can hand its binder
        // to bindService and the test can feed its start commands by hand.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        ActivityController<LiveActivity> controller = goLive(service);
        LiveActivity live = controller.get();
        // Drains the started-service intents queued so far, so the intent read after the sk click
        // is the one that click started.
        while (shadowOf(app).getNextStartedService() != null) {
            // the binding of the live screen
        }
        live.findViewById(R.id.sk).performClick();
        // Robolectric does not run a started service on its own, so the click's intent is passed
        // to onStartCommand here.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);

        BluetoothDevice remote = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("AA:00:00:00:20:01");
        // get(0) throws unless the app has already opened a GATT connection to the remote at this
        // address.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        // A primary service with one notify characteristic. It carries the standard Client
        // Characteristic Configuration descriptor (0x2902), which a client writes to turn
        // notifications on.
        BluetoothGattService keys = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic key = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        key.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        keys.addCharacteristic(key);
        shadowOf(gatt).addDiscoverableService(keys);
        // Lets the shadow accept notifications on key, then reports the link as connected to the
        // app's GATT callback.
        shadowOf(gatt).allowCharacteristicNotification(key);
        shadowOf(gatt).notifyConnection(remote.getAddress());
        // sk takes the bound colour once the remote's connection has been taken up.
        waitUntil(() -> ((TextView) home.findViewById(R.id.sk)).getCurrentTextColor() == boundColor());

        // Robolectric's SystemClock.sleep does not wait, so the level sampler would flood the
        // main looper: press and release come before the looper runs.
        VoiceStates voice = new VoiceStates();
        // Registered only around the two key changes and unregistered before the asserts, so later
        // posts cannot alter the list.
        EventBus.getDefault().register(voice);
        key.setValue(new byte[] {0x1d});
        // The callback is called directly from the test thread, the first value and then the
        // second. The events must come in the order State_Start, State_End.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key);
        key.setValue(new byte[] {0x2d});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key);
        waitUntil(() -> voice.states.size() == 2);
        EventBus.getDefault().unregister(voice);
        assertEquals(Arrays.asList(VoiceStateEvent.State_Start, VoiceStateEvent.State_End), voice.states);
        // After the release, the recording indicator is hidden again.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.recoringView).getVisibility());
        controller.pause().stop().destroy();
    }

    public static class VoiceStates {
        /**
         * EventBus 2 finds subscriber methods by the name onEvent on a registered object. The
         * class and the method are public so that it can call them.
         */
        final List<Integer> states = new ArrayList<>();

        public void onEvent(VoiceStateEvent event) {
            states.add(event.getState());
        }
    }

    @Test
    public void aVoiceClipReachesThePlayersLiveScreenThatAFanOpensFromTheCompetitorsTab() throws Exception {
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        ActivityController<LiveActivity> live = goLive(service);
        // as the remote's voice key does: press, then release (the live screen turned recording on)
        MyService.startVoiceRecording();
        // Stop follows start with no wait, so the clip the fan sees later shows a length of 0.
        MyService.stopVoiceRecording();
        live.pause().stop().destroy();

        // Opens the live room as a different account, a fan, after the player's live screen is
        // gone.
        ActivityController<LiveingRoomActivity> room = LiveTestSupport.openRoom("13800000003", "123456", 1);
        RecyclerView competitors = null;
        // The competitors' list comes from whichever CompetitionFragment is attached. If none is
        // attached it stays null, and the row lookup below fails.
        for (Fragment fragment : room.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompetitionFragment) {
                competitors = (RecyclerView) fragment.getView().findViewById(R.id.list);
            }
        }
        // The first competitor is the player signed up as A001, and tapping that row opens
        // LiveingPlayerActivity.
        assertEquals("A001", LiveTestSupport.text(LiveTestSupport.row(competitors, 0), R.id.bib));
        LiveTestSupport.tap(competitors, 0);
        ActivityController<LiveingPlayerActivity> player = LiveTestSupport.started(LiveingPlayerActivity.class);
        ListView chat = (ListView) player.get().findViewById(R.id.list);
        // Chat fills asynchronously. Its last row must be the voice clip, shown after the sender
        // with a length of 0.
        waitUntil(() -> chat.getCount() > 0);
        View last = chat.getAdapter().getView(chat.getCount() - 1, null, chat);
        assertTrue(LiveTestSupport.text(last, R.id.text).endsWith("：[语音] 0\u2033"));
        // recreated, the screen keeps the one chat that the fragment manager gives back
        player.recreate();
        // Counts the ChatFragments after the recreate. Two would mean the activity added a new
        // chat beside the restored one.
        int chats = 0;
        for (Fragment fragment : player.get().getSupportFragmentManager().getFragments()) {
            chats += fragment instanceof ChatFragment ? 1 : 0;
        }
        assertEquals(1, chats);
        player.pause().stop().destroy();
        room.pause().stop().destroy();
    }

    @Test
    public void goingLiveCountsTheTimeSharesTheLocationAndExitConfirmEndsIt() throws Exception {
        storedUser(null, null);
        // StartActivity asks for permissions when it launches.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the user allows StartActivity's prompt in full
        shadowOf(app).grantPermissions(shadowOf(start).getLastRequestedPermission().requestedPermissions);
        ActivityController<LiveActivity> controller = goLive(Robolectric.buildService(MyService.class).create());
        LiveActivity live = controller.get();
        // The live screen shows the race that was signed up for. The test then polls until the
        // elapsed time reads 00:00:02.
        assertEquals("城市夜跑挑战赛", text(live, R.id.raceName));
        waitUntil(() -> "00:00:02".equals(text(live, R.id.time)));
        // The last argument is false, so the lookup does not create the conversation. A non-null
        // result means the group chat carrying bib A001 already exists in the chat client.
        assertNotNull(EMClient.getInstance().chatManager().getConversation("conv-r1002-A001",
                EMConversation.EMConversationType.GroupChat, false));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(121.4737);
        location.setLatitude(31.2304);
        // A GPS fix injected through Android's LocationManager. The test waits for the server to
        // store it for u1001.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        waitUntil(() -> server.locationOf("u1001") != null);
        // Compared with a tolerance of 1e-9, longitude first, as the server returns it.
        assertArrayEquals(new double[] {121.4737, 31.2304}, server.locationOf("u1001"), 1e-9);

        // The action button asks for confirmation. The dialog's positive button must finish the
        // activity at once and, after the server call, stop u1001 being live.
        live.findViewById(R.id.actionButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertTrue(live.isFinishing());
        waitUntil(() -> !server.isLive("u1001"));
        controller.pause().stop().destroy();
    }
}
