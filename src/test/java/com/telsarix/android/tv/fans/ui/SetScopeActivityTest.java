/*
 * Checks the screen that picks which players of the room's group a fan follows. openScope opens
 * the live room, clicks its userList menu item and builds the activity from the queued intent,
 * then waits for the group's 21 players. The tests tap rows, scroll for more, feed the response
 * listener directly, confirm through the sure menu item and search by bib. Each test ends the room
 * it opened.
 */
package com.telsarix.android.tv.fans.ui;

import static com.telsarix.android.tv.AppTestSupport.toastText;
import static com.telsarix.android.tv.AppTestSupport.waitUntil;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.openRoom;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.row;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.tap;
import static com.telsarix.android.tv.fans.ui.LiveTestSupport.text;
import static com.telsarix.android.tv.fans.ui.LiveingRoomActivityTest.map;
import static com.telsarix.android.tv.fans.ui.LiveingRoomActivityTest.marker;
import static com.telsarix.android.tv.fans.ui.LiveingRoomActivityTest.ranking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.telsarix.android.tv.AppTestSupport;
import com.telsarix.android.tv.R;
import com.telsarix.server.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetScopeActivityTest {

    private static StandInServer server;
    private ActivityController<LiveingRoomActivity> room;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /** The live room of Mountain Trail 30K, its menu opens the main group 12K's 21 players. */
    private SetScopeActivity openScope() throws Exception {
        room = openRoom("13800000001", "123456", 2);
        // The menu click only queues the intent, so the scope screen is built from the
        // application's next started activity.
        shadowOf(room.get()).clickMenuItem(R.id.userList);
        SetScopeActivity scope = Robolectric.buildActivity(SetScopeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The 21 players are the main group's, the same count the room's ranking tab shows.
        waitUntil(() -> scope.adapter.getDataSize() == 21);
        return scope;
    }

    private static RecyclerView list(SetScopeActivity scope) {
        // Taps and layout need the inner RecyclerView, not the UltimateRecyclerView wrapper.
        return ((UltimateRecyclerView) scope.findViewById(R.id.list)).mRecyclerView;
    }

    @Test
    public void aTapTogglesOnceAndTheChoiceStaysWithinOneAndTwenty() throws Exception {
        SetScopeActivity scope = openScope();
        tap(list(scope), 0);
        assertEquals(1, scope.getSelectedCount());
        // A second tap would drop the choice to zero, so it is refused with a toast and the count
        // stays at 1.
        tap(list(scope), 0);
        assertEquals("至少需要选择1人", toastText());
        assertEquals(1, scope.getSelectedCount());
        // Rows 1 to 19 add 19 players to the one already chosen, making 20. Row 20 would be the
        // 21st and is refused.
        for (int i = 1; i < 20; i++) {
            tap(list(scope), i);
        }
        assertEquals(20, scope.getSelectedCount());
        tap(list(scope), 20);
        assertEquals("最多允许选择20人", toastText());
        assertEquals(20, scope.getSelectedCount());
        room.pause().stop().destroy();
    }

    @Test
    public void anEmptyLastPageKeepsThePlayersShownAndAGroupWithoutPlayersShowsTheEmptyView() throws Exception {
        SetScopeActivity scope = openScope();
        UltimateRecyclerView view = (UltimateRecyclerView) scope.findViewById(R.id.list);
        // Laying out the first row is needed before scrolling can reach the end of the list.
        row(view.mRecyclerView, 0);
        // Scrolling far past the end triggers a load-more. The answer is an empty last page, which
        // must keep all 21 players and leave the list visible.
        view.mRecyclerView.scrollBy(0, 100000);
        waitUntil(() -> scope.loadingMore && !view.mSwipeRefreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, view.mSwipeRefreshLayout.getVisibility());
        assertEquals(21, view.mRecyclerView.getAdapter().getItemCount());
        // a refresh that the server answers with no player
        scope.loadingMore = false;
        new SetScopePlayersResponseListener(scope).onResponse("[]");
        // A refresh with no players hides the refresh layout, which leaves the empty view showing.
        waitUntil(() -> view.mSwipeRefreshLayout.getVisibility() == View.GONE);
        room.pause().stop().destroy();
    }

    @Test
    public void sureStoresTheChosenPlayersAndTheRoomFollows() throws Exception {
        // A live player is set up first, so the room's ranking has one row to lose.
        LiveingRoomActivityTest.linFengRuns();
        SetScopeActivity scope = openScope();
        waitUntil(() -> ranking(room.get()).getAdapter().getItemCount() == 1);
        tap(list(scope), 0);
        shadowOf(scope).clickMenuItem(R.id.sure);
        waitUntil(() -> ShadowToast.showedToast("设置成功"));
        assertEquals("g1003b", server.scopeGroupOf("u1001"));
        // The server stores the main group and the single chosen id. The room then drops the
        // running player's marker and ranking row, which shows he is outside the new scope.
        assertEquals(Collections.singletonList("p3005"), server.scopeOf("u1001"));
        assertNull(marker(map(room.get()), "Lin Feng"));
        waitUntil(() -> ranking(room.get()).getAdapter().getItemCount() == 0);
        room.pause().stop().destroy();
    }

    @Test
    public void aSearchFindsAPlayerByBibAndATapThereChoosesHim() throws Exception {
        SetScopeActivity scope = openScope();
        // Opening the search view is what creates searchFragment, so the test waits for its view
        // before typing.
        scope.searchView.setIconified(false);
        waitUntil(() -> scope.searchFragment != null && scope.searchFragment.getView() != null);
        // The query is lower case, yet it finds bib "S007", so the bib match ignores case.
        scope.searchView.setQuery("s007", true);
        RecyclerView found = (RecyclerView) scope.searchFragment.getView().findViewById(R.id.list);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("选手07", text(row(found, 0), R.id.name));
        // A tap in the search results chooses the player on the scope screen itself.
        tap(found, 0);
        assertEquals("S007", scope.getSelectedPlayers().get(0).getUserBib());
        room.pause().stop().destroy();
    }
}
