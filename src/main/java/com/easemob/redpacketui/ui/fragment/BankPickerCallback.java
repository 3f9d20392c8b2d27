/*
 * Receives a picked BankInfo together with the request code of the picker that produced it.
 */
package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketsdk.bean.BankInfo;

public interface BankPickerCallback {
    void onBankSelected(BankInfo bankInfo, int pickerId);
}
