/*
 * Modal loading dialog with an optional message. requestNetWork shows it if it is hidden.
 * responseNetWork queues a dismissal on a Handler, so hiding happens on the thread that built the
 * dialog, whichever thread asks.
 */
package com.lx.libbrary.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telsarix.android.tv.R;

public class LoadingProgressBar extends Dialog {
	private TextView message;
	
	public LoadingProgressBar(Context context) {
		this(context,"正在请求");
	}
	static LoadingProgressBar netWorkProgressBar;

	/**
	 * 创建网络请求框
	 * @param context
	 * @param msg
	 */
	public LoadingProgressBar(Context context, String msg) {
		super(context, R.style.MyDialogStyle);
		setContentView(R.layout.layout_loading_progressbar);
		message = (TextView) this.findViewById(R.id.text);
		this.setMessage(msg);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		setCancelable(false);// 屏蔽返回键
		setCanceledOnTouchOutside(false);// 屏蔽外部点击事件
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					dismiss();
					break;
				}
			}
		};
	}

	public void setMessage(String msg){
		message.setText(msg);
		// Null or empty text collapses the label with GONE; any other text shows it.
		if (msg==null||"".equals(msg)) {
			message.setVisibility(View.GONE);
		}else {
			message.setVisibility(View.VISIBLE);
		}
	}

	/***显示网络请求框*/
	public void requestNetWork() {

		if (!isShowing()) {
			show();
		}
	}
	Handler uiHandler;
	/***隐藏网络请求框*/
	public void responseNetWork() {
		// Dismissal is queued, so a requestNetWork issued before the queued message runs is closed
		// by that message.
		uiHandler.sendEmptyMessage(1);
	}

}
