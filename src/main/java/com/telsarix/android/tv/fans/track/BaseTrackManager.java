/*
 * Base for map track displays that holds the shared trace client, map and context. Subclasses fill
 * the cached overlays (map status, start and end markers, polyline) and then call addMarker to
 * push them onto the map, while resetMarker clears that cache. Toast messages are posted to the
 * main looper so they can be raised from any thread.
 */
package com.telsarix.android.tv.fans.track;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.trace.LBSTraceClient;
import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;

/**
 * 实现轨迹的显示
 * 
 * @ClassName: BaseTrackManager
 * @Description: 轨迹的显示的相关配置及内容
 */
public abstract class BaseTrackManager {
	public static final int BEFAULT_REFRESH_TIME = 3000;

	/**
	 * Line width given to the polyline built by subclasses.
	 */
	protected int PolylineWidth = 18;

	protected static final int TRACE_COLOR = R.color.trace_color;

	protected Context mContext;

	protected LBSTraceClient client;

	protected BaiduMap mBaiduMap;

	public BaseTrackManager(Context context, LBSTraceClient client,
			BaiduMap baiduMap) {
		super();
		mContext = context;
		this.client = client;
		this.mBaiduMap = baiduMap;
	}

	/* 每页查询的轨迹点数 */
	public static int Default_PageSize = 5 * 1000;
	/**
	 * Page number sent with each history query; it starts at the first page, and nothing shown
	 * here changes it.
	 */
	public int pageIndex = 1;

	protected BitmapDescriptor realtimeBitmap,bmStart,bmEnd;

	/**
	 * Viewport update fitted to the track's bounds; null means addMarker leaves the camera where
	 * it is.
	 */
	protected MapStatusUpdate msUpdate = null;

	/* 起始点图层，轨迹终点图层 */
	protected MarkerOptions startMarker = null, endMarker = null;

	/* 轨迹图层 */
	protected PolylineOptions polyline = null;

	/**
	 * 地图上添加覆盖物、轨迹及轨迹的显示区域
	 */
	protected void addMarker() {

		LogUtil.i("addMarker;mBaiduMap=" + mBaiduMap + ";msUpdate=" + msUpdate
				+ ";startMarker=" + startMarker + ";endMarker=" + endMarker);
		// Each overlay is optional, so each is checked on its own; a subclass may set only some of
		// them before calling addMarker.
		if (msUpdate != null) {
			/* 轨迹显示的区域 */
			mBaiduMap.setMapStatus(msUpdate);
		}

		if (startMarker != null) {
			/* 添加起始覆盖物 */
			mBaiduMap.addOverlay(startMarker);
		}

		if (endMarker != null) {
			/* 添加终点覆盖物 */
			mBaiduMap.addOverlay(endMarker);
		}
		if (polyline != null) {
			/* 添加覆盖物 */
			mBaiduMap.addOverlay(polyline);
		}
	}

	/**
	 * Track answers come on the trace client's thread, so the toast is shown on the main thread.
	 */
	protected void toast(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 地图重置缓存的数据显示
	 */
	protected void resetMarker() {
		// Clears only the cached options, so later addMarker calls add nothing; overlays already
		// on the map are not removed here.
		msUpdate = null;
		startMarker = null;
		endMarker = null;
		polyline = null;
	}

	/**
	 * Renders a view that is not attached to a window into a bitmap. Measuring with UNSPECIFIED
	 * specs lets the view take its natural size, and layout at that size is needed before the
	 * drawing cache can be built.
	 */
	private Bitmap getViewBitmap(View addViewContent) {

		addViewContent.setDrawingCacheEnabled(true);

		addViewContent.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
				addViewContent.getMeasuredHeight());

		addViewContent.buildDrawingCache();
		Bitmap cacheBitmap = addViewContent.getDrawingCache();
		// Returns a bitmap made from the cache rather than the view's own cache object.
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		return bitmap;

	}
}
