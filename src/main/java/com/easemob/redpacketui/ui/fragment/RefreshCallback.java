/*
 * Called by CompleteCardFragment after card info is saved, to reload data.
 */
package com.easemob.redpacketui.ui.fragment;

public interface RefreshCallback {
    void onRefresh();
}
