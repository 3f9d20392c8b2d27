/*
 * Handler for HTTP and authorisation errors. handleError parses the response body into an ErrorMsg
 * and posts a message keyed by its error code; messageHandler then, on the main thread, opens the
 * login dialog for 401 and shows a toast for 500 and 1016.
 */
package com.lx.libbrary.exception;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.manager.JsonUtils;
import com.lx.libbrary.model.ErrorMsg;

/**
 * 接口异常处理类
 */
public class ServerException extends BaseException {
    Context context;

    public ServerException(Context context) {
        this.context = context;
    }

    public ErrorMsg handleServerError(Context context, VolleyError throwable) {
        // Replaces the constructor's context so the dialog and toasts use the one passed here.
        this.context = context;
        return handleError(context, throwable);
    }

    Handler messageHandler = new Handler(handler.getLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 401:
                    // Inside the anonymous handler, context resolves to the enclosing
                    // ServerException's field.
                    showErrorDialog(context, msg.getData().getString("mesg"));
                    break;
                case 500:
                    showToast(ServerException.this.context, msg.getData().getString("mesg"));
                    break;
                case 1016:
                    showToast(context, msg.getData().getString("mesg"));
                    break;
            }
        }
    };

    /**
     * 接口异常处理
     */
    @Override
    protected ErrorMsg handleError(Context context, VolleyError throwable) {
        ErrorMsg msg = null;
        // HTTP 错误处理
        NetworkResponse networkResponse = throwable.networkResponse;
        if (networkResponse != null) {
            byte[] bytes = networkResponse.data;
            // The bytes are decoded with the platform default charset before parsing.
            String errorStr = "" + new String(bytes);

            LogUtil.debug("disposeException;errorStr=" + errorStr);

            msg = JsonUtils.fromJson2(errorStr, ErrorMsg.class);
        }
        // For a body such as {"error_code":401,"request":"x"}, 401 posts the request text when
        // AppConfig.debug is set and an empty string otherwise; codes other than 401, 500 and 1016
        // post nothing but the parsed message is still returned.
        if (msg != null) {
            int errorCode = msg.getErrorCode();
            if (errorCode == 401) {
                showMessage(401, AppConfig.debug ? "" + msg.getRequest() : "");
            } else if (errorCode == 500) {
                showMessage(500, "");
            } else if (errorCode == 1016) {
                showMessage(1016, "" + errorCode + "");
            }
        } else {
            // No response, or a body that parsed to null, is reported as code 1016 and returns
            // null.
            showMessage(1016, "");
        }
        return msg;
    }

    /**
     * 发送错误信息
     */
    @Override
    protected void showMessage(int code, String message) {
        Bundle data = new Bundle();
        Message msg = new Message();
        msg.what = code;
        data.putString("mesg", message);
        msg.setData(data);
        if (messageHandler != null) {
            messageHandler.sendMessage(msg);
        }
    }
}
