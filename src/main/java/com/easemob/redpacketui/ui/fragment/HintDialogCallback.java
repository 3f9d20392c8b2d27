/*
 * Lets a host react to the confirm or cancel button of HintMessageDialog.
 */
package com.easemob.redpacketui.ui.fragment;

public interface HintDialogCallback {
    void onConfirm();

    void onCancel();
}
