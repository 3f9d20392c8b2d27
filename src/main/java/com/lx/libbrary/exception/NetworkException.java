/*
 * Handler for errors classed as system or network failures. handleError either forwards a
 * ServerError to ServerException or posts message 103, which messageHandler shows as an error
 * toast on the main thread, and then returns null.
 */
package com.lx.libbrary.exception;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.model.ErrorMsg;

/**
 * 系统异常处理类
 */
public class NetworkException extends BaseException {
    Context context;

    public NetworkException(Context context) {
        this.context = context;
    }

    public ErrorMsg handleNetworkError(Context context, VolleyError throwable) {
        return handleError(context, throwable);
    }

    /**
     * Field initialisers run after the BaseException constructor, so handler is already set;
     * messages are handled on the main looper, so the toast is shown there.
     */
    Handler messageHandler = new Handler(handler.getLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 103:
                    // The text is read back under the same "mesg" key that showMessage stores it
                    // with.
                    showToast(NetworkException.this.context, msg.getData().getString("mesg"));
                    break;
            }
        }
    };

    @Override
    protected ErrorMsg handleError(Context context, VolleyError throwable) {
        String errorStr = "";
        if (throwable instanceof TimeoutError) {
            errorStr = "";
        }
        if (throwable instanceof NetworkError) {
            errorStr = "";
        }
        if (throwable instanceof NoConnectionError) {
            errorStr = "";
        }
        // ExceptionHandler already sends ServerError to ServerException; this branch covers direct
        // calls and returns that handler's ErrorMsg.
        if (throwable instanceof ServerError) {
            LogUtil.debug("错误的处理位置 -- 遗产处理位置错误，该异常属于 WeiboException 不应在 SystemException 异常处理类中处理！");
            return new ServerException(context).handleServerError(context, throwable);
        } else {
            LogUtil.debug(errorStr);
            showMessage(103, errorStr);
        }
        return null;
    }

    /**
     * 发送错误信息
     */
    @Override
    protected void showMessage(int what, String message) {
        Bundle data = new Bundle();
        Message msg = new Message();
        msg.what = what;
        data.putString("mesg", message);
        msg.setData(data);
        if (messageHandler != null) {
            // Posting is asynchronous, so showMessage returns before the toast appears.
            messageHandler.sendMessage(msg);
        }
    }
}
