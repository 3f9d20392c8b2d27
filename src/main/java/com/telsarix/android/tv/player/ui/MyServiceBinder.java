/*
 * Binder that carries a MyService reference, so an in-process client such as LiveServiceConnection
 * can cast to it and call getService.
 */
package com.telsarix.android.tv.player.ui;

import android.os.Binder;

public class MyServiceBinder extends Binder {

    final MyService service;

    public MyServiceBinder(MyService service) {
        this.service = service;
    }

    public MyService getService() {
        return this.service;
    }
}
