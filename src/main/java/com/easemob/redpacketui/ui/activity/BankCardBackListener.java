/*
 * Sends a title-bar back tap to the bank card activity's onBackPressed, so it behaves exactly like
 * the hardware back key.
 */
package com.easemob.redpacketui.ui.activity;

import android.view.View;

/**
 * Title bar back: the same as the back key, so leaving asks with the give-up text first.
 */
class BankCardBackListener implements View.OnClickListener {
    final RPBankCardActivity activity;

    BankCardBackListener(RPBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
