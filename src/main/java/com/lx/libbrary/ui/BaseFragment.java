/*
 * Fragment counterpart of the activity base: it creates a loading dialog from the host activity in
 * onCreate. Messages built by the send helpers go through uiHandler to the subclass's
 * handleUiMessage on the thread that created the fragment.
 */
package com.lx.libbrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.lx.libbrary.LogUtil;
import com.lx.libbrary.view.LoadingProgressBar;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {

	/**请求成功标识*/
	public static int SUCCESS_CODE = 0;
	/**请求失败标识*/
	public static int ERROR_CODE = 1;
	/**数据标识*/
	public static String KEY_DATA = "DATA";
	/**错误信息标识*/
	public static String KEY_ERROR_MSG = "ERROR_MSG";
	LoadingProgressBar progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null here because onCreate runs after the fragment is attached.
		progressBar = new LoadingProgressBar(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			handleUiMessage(msg);
		}
	};

	/**
	 * 接收处理handler.sendMessage
	 * @param msg
	 */
	public abstract void handleUiMessage(Message msg);


	/***
	 * 发送序列化消息
	 * @param key
	 * @param value
	 * @param what
	 * @param arg
	 */
	public void sendSerializableMessageWithArg(String key, Serializable value, int what, int arg) {
		// Logs only key and value, not what or arg.
		LogUtil.debug("sendHandleSerializableMessage -- >> " + key + "    value -- >> " + value);
		Bundle bundle = new Bundle();
		Message msg = new Message();
		// The value comes back through msg.getData() under the same key; arg1 carries the extra
		// int.
		bundle.putSerializable(key, value);
		msg.what = what;
		msg.arg1 = arg;
		msg.setData(bundle);
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		} else {
			LogUtil.error("uiHadler is null !!! ");
		}
	}

	/**
	 * Unlike the activity version this sends without logging; the receiver reads the string with
	 * msg.getData().getString(key).
	 */
	public void sendStringMessage(String key, String value, int what) {
		Message msg = new Message();
		Bundle b = new Bundle();// 存放数据
		b.putString(key, value);
		msg.setData(b);
		msg.what = what;
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		} else {
			LogUtil.error("uiHadler is null !!! ");
		}
	}
}
