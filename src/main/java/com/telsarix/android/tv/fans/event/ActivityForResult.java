/*
 * Carries an activity result's codes and intent as an immutable value. Only resultCode and the
 * intent have getters.
 */
package com.telsarix.android.tv.fans.event;

import android.content.Intent;

/**
 * 页面返回结果，通过 EventBus 传递
 */
public class ActivityForResult {

    private final int resultCode;
    private final int requestCode;
    private final Intent intent;

    public ActivityForResult(int resultCode, int requestCode, Intent intent) {
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.intent = intent;
    }

    public int getResultCode() {
        return resultCode;
    }


    public Intent getIntent() {
        return intent;
    }
}
