/*
 * Stand-in for the Baidu map SDK (a renderer, not served): a plain stand-in that keeps the map's
 * overlays and status in memory and draws nothing. Called members only.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    /** Keeps the application context; icons from resources are decoded with it. */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
