/*
 * Process-wide singleton holding the application Context and a lazily created Volley RequestQueue,
 * which the models and the error-log uploader share. initContext must run before getRequestQueue
 * or getContext is used, because the queue is built from the stored context on its first request.
 */
package com.easemob.redpacketsdk;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 红包SDK入口：保存应用上下文与网络请求队列
 */
public class RedPacket {

    private static RedPacket instance;

    /** 红包服务令牌 */
    public static String sToken;

    private Context context;
    private RequestQueue requestQueue;

    public static synchronized RedPacket getInstance() {
        if (instance == null) {
            instance = new RedPacket();
        }
        return instance;
    }

    public synchronized void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
