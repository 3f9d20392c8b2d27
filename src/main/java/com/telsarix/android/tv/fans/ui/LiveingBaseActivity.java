/*
 * Base live-race screen that sets up the Baidu map, the trace client, a RealtimeTrackManager and a
 * polling LocationLoop, while subclasses supply the content view, the profile and the event
 * handlers. onCreate initialises the SDK, inflates and binds views, then builds the map and track
 * manager. A subclass calls loadProfile to request the race track; the result comes back through
 * LiveingHistoryTrackListener. onResume builds and starts a new loop each time and onPause stops
 * it. Player list and location updates are passed on to the track manager, which owns the markers.
 */
package com.telsarix.android.tv.fans.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.FansLiveProfile;
import com.telsarix.android.tv.fans.bean.Location;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.bean.RaceTrack;
import com.telsarix.android.tv.fans.bean.Util;
import com.telsarix.android.tv.fans.bean.wrapper.LocsWrapper;
import com.telsarix.android.tv.fans.track.HistoryTrackData;
import com.telsarix.android.tv.fans.track.LocationLoop;
import com.telsarix.android.tv.fans.track.RealtimeTrackManager;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.ui.BaseActivity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class LiveingBaseActivity extends BaseActivity {
    protected Toolbar toolbar;
    protected MapView mapView;
    protected LBSTraceClient traceClient = null;
    protected LocationLoop mLocLoop;
    protected OnTrackListener mTrackListener;
    protected BaiduMap baiduMap = null;
    protected RealtimeTrackManager trackManager;
    protected FansLiveProfile fansLiveProfile;

    ViewGroup contentGroup;
    Button fullScreenButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the layout holds a MapView and the Baidu SDK
        // requires initialisation before one is created.
        SDKInitializer.initialize(getApplicationContext());

        View view = createContentView();
        setContentView(view);
        // Passing false does nothing, so polling first starts in onResume; mLocLoop is still null
        // at this point.
        startLocationLoop(false);
        initViews(view);
        // Runs after initViews because it reads mapView.
        initMap();

    }



    /**
     * getProfile must return a non-null profile here, because loadRaceTrack reads its race track
     * without a null check.
     */
    public void loadProfile() {
        fansLiveProfile = getProfile();
        loadRaceTrack(false);
    }


    /**
     * Stops polling; the trace client lives until onDestroy, as the track manager keeps it. onResume
     * builds a new LocationLoop each time rather than restarting the old one.
     */
    @Override
    public void onPause() {

        mapView.onPause();
        mLocLoop.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        // The new loop gets fresh location and tag callbacks before it is started.
        initLocationLoop();
        startLocationLoop(true);
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Releases the trace client and map view, then drops references so later callbacks find
        // trackManager null.
        super.onDestroy();
        ButterKnife.unbind(this);
        if (traceClient != null)
            traceClient.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = null;
        baiduMap = null;
        trackManager = null;

        finish();
    }



    protected void initViews(View view) {

        toolbar =(Toolbar)ButterKnife.findById(view,R.id.toolbar);
        mapView = (MapView)ButterKnife.findById(view,R.id.mapView);
        contentGroup = (ViewGroup)ButterKnife.findById(view,R.id.realtabcontent);
        fullScreenButton =(Button)ButterKnife.findById(view,R.id.fullButton);


        toolbar.setTitle("直播");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        fullScreenButton.setOnClickListener(new LiveingFullscreenToggleListener(this));

    }


    private void initLocationLoop() {

        mLocLoop = new LocationLoop(this);
        mLocLoop.setOnLocaltionCallback(new LiveingLocationCallback(this));
        mLocLoop.setOnTagMesgCallback(new LiveingTagMessageCallback(this));
    }

    public void startLocationLoop(boolean isStart) {
        if (isStart) {
            mLocLoop.start();
        }

    }


    /**
     * Ignored until a profile is loaded; a null or empty list clears every player marker.
     */
    public void updatePlayers(ArrayList<Player> tempList){
        if(fansLiveProfile!=null){
            fansLiveProfile.setPlayers(tempList);
            trackManager.removePlayterMarker(tempList);

        }
    }

        /**
         * Sets each matched location on its player and returns matched players in location order;
         * players without a location are left out, and a player matched by two locations appears
         * twice.
         */
        public List<Player> matchPlayerLocations(List<Player> players, List<Location> locations) {
        List<Player> res=new ArrayList<>();
        if (players != null && locations != null) {

            for (Location location : locations) {
                for (Player player : players) {
                    if(player.getUserId().equals(location.getUid())){
                        player.setLocation(location);
                        res.add(player);

                    }

                }
            }


        }
        return res;
    }



    protected abstract void onPlayersUpdated(ArrayList<Player> tempList);

    protected abstract void onLocationsReceived(LocsWrapper locations);

    /**
     * The current time is formatted and parsed with the same Util format, so it has that format's
     * precision; both ends count as inside, and a parse error gives false.
     */
    public boolean isWithinTimeRange(String start, String end) {
        boolean reslt = false;
        try {
            Date startTime = Util.stringToTime(start);
            Date endTime = Util.stringToTime(end);

            Date cutTime = Util.stringToTime(Util.timeToString(Calendar.getInstance().getTime()));
            reslt = cutTime.getTime() >= startTime.getTime() && cutTime.getTime() <= endTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reslt;
    }


    protected void initMap() {
        baiduMap = mapView.getMap();
        traceClient = new LBSTraceClient(getApplicationContext());
        mapView.showZoomControls(false);

        // The track manager is created only once, even if initMap runs again.
        if (trackManager == null) {
            trackManager = new RealtimeTrackManager(this, traceClient, baiduMap);
        }

        baiduMap.setOnMarkerClickListener(new LiveingMarkerClickListener(this));
        initTrackListener();

    }


    protected void initTrackListener() {
        mTrackListener = new LiveingHistoryTrackListener(this);
    }



    protected void loadRaceTrack(boolean isLoadmore) {
        RaceTrack rt = fansLiveProfile.getRaceTrack();
        if (rt != null)
            queryHistoryTrack(rt, isLoadmore);

    }

    /**
     * Times are converted through strings to int, so a non-numeric value throws
     * NumberFormatException; the entity name is read from the profile's race track.
     */
    protected void queryHistoryTrack(RaceTrack tr, boolean isLoadmore) {
        LogUtil.debug("queryHistoryTrack ;mapId=" + tr);
        if (trackManager != null && tr != null) {
            int startTime = Integer.parseInt(tr.getStartTime() + "");
            int endTime = Integer.parseInt(tr.getEndTime() + "");

            String entityName = fansLiveProfile.getRaceTrack().getEntity() + "";
            trackManager.queryRaceTrack(entityName, startTime, endTime, isLoadmore, mTrackListener);
        }
    }

    protected void showRaceTrack(HistoryTrackData data) {
        if (trackManager != null) {
            trackManager.showRaceTrack(data);
        }
    }


    public void selectPlayer(Player player) {
        trackManager.selectPlayer(player);
    }

    /**
     * Every player is drawn as someone else; subclasses override this to mark the current user.
     */
    protected void updateUserLocations(ArrayList<Player> players) {
        if(trackManager!=null){
                for(Player player:players){
                    trackManager.updateUserLocation(player, false);
                }
        }
    }

    protected abstract FansLiveProfile getProfile();

    protected abstract View createContentView();

    protected abstract void onChatEvent(String text);

    protected abstract void onTagMessage(String msg);


}
