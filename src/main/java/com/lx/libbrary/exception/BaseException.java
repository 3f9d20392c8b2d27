/*
 * Abstract base for the error handlers: subclasses turn a Volley error into an ErrorMsg in
 * handleError and report it through showMessage. It supplies the shared UI, an error toast and a
 * confirm/cancel dialog whose confirm button opens the login screen and finishes the calling
 * activity.
 */
package com.lx.libbrary.exception;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.telsarix.android.tv.fans.ui.LoginActivity;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.view.MyToast;

import ui.widget.dialog.CustomDialog;

/**
 * 异常的基类
 */
public abstract class BaseException extends Exception {

    Handler handler;

    /**
     * Messages, toasts and the dialog are handled on the main thread; no thread is started per error.
     */
    public BaseException() {
        // Bound to the main looper; subclasses build their message handlers on this looper, and
        // their field initialisers can rely on it because this constructor runs first.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 根据异常信息提供异常处理的过程
     */
    protected abstract ErrorMsg handleError(Context context, VolleyError throwable);

    protected abstract void showMessage(int code, String message);

    public void showToast(Context ctx, String message) {
        MyToast.makeText(ctx, MyToast.TYPE_ERROR, message, MyToast.LENGTH_SHORT).show();
    }

    /**
     * 弹出提示框，确认后跳转至登录界面
     */
    public void showErrorDialog(Context context, String message) {
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle(context.getResources().getString(R.string.solutionDialogTitle));
        customDialog.setMessage(message);
        customDialog.setPositiveButton(context.getResources().getString(R.string.common_sure), new ConfirmClickListener(this, context, customDialog));
        customDialog.setNegativeButton(context.getResources().getString(R.string.common_cancel), new CancelClickListener(this, customDialog));
        customDialog.show();
    }

    final void redirectToLogin(Context mContext) {
        LogUtil.info("跳转至登录界面！");
        // The context must be an Activity, since it is cast so the current screen can be finished
        // once login has started.
        LoginActivity.start(mContext);
        ((Activity) mContext).finish();
    }
}
