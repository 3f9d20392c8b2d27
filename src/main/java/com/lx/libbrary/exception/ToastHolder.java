/*
 * A package-private base class whose context field CrashHandler.init fills in for ToastThread.
 */
package com.lx.libbrary.exception;

import android.content.Context;

/**
 * Holds the context that ToastThread shows its toast in.
 */
class ToastHolder {
    Context context;
}
