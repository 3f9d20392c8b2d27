/*
 * Runs on the UI thread after a scope update. It shows a confirmation toast, then posts an
 * ActivityForResult event on the default EventBus with code 100, result 0 and the players as an
 * intent extra.
 */
package com.telsarix.android.tv.fans.ui;

import android.content.Intent;
import android.widget.Toast;

import com.telsarix.android.tv.fans.event.ActivityForResult;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class SetScopeSuccessRunnable implements Runnable {
    final SetScopeResponseListener scopeListener;
    final List players;

    SetScopeSuccessRunnable(final SetScopeResponseListener scopeListener, List players) {
        this.scopeListener = scopeListener;
        this.players = players;
    }

    @Override
    public void run() {
        Toast.makeText(scopeListener.activity, "设置成功", Toast.LENGTH_SHORT).show();
        // The cast to ArrayList selects the Serializable putExtra overload; the list must be an
        // ArrayList or this line throws.
        EventBus.getDefault().post(new ActivityForResult(100, 0, new Intent().putExtra("players", (ArrayList) this.players)));
    }

}
