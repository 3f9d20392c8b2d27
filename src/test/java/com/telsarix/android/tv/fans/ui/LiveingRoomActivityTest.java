/*
 * Checks the fan's live room end to end against the shared server: the course line, player
 * markers, ranking, tags, group choice and an unknown race. Other accounts are set up first
 * through LiveTestSupport.Phone, and the room is opened as a fan would open it. Static helpers
 * here find the map, overlays and ranking list, and SetScopeActivityTest reuses them. The last
 * test exercises LocationLoop on its own, replacing its poll with a counter.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.openRoom;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.row;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.tap;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.Group;
import com.telsarix.android.tv.fans.bean.Race;
import com.telsarix.android.tv.fans.bean.TagMessage;
import com.telsarix.android.tv.fans.track.LocationLoop;
import com.telsarix.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LiveingRoomActivityTest {

    static final String CLIP = "http://127.0.0.1/clips/summit.mp4";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // One server serves the whole class, so state written by one test, such as a running
        // player, can still be there in the next.
        server = AppTestSupport.server();
    }

    static BaiduMap map(LiveingRoomActivity room) {
        return ((MapView) room.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Returns the first Marker with that title, or null when none is on the map yet; callers poll
     * it inside waitUntil.
     */
    static Marker marker(BaiduMap map, String title) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && title.equals(((Marker) overlay).getTitle())) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    static RecyclerView ranking(LiveingRoomActivity room) {
        // The ranking list lives in the players fragment's view, so this only works after that
        // fragment has created its view.
        return (RecyclerView) room.playersFragment.getView().findViewById(R.id.list);
    }

    /** Lin Feng (13800000004) is live in the race's main group 12K, having run from the start to his second place. */
    static void linFengRuns() throws Exception {
        // Signs up with a bib and goes live in group g1003b, then reports two places. The second
        // place becomes the position the room shows.
        new LiveTestSupport.Phone("13800000004", "123456").goLive("r1003", "g1003b", "S002", "456780",
                new double[] {120.1300, 30.2400}, new double[] {120.1215, 30.2462});
    }

    @Test
    public void aRaceTapOpensItsLiveRoomWithTrackGroupsRankingAndTags() throws Exception {
        linFengRuns();
        new LiveTestSupport.Phone("13800000003", "123456").tag("r1003", CLIP, new double[] {120.1121, 30.2508});
        ActivityController<LiveingRoomActivity> controller = openRoom("13800000001", "123456", 2);
        LiveingRoomActivity room = controller.get();
        // The race has two groups, and the room preselects 12K, which is the group the player
        // above went live in.
        assertEquals(2, room.spinner.getCount());
        assertEquals("12K", ((Group) room.spinner.getSelectedItem()).getGroupName());

        BaiduMap map = map(room);
        waitUntil(() -> polyline(map) != null);
        List<LatLng> course = polyline(map).getPoints();
        // The course is the only Polyline overlay. The toast distance is the sum of the seven gaps
        // between its eight points, cut to whole metres: for example, 1234.9 becomes "1234".
        assertEquals(8, course.size());
        double metres = 0;
        for (int i = 1; i < course.size(); i++) {
            metres += DistanceUtil.getDistance(course.get(i - 1), course.get(i));
        }
        String distanceToast = "当前赛道里程为 : " + (int) metres + "米";
        waitUntil(() -> ShadowToast.showedToast(distanceToast));

        // The marker and the one-row ranking both come from the server asynchronously, so the test
        // waits for both before reading them.
        waitUntil(() -> marker(map, "Lin Feng") != null && ranking(room).getAdapter().getItemCount() == 1);
        Marker linFeng = marker(map, "Lin Feng");
        assertEquals(new LatLng(30.2462, 120.1215), linFeng.getPosition());
        assertEquals("直播(2)", room.tabs.getTabAt(0).getText().toString());
        assertEquals("排名(21)", room.tabs.getTabAt(1).getText().toString());
        View first = row(ranking(room), 0);
        assertEquals("Lin Feng", text(first, R.id.name));
        assertEquals("S002", text(first, R.id.bib));
        assertEquals("1.07", text(first, R.id.dis));

        // Tapping the ranking row must center the map on that player's marker and mark it selected
        // through its extra info.
        tap(ranking(room), 0);
        assertEquals(linFeng.getPosition(), map.getMapStatus().target);
        assertEquals(1, linFeng.getExtraInfo().getInt("isSelect"));

        // The tag marker is placed at the place the fan phone sent with the tag.
        waitUntil(() -> tagMarker(map) != null);
        assertEquals(new LatLng(30.2508, 120.1121), tagMarker(map).getPosition());
        map.performMarkerClick(tagMarker(map));
        // Clicking the tag marker asks Android to play the clip, through a VIEW intent with the
        // clip's URI and the video/mp4 type.
        Intent video = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse(CLIP), video.getData());
        assertEquals("video/mp4", video.getType());

        View tabs = room.findViewById(R.id.realtabcontent);
        // The full-screen button hides the tab content, and a second click shows it again.
        room.findViewById(R.id.fullButton).performClick();
        assertEquals(View.GONE, tabs.getVisibility());
        room.findViewById(R.id.fullButton).performClick();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Ending the activity stops anything it started, so the next test starts from a clean
        // room.
        controller.pause().stop().destroy();
    }

    static Polyline polyline(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                return (Polyline) overlay;
            }
        }
        return null;
    }

    static Marker tagMarker(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            // Only overlays whose extra info carries a serializable "tag" are tags. The URL match
            // picks the clip this class posted.
            TagMessage tag = overlay.getExtraInfo() == null ? null : (TagMessage) overlay.getExtraInfo().getSerializable("tag");
            if (tag != null && CLIP.equals(tag.getUrl())) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void theMainGroupStaysChosenAndAGroupChosenInTheSpinnerIsWatchedWhole() throws Exception {
        ActivityController<LiveingRoomActivity> controller = openRoom("13800000001", "123456", 2);
        LiveingRoomActivity room = controller.get();
        // Opening the room records g1003b as this user's scope group on the server.
        assertEquals("g1003b", server.scopeGroupOf("u1001"));

        room.spinner.setSelection(0);
        // Choosing the first spinner entry moves the scope to g1003a, and an empty scope list
        // means the whole group is watched.
        waitUntil(() -> "g1003a".equals(server.scopeGroupOf("u1001")));
        assertTrue(server.scopeOf("u1001").isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void aRaceTheServerDoesNotKnowShowsItsError() throws Exception {
        RecyclerView races = LiveTestSupport.signIn("13800000001", "123456");
        Race unknown = new Race();
        unknown.setRaceId("r404");
        // Starting the room for a race id the server does not have must show the server's error
        // toast and build no tabs.
        LiveingRoomActivity.start(races.getContext(), unknown);
        ActivityController<LiveingRoomActivity> controller = LiveTestSupport.started(LiveingRoomActivity.class);
        waitUntil(() -> "赛事不存在".equals(toastText()));
        assertEquals(0, controller.get().tabs.getTabCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void aLoopStartedAgainWhileItsStoppedThreadSleepsPollsOnOneThread() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        // The subclass counts polls instead of asking for locations, so only the loop's own
        // threading is tested.
        LocationLoop loop = new LocationLoop(RuntimeEnvironment.getApplication()) {
            @Override
            protected void getPlayerLocation() {
                polls.incrementAndGet();
            }
        };
        loop.start();
        waitUntil(() -> polls.get() == 1);
        loop.stop();
        // Starting again right after stop brings the count to 2.
        loop.start();
        waitUntil(() -> polls.get() == 2);
        Thread.sleep(5500);
        loop.stop();
        // After 5.5 s more the count must be exactly 3, one further poll. A second thread left
        // polling by the restart would push the count higher.
        assertEquals(3, polls.get());
    }
}
