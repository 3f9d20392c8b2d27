/*
 * Thread that shows a centred long toast with the given text, using holder.context.
 */
package com.lx.libbrary.exception;

import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

class ToastThread extends Thread {
    final ToastHolder holder;
    final String message;

    ToastThread(ToastHolder holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        // Toast needs a looper on the calling thread; loop() then handles its messages and returns
        // only when this looper quits.
        Looper.prepare();
        Toast toast = Toast.makeText(holder.context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Looper.loop();
    }
}
