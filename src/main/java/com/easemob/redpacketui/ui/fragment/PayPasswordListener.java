/*
 * Adapts GridPasswordView's password callbacks to SetPayPasswordFragment and passes on only a
 * complete entry.
 */
package com.easemob.redpacketui.ui.fragment;

import com.easemob.redpacketui.gridpasswordview.GridPasswordView;

/**
 * Forwards a whole pay password from the GridPasswordView to SetPayPasswordFragment.
 */
class PayPasswordListener implements GridPasswordView.OnPasswordChangedListener {
    final SetPayPasswordFragment fragment;

    PayPasswordListener(SetPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Partial input is ignored, so nothing reaches the fragment until the grid is full.
     */
    @Override
    public void onTextChanged(String psw) {
    }

    @Override
    public void onInputFinish(String psw) {
        fragment.onPasswordEntered(psw);
    }
}
