/*
 * Closing the SearchView removes the search fragment and redraws the full list; returning false
 * keeps SearchView's own close behaviour.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.SearchView;

/**
 * 关闭searchView搜索
 */
class SetScopeSearchCloseListener implements SearchView.OnCloseListener {

    private final SetScopeActivity activity;

    SetScopeSearchCloseListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.removeFragment();
        activity.adapter.notifyDataSetChanged();
        return false;
    }
}
