/*
 * Relays the verification answer for a code to SmsCodeDialog. Its loading indicator is hidden in
 * both outcomes before the dialog is closed or the error is passed on.
 */
package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketsdk.RPValueCallback;

/**
 * The answer to SmsCodeDialog's code: a right code closes the dialog for its target fragment, a
 * wrong one is shown and cleared.
 */
class SmsVerifyListener implements RPValueCallback<String> {
    final SmsCodeDialog dialog;

    SmsVerifyListener(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String billRef) {
        // The returned billRef is not used here.
        dialog.hideLoading();
        dialog.closeDialog();
    }

    @Override
    public void onError(String code, String msg) {
        dialog.hideLoading();
        dialog.onError(code, msg);
    }
}
