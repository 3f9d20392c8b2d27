/*
 * Base for screens that lock to portrait, report resume and pause to Umeng analytics, and own a
 * loading dialog shown and hidden through showLoading and hideLoading. Worker code reaches the UI
 * through the send helpers, which wrap a value in a Message and post it to uiHandler. That handler
 * passes every message to the subclass's handleUiMessage on the thread that created the activity.
 * Also offers soft-keyboard and screen-brightness-mode helpers.
 */
package com.lx.libbrary.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lx.libbrary.LogUtil;
import com.lx.libbrary.view.LoadingProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public abstract class BaseActivity extends AppCompatActivity {

	/**请求成功标识*/
	public static int SUCCESS_CODE = 0;
	/**请求失败标识*/
	public static int ERROR_CODE = 1;
	/**数据标识*/
	public static String KEY_DATA = "DATA";
	/**错误信息标识*/
	public static String KEY_ERROR_MSG = "ERROR_MSG";
	/***当前加载页码*/
	protected static int DEFAULT_PAGE = 1;
	/***每页显示数量*/
	protected static int PAGE_SIZE = 20;
	/**
	 * Built in onCreate, so showLoading and hideLoading must not be called before that.
	 */
	LoadingProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏显示
		progressBar = new LoadingProgressBar(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/***显示网络加载框*/
	public void showLoading() {
		progressBar.requestNetWork();
	}

	/***隐藏网络加载框*/
	public void hideLoading() {
		progressBar.responseNetWork();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created together with the activity, so it binds to the creating thread's Looper and messages
	 * posted from any thread run there.
	 */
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

	/**
	 * Carries the value in msg.obj with no Bundle; the receiver switches on what and casts obj.
	 */
	public void sendHandleMessage(Object value, int what) {
		LogUtil.debug("sendHandleSimpleMessage -- >>     value -- >> " + value + "  w -- >> " + what);
		Message msg = new Message();
		msg.what = what;
		msg.obj = value;
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		} else {
			LogUtil.error("uiHadler is null !!! ");
		}
	}

	/***序列化发送异步数据处理*/
	public void sendSerializableMessage(String key, Serializable value, int what) {
		LogUtil.debug("sendHandleSerializableMessage -- >> " + key + "    value -- >> " + value + "  w -- >> " + what);
		Bundle bundle = new Bundle();
		Message msg = new Message();
		// The receiver reads the value back with msg.getData().getSerializable(key) using the same
		// key.
		bundle.putSerializable(key, value);
		msg.what = what;
		msg.setData(bundle);
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		} else {
			LogUtil.error("uiHadler is null !!! ");
		}
	}

	/***序列化发送异步数据处理*/
	public void sendSerializableMessageWithArg(String key, Serializable value, int what, int arg) {
		LogUtil.debug("sendHandleSerializableMessage -- >> " + key + "    value -- >> " + value + "   arg1 -- >> " + arg);
		Bundle bundle = new Bundle();
		Message msg = new Message();
		bundle.putSerializable(key, value);
		msg.what = what;
		// arg1 carries the extra int next to the Bundle value, read back as msg.arg1.
		msg.arg1 = arg;
		msg.setData(bundle);
		if (uiHandler != null) {
			uiHandler.sendMessage(msg);
		} else {
			LogUtil.error("uiHadler is null !!! ");
		}
	}

	public void sendStringMessage(String key, String value, int what) {
		LogUtil.debug("sendHandleStringMessage -- key -- >> " + key + "    value -- >> " + value);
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

	/***
	 *	 弹出输入法
	 * @param view
	 */
	public void showInputSoft(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 隐藏输入法
	 * @param view
     */
	public void hideInputWindow(View view){
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The view must be attached to a window, otherwise its window token is null and nothing is
		// hidden.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 是否开启自动调整屏幕亮度
	 * @param auto 0表示关闭自动调整亮度，1表示自动调整亮度
     */
	public void setScreenBrightnessMode(int auto) {
		try {
			// From API 23, writing system settings needs a user grant. Without it the user is sent
			// to this app's write-settings screen and nothing is written, so the call must be
			// repeated after the grant. auto 0 selects manual mode and 1 automatic.
			if (Build.VERSION.SDK_INT >= 23) {
				if (Settings.System.canWrite(this)) {
					Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, auto);
				} else {
					//启动activity让用户授权
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
					intent.setData(Uri.parse("package:" + getPackageName()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			} else {
				Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, auto);
			}
		} catch (Exception e) {
			// Failures such as a SecurityException are printed and swallowed, leaving the mode
			// unchanged.
			e.printStackTrace();
		}
	}
}
