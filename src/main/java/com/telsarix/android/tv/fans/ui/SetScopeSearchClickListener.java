/*
 * Opening search logs the SearchView's current query and adds the fragment named
 * SearchPlayerFragment to the activity; the search itself runs later, when the query is submitted.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.View;

import com.lx.libbrary.LogUtil;

/**
 * 显示搜索界面
 */
class SetScopeSearchClickListener implements View.OnClickListener {

    private final SetScopeActivity activity;

    SetScopeSearchClickListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("开始搜索：" + activity.searchView.getQuery());
        activity.addFragment("SearchPlayerFragment");
    }
}
