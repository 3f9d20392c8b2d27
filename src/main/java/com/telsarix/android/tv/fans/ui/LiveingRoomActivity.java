/*
 * Runs the live room for one race. onCreate reads the Race from the intent and asks the server to
 * enter the live room. The answer arrives in handleUiMessage as what 107, carrying a
 * FansLiveProfile, and that message stores the profile and builds the tabs, fragments, group
 * spinner and location manager. Afterwards, callbacks such as onPlayersUpdated,
 * onLocationsReceived and the event-bus handlers update that UI. A sent video message is uploaded
 * together with the last known location.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSpinner;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.event.EventMessageSend;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.adapter.GroupNameAdapter;
import com.telsarix.android.tv.fans.adapter.TabPagerAdapter;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Group;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.bean.Race;
import com.telsarix.android.tv.fans.bean.wrapper.LocsWrapper;
import com.telsarix.android.tv.fans.event.ActivityForResult;
import com.telsarix.android.tv.fans.track.LocationManager;
import com.telsarix.android.tv.fans.ui.fragment.ChatFragment;
import com.telsarix.android.tv.fans.ui.fragment.CompetitionFragment;
import com.telsarix.android.tv.fans.ui.fragment.PlayersFragment;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.view.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveingRoomActivity extends LiveingBaseActivity {

    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private Race               race;
    private FansLiveProfile    profile;
    AppCompatSpinner         spinner;
    GroupNameAdapter adapter;
    /**
     * These three fragments, like spinner and adapter above, stay null until message 107 runs
     * initUi, so any code that uses them depends on the profile having loaded first.
     */
    ChatFragment liveFragment;
    PlayersFragment                       playersFragment;
    CompetitionFragment competitionFragment;

    /**
     * Chosen in showGroups and read by the user-list menu item; it stays null until groups arrive.
     */
    Group selectedGroup;
    LocationManager locationManager;

    public static void start(Context context, Race race) {
        Intent intent = new Intent(context, LiveingRoomActivity.class);
        // getIntentData reads this same key and onCreate depends on it, so the activity should be
        // opened through this method.
        intent.putExtra("INTENT_DATA", race);
        context.startActivity(intent);
    }

    private void getIntentData(Intent intent) {
        race = (Race) intent.getSerializableExtra("INTENT_DATA");
        LogUtil.logDebug("getIntentData=" + race);
    }

    @Override protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_liveing_room, null);
    }

    @Override protected FansLiveProfile getProfile() {
        return profile;
    }

    @Override protected void onPlayersUpdated(ArrayList<Player> players) {
        playersFragment.setPlayers(players);
    }

    @Override protected void onLocationsReceived(LocsWrapper locations) {
        if (locations != null) {
            updateTabTitles(locations);
        }
    }

    @Override protected void onChatEvent(String eventDesc) {
        // The description is ignored; runOnUiThread runs the toast runnable on the UI thread
        // whichever thread calls this.
        runOnUiThread(new RaceDataLoadErrorToast(this));
    }

    @Override protected void onTagMessage(String message) {

    }

    @Override public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case 107:
                profile = (FansLiveProfile) msg.getData().getSerializable(KEY_DATA);
                // Order matters: profile must be set before initUi because initTabs reads it, and
                // initUi must run before showGroups because showGroups uses the spinner and
                // adapter that initSpinner creates.
                loadProfile();
                initUi();
                showGroups(profile.getGroups());
                break;
            case 102:
                // What 102 shows the server's error text from KEY_ERROR_MSG as a short warning
                // toast; any other what value is ignored.
                MyToast.makeText(this, MyToast.TYPE_WARN, msg.getData().getString(KEY_ERROR_MSG), MyToast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // race is read before super.onCreate and used at the end of this method; without the
        // INTENT_DATA extra it stays null and getRaceId throws.
        getIntentData(getIntent());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        loadProfile(race.getRaceId());
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocLoop != null) {
            mLocLoop.stop();
        }
        if (locationManager != null) {
            locationManager.onStop();
        }
        EventBus.getDefault().unregister(this);
        finish();
    }

    public void onEvent(ActivityForResult arg) {
        switch (arg.getResultCode()) {
            case 100:
                ArrayList<Player> players
                        = (ArrayList<Player>) arg.getIntent().getSerializableExtra("players");
                // Only result code 100 is handled, and only when the intent actually carries a
                // players list.
                if (players != null) {
                    updatePlayers(players);
                }
                break;
        }
    }

    public void onEvent(EventMessageSend event) {
        LogUtil.logInfo("开始上传视频地址");
        BDLocation location = locationManager.getLastLocation();
        EMMessage emMessage = event.getMessage();
        // Uploads only when the sent message has a video body and a location is known.
        // locationManager is set in initUi, so this handler relies on the profile having loaded.
        if (emMessage != null && location != null && emMessage.getBody() instanceof EMVideoMessageBody) {
            uploadVideo(((EMVideoMessageBody) emMessage.getBody()).getRemoteUrl(), 1, location.getLatitude(),
                    location.getLongitude());
        }
    }

    private void initUi() {
        initTabs();
        initSpinner();
        locationManager = LocationManager.getInstance();
        locationManager.init(this);
    }

    private void initSpinner() {
        spinner = new AppCompatSpinner(this);
        adapter = new GroupNameAdapter(this);
        toolbar.addView(spinner, 0);
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new GroupSelectListener(this));
    }

    private void showGroups(ArrayList<Group> groups) {
        if (groups != null) {
            // There is no break, so when several groups are main the last one wins; for example,
            // with A, B(main) and C(main) the selection is C.
            for (Group g : groups) {
                if (g.getMain() == Group.IS_MAIN_TRUE) {
                    selectedGroup = g;
                }
            }
            // With no main group the first group is used; an empty list leaves selectedGroup as it
            // was.
            if (selectedGroup == null && !groups.isEmpty()) {
                selectedGroup = groups.get(0);
            }
            adapter.setItems(groups);
            spinner.setAdapter(adapter);
            spinner.setSelection(groups.indexOf(selectedGroup), false);
        }
    }

    private void initTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.liveing));
        titles.add(getResources().getString(R.string.gpsRack));
        titles.add(getResources().getString(R.string.comptition));

        // Tabs, titles and fragments share one order (chat, players, competition), and
        // updateTabTitles depends on chat being at index 0 and players at index 1.
        tabs.addTab(tabs.newTab().setText(titles.get(0)));
        tabs.addTab(tabs.newTab().setText(titles.get(1)));
        tabs.addTab(tabs.newTab().setText(titles.get(2)));

        List<Fragment> fragments = new ArrayList<>();
        liveFragment = ChatFragment.newChatRoom(profile.getRaceConv().getConvId());
        playersFragment = PlayersFragment.newInstance(profile);
        competitionFragment = CompetitionFragment.newInstance(profile);
        fragments.add(liveFragment);
        fragments.add(playersFragment);
        fragments.add(competitionFragment);

        TabPagerAdapter pagerAdapter =
                new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // A limit of 2 keeps both other pages alive from any position, so none of the three
        // fragments is destroyed while swiping.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);
    }

    public void updateTabTitles(LocsWrapper locations) {
        // The count check guards getTabAt(1); before initTabs there are no tabs and nothing is
        // renamed.
        if (tabs != null && tabs.getTabCount() > 1) {
            TabLayout.Tab live = tabs.getTabAt(0);
            TabLayout.Tab groupPlayer = tabs.getTabAt(1);
            // Appends the count in brackets, so 12 race fans make the first tab read the liveing
            // title followed by (12).
            live.setText(
                    getResources().getString(R.string.liveing) + "(" + locations.getRaceFans() + ")");
            groupPlayer.setText(getResources().getString(R.string.gpsRack)
                    + "(" + locations.getGroupPlayers() + ")");
        }
    }

    // region  ----- toolbar menu ------
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_list, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.userList) {
            // Opens scope settings only when a group is chosen and otherwise warns with a toast;
            // either way the item counts as handled.
            if (selectedGroup != null) {
                SetScopeActivity.start(this, selectedGroup);
            } else {
                Toast.makeText(this, "请至少选择一个分组", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    // endregion

    // region  ----- net -----
    private void loadProfile(String raceId) {
        showLoading();
        // showLoading runs first, then enterLive sends the race id along with listeners that hold
        // this activity for the result.
        ServerApi.enterLive(raceId,
                new ProfileResponseListener(this),
                new RoomErrorListener(this));
    }

    final void requestGroupData(String groupId) {
        showLoading();
        ServerApi.setScope(groupId, null,
                new PlayersResponseListener(this),
                new FallbackErrorListener(this));
    }

    private void uploadVideo(String url, final int sendTo, double latitude,
            double longitude) {
        // postTagMessage takes longitude before latitude, the reverse of this method's parameters,
        // so the two are swapped in this call; results go to NoopResponseListener and
        // NoopErrorListener.
        ServerApi.postTagMessage(sendTo, url, longitude, latitude,
                new NoopResponseListener(this),
                new NoopErrorListener(this));
    }
    // endregion
}
