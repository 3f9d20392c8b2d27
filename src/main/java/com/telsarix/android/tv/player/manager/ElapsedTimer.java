/*
 * Counts whole seconds on a background thread and publishes each count as an hh:mm:ss TimerEvent
 * on the default EventBus. The worker increments elapsedSeconds and sends it to a Handler, whose
 * handleMessage formats and posts it. The flags and the counter are volatile because caller
 * threads and the worker both touch them. TimerHolder supplies the shared instance.
 */
package com.telsarix.android.tv.player.manager;

import android.os.Handler;
import android.os.Message;

import com.telsarix.android.tv.player.event.TimerEvent;

import de.greenrobot.event.EventBus;

public class ElapsedTimer implements Runnable {
    volatile boolean paused;
    volatile boolean stopped;
    private Handler handler;
    volatile int elapsedSeconds;

    public ElapsedTimer() {
        this.paused = false;
        this.stopped = false;
        this.elapsedSeconds = 0;
        // Posts the formatted elapsed time for every tick
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                postTimerEvent(formatTime(msg.what));
            }
        };
        this.init();
    }

    @Override
    public void run() {
        // While paused, the loop keeps sleeping but neither counts nor posts. A thread that a
        // later start() replaced ends after its current sleep.
        while (!this.stopped && Thread.currentThread() == this.mThread) {
            Message msg = new Message();
            if (!this.paused) {
                ++this.elapsedSeconds;
                msg.what = this.elapsedSeconds;
                this.handler.sendMessage(msg);
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public static ElapsedTimer getInstance() {
        return TimerHolder.instance;
    }

    private void init() {
    }

    /**
     * Marks the current worker; run compares itself against it, so only the newest thread keeps
     * counting.
     */
    private volatile Thread mThread;

    /**
     * Each call starts a new thread that replaces the previous one. Counting continues from
     * elapsedSeconds, which only stop resets.
     */
    public void start() {
        mThread = new Thread(this);
        this.paused = false;
        this.stopped = false;
        if (mThread == null) {
            this.init();
        }

        mThread.start();
    }

    public void stop() {
        this.paused = true;
        // Nothing is interrupted: the worker exits after its current sleep, and because the
        // counter is reset, the next start counts from 1.
        this.stopped = true;
        this.elapsedSeconds = 0;
    }

    private String formatTime(int total) {
        String mSec = "";
        String mMinute = "";
        String mHour = "";
        // Example: 3725 gives hour 1, minute 2 and second 5, formatted as 01:02:05; hours above 99
        // simply print more digits.
        int second = total % 60;
        int minute = total / 60 % 60;
        int hour = total / 60 / 60;
        mSec = "" + second;
        if (second < 10) {
            mSec = "0" + second;
        }

        mMinute = "" + minute;
        if (minute < 10) {
            mMinute = "0" + minute;
        }

        mHour = "" + hour;
        if (hour < 10) {
            mHour = "0" + hour;
        }

        return mHour + ":" + mMinute + ":" + mSec;
    }

    private void postTimerEvent(String time) {
        EventBus.getDefault().post(new TimerEvent(time));
    }
}
