/*
 * Drives the app the way a fan would, and drives other accounts directly over HTTP so that the
 * server holds live players and tags before a screen loads them. signIn clears any stored user,
 * types into the login screen and waits until the main screen's race list has three rows. openRoom
 * builds on that: it taps a race row, builds the live room from the intent the tap queued, and
 * waits for three tabs and the group toast. Phone keeps one session cookie across its own
 * requests, so its constructor must sign in before goLive or tag run.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.storedUser;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lx.libbrary.LogUtil;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Opens a race's live room as a fan does, taps list rows, and plays other phones on the server. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Signs in on the login screen and waits for the main screen's race list. */
    public static RecyclerView signIn(String phone, String password) throws Exception {
        // Clearing the stored user first means the login screen starts empty and no session from
        // an earlier test carries over.
        storedUser(null, null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.email)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitUntil(login::isFinishing);
        // MainActivity is only looked up once login is finishing, because it is opened from the
        // login result. Three rows is the count of races the server returns.
        RecyclerView races = (RecyclerView) AppTestSupport.opened(MainActivity.class).findViewById(R.id.list);
        waitUntil(() -> races.getAdapter().getItemCount() == 3);
        return races;
    }

    /** The activity the app started last, built as Android would; the caller ends it. */
    public static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // The intent is taken off the application's queue, so each started call consumes one
        // start. A second call without a new start gets the next intent in the queue, or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building with the real intent hands its extras to the activity, and setup runs it
        // through its creation and resume steps.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Signs in, taps the race in the main screen's list and opens the live room it starts, once
     * the room has entered the race and chosen its main group.
     */
    public static ActivityController<LiveingRoomActivity> openRoom(String phone, String password, int raceRow)
            throws Exception {
        // The order is required: the race tap queues the intent that started reads next.
        tap(signIn(phone, password), raceRow);
        ActivityController<LiveingRoomActivity> room = started(LiveingRoomActivity.class);
        // Both conditions are needed. Three tabs show the race was entered, and the toast shows
        // the main group was chosen; the tests then read group state that needs both.
        waitUntil(() -> room.get().tabs.getTabCount() == 3 && ShadowToast.showedToast("切换组成功"));
        return room;
    }

    /** The row at the position, laid out on the screen. */
    public static View row(RecyclerView list, int position) {
        // A row far down has no view holder until the list scrolls to it and lays it out, so the
        // wait below can take more than one looper pass.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row: down and up on its middle. */
    public static void tap(RecyclerView list, int position) {
        // The row's left and top are relative to the list, so x and y are in the list's own
        // coordinates. For example, a row at top 300 with height 100 and width 480 gives x 240 and
        // y 350.
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the list rather than the row, so touch listeners on the list see the
        // gesture as a real finger's. The up comes 50 ms after the down, which keeps it a short
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handling posted by the touch, so the caller can
        // check its effect right after tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Another phone talking to the stand-in server: signs in and keeps its session. */
    public static final class Phone {
        /**
         * Holds only the name=value part of the last Set-Cookie header. It is sent with every
         * later request from this Phone.
         */
        private String cookie;

        public Phone(String phone, String password) throws IOException {
            // Signs in with a POST whose password is LogUtil.md5 of the given one. The session
            // cookie from the answer is kept for the calls below.
            send("/jiantv/login_by_phone.json", "phone=" + phone + "&pwd=" + LogUtil.md5(password));
        }

        public String get(String pathAndQuery) throws IOException {
            return send(pathAndQuery, null);
        }

        /** A GET, or a POST of the form when there is one. */
        private String send(String pathAndQuery, String form) throws IOException {
            // The host comes from the system property "server", so the tests only reach the server
            // when that property is set.
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("server") + pathAndQuery)
                    .openConnection();
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            // setDoOutput must come before getOutputStream, and writing the body turns the request
            // into a POST.
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test setup at once, with the path and code in
            // the message.
            if (c.getResponseCode() != 200) {
                throw new IOException(pathAndQuery + " answered " + c.getResponseCode());
            }
            if (c.getHeaderField("Set-Cookie") != null) {
                // A header such as "sid=abc; Path=/" is kept as "sid=abc". Answers that set no
                // cookie leave the session unchanged.
                cookie = c.getHeaderField("Set-Cookie").split(";")[0];
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        /** A player: signs up with the bib, goes live in its group and puts each {lon, lat} in turn. */
        public Phone goLive(String raceId, String groupId, String bib, String code, double[]... places)
                throws IOException {
            get("/jiantv/bib_sign.json?race_id=" + raceId + "&bib=" + bib + "&code=" + code);
            get("/jiantv/start_live.json?race_id=" + raceId + "&group_id=" + groupId);
            // Places are sent in order, so the last one is the player's final position. The
            // live-room test expects the marker there, with latitude and longitude swapped into
            // LatLng's order.
            for (double[] place : places) {
                get("/jiantv/put_user_location.json?lon=" + place[0] + "&lat=" + place[1]);
            }
            return this;
        }

        /** A fan: enters the race's live room and tags a clip at {lon, lat}. */
        public Phone tag(String raceId, String url, double[] place) throws IOException {
            get("/service/enter_live.json?race_id=" + raceId);
            get("/service/tag_msg.json?type=1&url=" + URLEncoder.encode(url, "UTF-8") + "&lon=" + place[0]
                    + "&lat=" + place[1]);
            // The clip URL is URL-encoded because it carries its own slashes and colon inside the
            // query.
            return this;
        }
    }
}
