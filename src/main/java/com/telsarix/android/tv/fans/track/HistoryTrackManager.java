/*
 * Fetches a time window of one entity's recorded track from the trace service and draws it on the
 * map. queryHistoryTrack fills in default times and passes the listener to the client. The caller
 * then hands the parsed result to showHistoryTrack, which keeps only successful results and copies
 * their points. drawHistoryTrack then builds the viewport, the markers and the polyline in the
 * inherited cache and calls addMarker.
 */
package com.telsarix.android.tv.fans.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;
import com.telsarix.android.tv.R;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现历史轨迹的显示
 */

public class HistoryTrackManager extends BaseTrackManager {
 
	public HistoryTrackManager(Context context, LBSTraceClient client,
			BaiduMap baiduMap) {
		super(context, client, baiduMap);
	}

	/**
	 * 查询历史轨迹
	 * 
	 * @param entityName
	 * @param startTime   开始时间，为0时取12小时前
	 * @param endTime     结束时间，为0时取当前时间
	 * @param isProcessed
	 * @param listener    轨迹监听器
	 */
	public void queryHistoryTrack(String entityName, int startTime,
			int endTime, boolean isProcessed, OnTrackListener listener) {
		// Times are in seconds since the epoch; with a current time of 1,700,000,000 a zero start
		// becomes 1,700,000,000 − 43,200 = 1,699,956,800, twelve hours earlier.
		if (startTime == 0) {
			startTime = (int) (System.currentTimeMillis() / 1000 - 12 * 60 * 60);
		}
		if (endTime == 0) {
			endTime = (int) (System.currentTimeMillis() / 1000);
		}

		int tag = 0;
		// Each call asks for at most Default_PageSize (5000) points of page pageIndex, with tag 0.
		client.queryHistoryTrack(AppConfig.serviceId, entityName, tag,
				startTime, endTime, Default_PageSize, pageIndex, listener);
	}

	/**
	 * 显示轨迹
	 * 
	 * @param historyTrackData
	 *            历史轨迹
	 */
	public void showHistoryTrack(HistoryTrackData historyTrackData) {
		LogUtil.i("showHistoryTrack;historyTrackData=="+historyTrackData);
		List<LatLng> listPoints = new ArrayList<LatLng>();

		// Only a result with status 0 is drawn; a null result or any other status leaves the map
		// and the cached overlays unchanged.
		if (null != historyTrackData && historyTrackData.getStatus() == 0) {

			if (null != historyTrackData.getListPoints()) {
				LogUtil.i("showHistoryTrack=="+historyTrackData.getListPoints());
				listPoints.addAll(historyTrackData.getListPoints());
			}

			drawHistoryTrack(listPoints, historyTrackData.distance);
		}
	}

	/**
	 * 绘制历史轨迹
	 * 
	 * @param points
	 * @param distance
	 *            轨迹长度
	 */
	private void drawHistoryTrack(final List<LatLng> points,
			final double distance) {

		// An empty result shows the escaped message as a toast and drops the cached overlays.
		if (null == points || points.size() == 0) {
			toast("\u5f53\u524d\u67e5\u8be2\u65e0\u8f68\u8ff9\u70b9");
			resetMarker();
		} else if (points.size() > 1) {
			// The last point in the list becomes the start marker and the first point becomes the
			// end marker.
			LatLng startPoint = points.get(points.size() - 1);
			LatLng endPoint = points.get(0);

			LatLng[] latlngs = Uilt.getMinMaxLoc(points);
			// The viewport is fitted only when the helper returns at least two corners; otherwise
			// msUpdate keeps its earlier value.
			if (latlngs.length >= 2) {
				LatLng ptsnw = latlngs[0];
				LatLng ptnse = latlngs[1];
				msUpdate = MapStatusUpdateFactory
						.newLatLngBounds(new LatLngBounds.Builder().include(
								ptsnw).include(ptnse).build());
			}

			View userView = LayoutInflater.from(mContext).inflate(R.layout.layout_user_mark, null);
			ImageView imgV = ButterKnife.findById(userView, R.id.thumb);
			// Both descriptors come from the same inflated thumb image, so the start and end
			// markers look alike.
			bmStart = BitmapDescriptorFactory.fromView(imgV);
			bmEnd = BitmapDescriptorFactory.fromView(imgV);

			// 起始点图层
			startMarker = new MarkerOptions().position(startPoint)
					.icon(bmStart).zIndex(9).draggable(true);
			// 终点图层
			endMarker = new MarkerOptions().position(endPoint).icon(bmEnd).zIndex(9)
					.draggable(true);
			// 路线覆盖物
			polyline = new PolylineOptions().width(PolylineWidth)
					.color(mContext.getResources().getColor(TRACE_COLOR)).points(points);

			// 添加地图图层
			addMarker();
		}
	}

}
