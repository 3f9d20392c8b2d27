/*
 * Single entry point that logs a Volley error and routes it to a handler chosen by the error's
 * class. ServerError and AuthFailureError go to a new ServerException, every other error goes to a
 * new NetworkException, and the ErrorMsg that handler returns is passed back to the caller.
 */
package com.lx.libbrary.exception;

import android.app.Application;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.model.ErrorMsg;

/**
 * 异常的处理入口类
 */
public class ExceptionHandler {

    /**
     * Created lazily by getInstance and reused on later calls.
     */
    private static ExceptionHandler instance;

    /**
     * 当前异常处理的类型：
     * <p>
     * 可取值有（ServerException、SystemException）
     */
    private final int serverType = 1;
    private final int systemType = 2;
    /**
     * Overwritten on every dispatch, so it only reflects the most recent error.
     */
    private int currentType = systemType;

    public static ExceptionHandler getInstance() {
        if (instance != null)
            return instance;
        instance = new ExceptionHandler();
        return instance;
    }

    /**
     * 异常处理的入口
     * 1、mContext 上下文对象(Activity,Service)且不能为 ApplicationContext
     * 2、throwable 异常信息
     */
    public ErrorMsg handleException(Context context, VolleyError throwable) {
        // An Application context is only reported through a printed stack trace; handling still
        // continues, although the login redirect later needs an Activity.
        if (context instanceof Application) {
            Exception exception = new Exception("mContext 不能为Application,仅接受Activity Context ！");
            exception.printStackTrace();
        }
        // 写入异常日志
        logError(throwable);
        // 根据异常信息分发异常至各自的异常处理类
        return resolveAndDispatch(context, throwable);
    }

    /**
     * 对异常信息进行解析，确定异常的类型
     */
    private ErrorMsg resolveAndDispatch(Context context, VolleyError throwable) {
        // 错误类型（系统异常、服务器异常）
        if (throwable instanceof ServerError) {
            currentType = serverType;
        } else if (throwable instanceof AuthFailureError) {
            currentType = serverType;
        } else {
            currentType = systemType;
        }

        return distribute(context, currentType, throwable);
    }

    /**
     * 分发异常信息至具体的异常处理类
     */
    private ErrorMsg distribute(Context context, int type, VolleyError throwable) {

        LogUtil.debug("distributeException;type=" + type);


        ErrorMsg errorMsg = null;
        // The case labels compile because serverType and systemType are final fields initialised
        // with constants.
        switch (type) {
            case serverType://接口异常
                errorMsg = new ServerException(context).handleServerError(context, throwable);
                break;
            case systemType://系统异常
                errorMsg = new NetworkException(context).handleNetworkError(context, throwable);
                break;
            // resolveAndDispatch only passes the two known types; any other value would return
            // null.
            default:
                break;
        }
        return errorMsg;
    }

    /**
     * 异常信息的日志写入
     */
    private void logError(VolleyError throwable) {
        LogUtil.error(throwable);
    }
}
