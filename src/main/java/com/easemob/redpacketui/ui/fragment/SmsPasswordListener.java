package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketui.gridpasswordview.GridPasswordView;

/**
 * Forwards code input from the GridPasswordView to SmsCodeDialog. Only onInputFinish starts
 * verification and shows loading.
 */
class SmsPasswordListener implements GridPasswordView.OnPasswordChangedListener {
    final SmsCodeDialog dialog;

    SmsPasswordListener(SmsCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(String psw) {
        // The whole code has been typed in: verify it
        dialog.verifyCode(psw);
        dialog.showLoading();
    }
}
