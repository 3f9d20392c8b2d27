/*
 * Runs a live room's chat from end to end. It opens LiveingRoomActivity through
 * LiveTestSupport.openRoom, sends a text from the chat fragment and injects a message from another
 * member. It then records a video whose location the server stores as a tag. After each step it
 * checks the ListView and the chat room conversation, always relative to the message count taken
 * at the start. The server is kept so the test can read the stored tag.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.openRoom;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.player.ui.RecorderVideoActivity;
import com.telsarix.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    /**
     * Kept from startServer so the test can query tagLocation.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /**
     * Builds the adapter's view for the last position, the newest row, and reads its text field.
     */
    private static String lastRow(ListView list) {
        View row = list.getAdapter().getView(list.getCount() - 1, null, list);
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    /**
     * Conversation "conv-r1003" of type ChatRoom; the true argument creates it if it does not
     * exist yet.
     */
    private static List<EMMessage> raceChat() {
        return EMClient.getInstance().chatManager()
                .getConversation("conv-r1003", EMConversation.EMConversationType.ChatRoom, true).getAllMessages();
    }

    @Test
    public void textIsSentAndShownOthersMessagesArriveAndARecordedVideoIsTaggedAtTheFansPlace() throws Exception {
        // Location permission is granted before the room opens, because the video tag needs a
        // position later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<LiveingRoomActivity> controller = openRoom("13800000001", "123456", 2);
        LiveingRoomActivity room = controller.get();
        View chat = room.liveFragment.getView();
        ListView list = (ListView) chat.findViewById(R.id.list);
        // Counts the messages already present, so the checks below hold whatever the conversation
        // held before.
        int before = raceChat().size();

        ((EditText) chat.findViewById(R.id.input)).setText("加油！");
        chat.findViewById(R.id.send).performClick();
        // The list grows by one when the sent text is shown; the row joins sender and text with a
        // full-width colon.
        waitUntil(() -> list.getCount() == before + 1);
        assertEquals("13800000001：加油！", lastRow(list));
        // The message at index before is the one just sent.
        assertEquals("加油！", raceChat().get(before).getBody().toString());

        // Addressed to the room, with another sender set, so it appears as another member's
        // message.
        EMMessage other = EMMessage.createTxtSendMessage("冲啊", "conv-r1003");
        other.setFrom("13800000003");
        other.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(other);
        waitUntil(() -> list.getCount() == before + 2);
        assertEquals("13800000003：冲啊", lastRow(list));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.1037);
        here.setLatitude(30.2583);
        // Sets a GPS fix at longitude 120.1037 and latitude 30.2583; idling the looper lets
        // location listeners run.
        shadowOf((LocationManager) room.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.video).performClick();
        // The video button must start RecorderVideoActivity for a result.
        Intent recorder = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(RecorderVideoActivity.class.getName(), recorder.getComponent().getClassName());
        shadowOf(room).receiveResult(recorder, Activity.RESULT_OK, new Intent()
                .putExtra(RecorderVideoActivity.KEY_VIDEO_PATH, "/sdcard/Movies/cheer.mp4"));
        // The tag upload is asynchronous, so the test polls until the server holds a tag for room
        // r1003 and this URI.
        waitUntil(() -> server.tagLocation("r1003", "file:///sdcard/Movies/cheer.mp4") != null);
        // The tag is stored as longitude then latitude, each matching within 1e-9.
        assertArrayEquals(new double[] {120.1037, 30.2583}, server.tagLocation("r1003", "file:///sdcard/Movies/cheer.mp4"), 1e-9);
        // The video also appears in the list as a message with the bracketed video text.
        waitUntil(() -> "13800000001：[视频]".equals(lastRow(list)));
        // Tears down the activity so its listeners stop before the next test.
        controller.pause().stop().destroy();
    }
}
