/*
 * An Application subclass that publishes itself through a static field in onCreate. It lazily
 * builds one Volley RequestQueue and one greenDAO DaoSession for the process. Both getters are
 * synchronized, so concurrent first calls still create only one instance. getInstance returns null
 * until onCreate has run.
 */
package com.lx.libbrary;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lx.mobile.android.bean.DaoMaster;
import com.lx.mobile.android.bean.DaoSession;

public class LXApplication extends Application {

    private static LXApplication instance;

    private RequestQueue requestQueue;
    private DaoSession daoSession;

    public static LXApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the application context, so the queue outlives any single activity.
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Opening the database creates it on first use through DevOpenHelper, which drops and
            // recreates the tables when the schema version goes up.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "lx-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }
}
