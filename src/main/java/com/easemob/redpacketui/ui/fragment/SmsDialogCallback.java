/*
 * SmsCodeDialog notifies this through closeDialog, right after it dismisses itself.
 */
package com.easemob.redpacketui.ui.fragment;

public interface SmsDialogCallback {
    void onSmsVerified();
}
