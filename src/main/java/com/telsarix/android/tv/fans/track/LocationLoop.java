/*
 * Polls the server on a background thread every five seconds for player locations and tag messages
 * while it is running and not paused. Each JSON reply is parsed and location coordinates are
 * converted in place. The result is then wrapped in a Message with what 101, and arg1 tells
 * locations from tags. The Handler delivers it to updateUI, which routes it to the matching
 * callback. The volatile flags isRuning and isPause and the worker reference are the state shared
 * between the caller's thread and the polling thread.
 */
package com.telsarix.android.tv.fans.track;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.google.gson.reflect.TypeToken;
import com.telsarix.android.tv.fans.api2.ServerApi;
import com.telsarix.android.tv.fans.bean.Location;
import com.telsarix.android.tv.fans.bean.TagMessage;
import com.telsarix.android.tv.fans.bean.wrapper.LocsWrapper;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationLoop implements Runnable {

	public static interface OnLocaltionCallback {

		public void success(LocsWrapper wrapper);

		public void fail();
	}

	OnLocaltionCallback pListener;

	public void setOnLocaltionCallback(OnLocaltionCallback pListener) {
		this.pListener = pListener;
	}

	public static interface OnTagMesgCallback {

		public void success(ArrayList<TagMessage> tagMessages);

		public void fail();
	}

	OnTagMesgCallback tListener;

	public void setOnTagMesgCallback(OnTagMesgCallback tListener) {
		this.tListener = tListener;
	}

	private Context mContext;

	public LocationLoop(Context context) {
		mContext = context;
	}

	volatile boolean isRuning;
	/**
	 * Starts as true, so nothing is fetched until start or resume clears it.
	 */
	volatile boolean isPause = true;
	/** The thread that start began last; an older one ends at its next wake. */
	private volatile Thread worker;
	protected static String HANDLE_GET_DATA_KEY = "DATA";

	/**
	 * These two codes travel in Message.arg1 and decide which callback receives the payload.
	 */
	private final int Type_Data_Localtions = 1;
	private final int Type_Data_Tags = 2;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, so that
	 * thread needs a looper and the callbacks run on it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message message) {
			switch (message.what) {
			// Only messages with what 101 are handled; their payload sits under
			// HANDLE_GET_DATA_KEY in the bundle.
			case 101:// json — list
				Bundle bundle = message.getData();
				Serializable result = bundle.getSerializable(HANDLE_GET_DATA_KEY);
				updateUI(message.arg1, result);
				break;
			}
		}
	};

	/**
	 * @param type 1 做pListener 2 做tListener
	 * @param data
	 */
	final void updateUI(int type, Serializable data) {
		// A null payload or an unset listener means no callback; fail() is not called from here.
		if (type == Type_Data_Localtions) {
			LocsWrapper wrapper = (LocsWrapper) data;
			if (wrapper != null && pListener != null) {
				pListener.success(wrapper);
			}
		}
		if (type == Type_Data_Tags) {
			ArrayList<TagMessage> tagMsges = (ArrayList<TagMessage>) data;
			if (tagMsges != null && tListener != null) {
				tListener.success(tagMsges);
			}
		}

	}

	public void start() {
		// Calling start on a running loop only unpauses it. Otherwise a new worker thread is
		// recorded before it starts, so the run loop's identity check passes.
		if (!isRuning) {
			isRuning = true;
			isPause = false;
			worker = new Thread(this);
			worker.start();
		} else {
			isPause = false;
		}
	}

	public void stop() {
		// The thread exits only after its current sleep ends, up to five seconds later; a start
		// before then begins a new thread and the old one still ends.
		isRuning = false;
	}

	public void pause() {
		// The thread keeps waking every five seconds but skips both requests until it is resumed.
		isPause = true;
	}

	public void resume() {
		isPause = false;
	}

	public boolean isRuning() {
		return isRuning;
	}

	@Override
	public void run() {
		// Comparing against worker ends an older thread left over from a stop followed by a quick
		// start.
		while (isRuning && worker == Thread.currentThread()) {
			if (!isPause) {
				getPlayerLocation();
				getTags();
			}

			try {
				// An interrupt is only logged; the loop keeps going as long as the flags allow it.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Makes a single location request from the calling thread, without regard to the pause or
	 * running flags.
	 */
	public void runGetPlayers() {
		getPlayerLocation();
	}

	/**
	 * 获取播主位置
	 */
	protected void getPlayerLocation() {
		ServerApi.getPlayersLocation(new Response.Listener<String>() {
			public void onResponse(String json) {
                LogUtil.i("getPlayerLocation="+json);
				LocsWrapper wrapper = JsonUtils.fromJson2(json, LocsWrapper.class);
				// A null parse result still produces a non-null, empty wrapper, so the location
				// callback is still made.
				LocsWrapper dwrapper = desLatLngs(wrapper);
				sendHandleSerializableMessage(HANDLE_GET_DATA_KEY, dwrapper, 101, Type_Data_Localtions);
			}
		}, new Response.ErrorListener() {
			// A failed request produces no callback; the next polling cycle tries again.
			public void onErrorResponse(VolleyError error) {

			}
		});

	}

	/**
	 * Tag列表
	 */
	private void getTags() {
		ServerApi.getTagMessages(new Response.Listener<String>() {

			public void onResponse(String json) {
				LogUtil.i("getTags="+json);
				List<TagMessage> tagMessages = JsonUtils.fromJsonType(json,
						new TypeToken<List<TagMessage>>() {}.getType());

				// If parsing yields null, the null is sent on, and updateUI then skips the tag
				// callback.
				sendHandleSerializableMessage(HANDLE_GET_DATA_KEY, (ArrayList<TagMessage>) tagMessages, 101, Type_Data_Tags);
			}
		}, new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * @param key
	 * @param value
	 * @param what (Message.what)
	 * @param arg1 1 做pListener 2 做tListener
	 */
	public void sendHandleSerializableMessage(String key, Serializable value, int what, int arg1) {
		LogUtil.i("sendHandleSerializableMessage -- >> " + key + "    value -- >> " + value + "   arg1 -- >> " + arg1);
		Bundle bundle = new Bundle();
		Message message = new Message();
		bundle.putSerializable(key, value);
		message.what = what;
		message.arg1 = arg1;
		message.setData(bundle);
		if (handler != null) {
			handler.sendMessage(message);
		} else {
			LogUtil.w("uiHadler is null !!! ");
		}
	}

	
	/**
	 * 转换成百度坐标
	 * @param wrapper
	 * @return
	 */
	public LocsWrapper desLatLngs(LocsWrapper wrapper){
		// A null wrapper is replaced by an empty one, and a null location list by an empty list.
		// Otherwise each location is converted in place and the same wrapper is returned.
		if(wrapper==null){
			wrapper = new LocsWrapper();
		}else{
			List<Location> locs = wrapper.getLocs();
			if(locs!=null){
				for(Location lo:locs){
					desLatLng(lo);
				}
			}else{
				wrapper.setLocs(new ArrayList<Location>());
			}
		}
		
		return wrapper;
	}
	
	/**
	 * Treats the stored latitude and longitude as GPS coordinates, converts them to Baidu map
	 * coordinates, and overwrites the fields of the passed object.
	 */
	private Location desLatLng(Location lo){
		
		LatLng sourceLatLng = new LatLng(lo.getLat(),
				lo.getLon());

		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordType.GPS);
		converter.coord(sourceLatLng);
		LatLng desLatLng = converter.convert();
		lo.setLat(desLatLng.latitude);
		lo.setLon(desLatLng.longitude);
		
		return lo;
	}
	

}
