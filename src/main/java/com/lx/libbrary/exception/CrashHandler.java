/*
 * A singleton default handler for uncaught exceptions. init stores the context in the inherited
 * ToastHolder field, installs this handler, and keeps the handler that was installed before. On a
 * crash it logs the stack trace, starts a ToastThread with a fixed message, and then passes the
 * exception to the previous handler.
 */
package com.lx.libbrary.exception;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录日志，提示用户，再交给系统默认处理
 */
public class CrashHandler extends ToastHolder implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
        // Skipping a second install keeps defaultHandler from pointing at this handler, which
        // would make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        // The thread is only started and is not waited for before the previous handler runs.
        new ToastThread(this, "很抱歉,程序出现异常,即将退出.").start();
        if (defaultHandler != null) {
            // If there was no previous handler, handling of the exception ends here.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
