/*
 * Shows a race route and live player positions on a BaiduMap. queryRaceTrack asks the trace client
 * for one page of the processed history track, and the caller's OnTrackListener receives the
 * result; showRaceTrack then draws it as a polyline and moves the camera to the bounds of its
 * first and last points. Player markers are kept in topNUser by user id: updateMarker moves an
 * existing marker or creates a new one, and it also keeps the map centred on the current user.
 * selectPlayer highlights one marker and removePlayterMarker drops markers for players no longer
 * listed. Tag messages get video-icon markers whose options are cached by message id.
 */
package com.telsarix.android.tv.fans.track;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.bean.Location;
import com.telsarix.android.tv.fans.bean.Player;
import com.telsarix.android.tv.fans.bean.TagMessage;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealtimeTrackManager extends BaseTrackManager {

    /**
     * Live markers keyed by user id; addUserMarker is the only place that adds entries and
     * removePlayterMarker the only place that removes them.
     */
    private Map<String, Marker> topNUser = new HashMap<>();
    /**
     * Options for each tag message id; once an id is here, updateTagsMarker skips it, so each tag
     * is added to the map at most once.
     */
    private Map<String, MarkerOptions> tagMarker = new HashMap<>();

    /**
     * Camera update that centres on the current user's latest position; addStatus reapplies it
     * after every located player update, so the map keeps following that user.
     */
    protected MapStatusUpdate selfTarget = null;
    /**
     * Marker now highlighted; its extra info holds the "player" so its normal icon can be restored
     * when another player is picked.
     */
    Marker selectMark;

    public RealtimeTrackManager(Context context, LBSTraceClient traceClient, BaiduMap mBaiduMap) {
        super(context, traceClient, mBaiduMap);
        // Starts at page 1 with pages of 5000 points; the paging fields come from
        // BaseTrackManager.
        resetRequestIndex();
        LogUtil.debug("queryHistoryTrack === " + pageIndex + "    初始化 RealtimeTrackManager");

    }


    /**
     * With isLoadmore the next page is requested, otherwise paging restarts, e.g. a first call
     * with false asks for page 1 and a following call with true asks for page 2.
     */
    public void queryRaceTrack(String entityName, int startTime, int endTime, boolean isLoadmore, OnTrackListener mTrackListener) {

        if (isLoadmore) {
            LogUtil.debug("queryHistoryTrack  pageIndex 前 === " + pageIndex);
            pageIndex++;
            LogUtil.debug("queryHistoryTrack  pageIndex 后 === " + pageIndex);
        } else {
            resetRequestIndex();
        }

        LogUtil.debug("queryHistoryTrack === " + pageIndex + "   isLoadMore=" + isLoadmore);
        queryHistoryTrack(entityName, startTime, endTime, Default_PageSize, pageIndex, mTrackListener);
    }


    private void queryHistoryTrack(String entityName, int startTime, int endTime, int pageSize, int pageIndex, OnTrackListener mTrackListener) {

        // A zero start means the last 12 hours: now in seconds minus 43200.
        if (startTime == 0)
            startTime = (int) ((System.currentTimeMillis() / 1000 - 12 * 60 * 60));
        if (endTime == 0)
            endTime = (int) (System.currentTimeMillis() / 1000);
        // The call is asynchronous and its result goes to the listener, not to this method.
        client.queryProcessedHistoryTrack(AppConfig.serviceId, entityName, 0, 0, startTime, endTime, pageSize, pageIndex, mTrackListener);
    }

    public void showRaceTrack(HistoryTrackData data) {
        LogUtil.debug("showRaceTrack;historyTrackData=" + data);
        List<LatLng> points = new ArrayList<LatLng>();
        // Only status 0 is drawn; a null point list still reaches drawRaceTrack as an empty list,
        // which shows the "empty track" toast and resets markers.
        if (data != null && data.getStatus() == 0) {
            if (data.getListPoints() != null) {
                points.addAll(data.getListPoints());
            }
            drawRaceTrack(points, data.distance);
        }
    }


    public void updateUserLocation(Player player, boolean isSelf) {
        updateMarker(player, isSelf);
    }

    public void selectPlayer(Player player) {
        // Restores the normal icon of the previously selected marker, using the player stored in
        // its extra info.
        if (selectMark != null) {
            resetMarkIco((Player) selectMark.getExtraInfo().getSerializable("player"));
        }
        if (player != null) {
            // If this player has no marker, selectMark becomes null and the next call has nothing
            // to restore.
            selectMark = topNUser.get(player.getUserId());
            if (selectMark != null) {
                // Centres on the marker without changing zoom, raises it above the others and
                // gives it the self-style icon as its highlight.
                MapStatus mapStatus = new MapStatus.Builder().target(selectMark.getPosition()).build();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                selectMark.setToTop();
                selectMark.setIcon(getMarkIco(player, true));
                updateSelect(selectMark, true);
            }
        }
    }

    public void resetMarkIco(Player player) {
        if (selectMark != null) {
            selectMark.setIcon(getMarkIco(player, false));
        }
    }


    private List<LatLng> realTimePointList = new ArrayList<>();


    /**
     * Returns the existing marker when one was moved; for a new marker or a player without a
     * location it returns null.
     */
    private Marker updateMarker(Player player, boolean isSelf) {
        Marker marker = null;
        Location location = player.getLocation();
        String userId = player.getUserId();
        if (location != null) {
            LatLng point = new LatLng(location.getLat(), location.getLon());
            if (topNUser.containsKey(userId)) {
                marker = topNUser.get(userId);
                marker.setPosition(point);
                // A known self marker only changes the camera target, keeping the user's zoom;
                // zoom 18 is set only when the self marker is first created.
                if (isSelf)
                    selfTarget = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).build());
            } else {
                BitmapDescriptor bitmap = getMarkIco(player, isSelf);
                if (isSelf)
                    selfTarget = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(18).build());
                MarkerOptions options =
                        new MarkerOptions().position(point).icon(bitmap).zIndex(9).anchor(0.5f, 0.5f).draggable(true);

                options.title(player.getUserName());

                // addUserMarker stores the new marker in topNUser, which lets the next line find
                // it by user id.
                addUserMarker(player, options);
                setExtraInfo(topNUser.get(userId), player);
            }

            // Runs after updates of any player, not only the current user; it does nothing until
            // the current user has a location.
            addStatus();
        }

        return marker;
    }

    /**
     * Every new marker starts unselected (flag 0) and carries the player it was drawn for.
     */
    private void setExtraInfo(Marker marker, Player player) {
        if (marker != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("player", player);
            bundle.putInt("isSelect", 0);
            marker.setExtraInfo(bundle);
        }
    }


    /**
     * A flag above 0 means selected; a null marker, a missing bundle or a missing key all give
     * false.
     */
    private boolean isSelect(Marker marker) {
        boolean ret = false;

        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            if (bundle != null) {
                int isSelect = bundle.getInt("isSelect", 0);
                ret = isSelect > 0;
            }
        }
        return ret;
    }


    private void updateSelect(Marker marker, boolean isSelect) {
        if (marker != null) {
            Bundle bundle = marker.getExtraInfo();
            LogUtil.debug("updateSelect   bundle=" + bundle);
            if (bundle != null) {
                bundle.putInt("isSelect", isSelect ? 1 : 0);
                marker.setExtraInfo(bundle);

            }
        }
    }

    /**
     * Inflates a fresh layout on each call and renders it to a bitmap; the self style shows the
     * user name on a tinted background, others show their bib.
     */
    private BitmapDescriptor getMarkIco(Player player, boolean isSelf) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_user_mark, null);
        ImageView mIcon=ButterKnife.findById(view,R.id.thumb);
        TextView mBib=ButterKnife.findById(view,R.id.title);

        if (isSelf) {
            mIcon.setBackgroundResource(R.mipmap.ico_myself);
            mBib.setBackgroundResource(R.color.half_main_color);
            mBib.setText("" + player.getUserName());
        } else {
            mIcon.setBackgroundResource(R.mipmap.ico_others);
            mBib.setText("" + player.getUserBib());
        }
        return BitmapDescriptorFactory.fromView(view);

    }

    private void addStatus() {
        if (selfTarget != null) {
            mBaiduMap.setMapStatus(selfTarget);
        }
    }

    /**
     * Each pending item is cleared after use so a repeated call cannot apply the camera again or
     * add a second copy of the polyline.
     */
    private void addPolyLine() {
        if (msUpdate != null) {
            mBaiduMap.setMapStatus(msUpdate);
            msUpdate = null;
        }

        if (polyline != null) {
            mBaiduMap.addOverlay(polyline);
            polyline = null;
        }
    }

    /**
     * A null or empty list removes every marker; otherwise markers whose id is not in the new list
     * are removed, and new players get no marker here.
     */
    public void removePlayterMarker(ArrayList<Player> tempList) {
        if (tempList == null || tempList.isEmpty()) {
            for (Map.Entry<String, Marker> entry : topNUser.entrySet()) {
                entry.getValue().remove();
            }
            topNUser.clear();

        } else {
            Map<String, Player> newList = new HashMap<>();
            for (Player p : tempList) {
                newList.put(p.getUserId(), p);
            }

            // Ids are collected and removed after the loop because removing from topNUser while
            // iterating its entrySet would throw ConcurrentModificationException.
            List<String> needRemove = new ArrayList<>();
            for (Map.Entry<String, Marker> entry : topNUser.entrySet()) {
                if (!newList.containsKey(entry.getKey())) {
                    entry.getValue().remove();
                    needRemove.add(entry.getKey());
                }
            }

            for (String id : needRemove) {
                topNUser.remove(id);
            }
        }

    }

    private void addUserMarker(Player player, MarkerOptions markerOptions) {
        if (markerOptions != null) {
            Marker marker = (Marker) (mBaiduMap.addOverlay(markerOptions));
            topNUser.put(player.getUserId(), marker);
        }
    }

    private void drawRaceTrack(List<LatLng> points, double distance) {
        // With a single point neither the track nor a toast is shown; with two or more points the
        // bounds use only the first and last points, so middle points can lie outside the view.
        if (points == null || points.size() == 0) {
            toast("当前赛道数据为空！");
            resetMarker();

            return;
        } else if (points.size() > 1) {

            LatLng startPoint = points.get(0);
            LatLng lastPoint = points.get(points.size() - 1);

            msUpdate = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(startPoint).include(lastPoint).build());
            polyline = new PolylineOptions().width(PolylineWidth).color(mContext.getResources().getColor(R.color.trace_color)).points(points);
            addPolyLine();

            // The distance is cut to whole metres, e.g. 1234.9 is shown as 1234.
            toast("当前赛道里程为 : " + (int) distance + "米");
        }


    }


    protected void resetRequestIndex() {
        Default_PageSize = 5000;
        pageIndex = 1;
    }


    public void updateTagsMarker(ArrayList<TagMessage> taglist) {
        // Messages whose id is already cached are skipped, so a tag that moves keeps its first
        // position on the map.
        for (TagMessage tagMessage : taglist) {
            String tId = tagMessage.getMsgId();


            if (!tagMarker.containsKey(tId)) {
                MarkerOptions markerOptions = getTagMarkers(tagMessage, false);
                addTagMarker(markerOptions);
            }

        }
    }



    private Overlay addTagMarker(MarkerOptions markerOptions) {
        Overlay overlay = null;
        if (markerOptions != null) {
            overlay = mBaiduMap.addOverlay(markerOptions);

        }
        return overlay;
    }

    /**
     * A cached id gets its stored options moved to the new point; the tag message is attached
     * under "tag" in both cases.
     */
    private MarkerOptions getTagMarkers(TagMessage tagMsg, boolean needUpdate) {
        MarkerOptions markerOptions = null;
        if (tagMsg != null) {
            String msgId = tagMsg.getMsgId();
            LatLng point = new LatLng(tagMsg.getLatitude(), tagMsg.getLongitude());
            if (tagMarker.containsKey(msgId)) {
                markerOptions = tagMarker.get(msgId);
                markerOptions.position(point);
            } else {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ico_video);

                markerOptions =
                        new MarkerOptions().position(point).icon(bitmap).zIndex(9).anchor(0.5f, 0.5f).draggable(true);

                tagMarker.put(msgId, markerOptions);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("tag", tagMsg);
            markerOptions.extraInfo(bundle);

        }
        return markerOptions;
    }

}
