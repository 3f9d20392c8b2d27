/*
 * Runs a player search when the query is submitted, searching the adapter's current items through
 * the activity's search fragment. Changes to the text trigger nothing.
 */
package com.telsarix.android.tv.fans.ui;

import android.support.v7.widget.SearchView;

class SetScopeQueryListener implements SearchView.OnQueryTextListener {

    private final SetScopeActivity activity;

    SetScopeQueryListener(SetScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchFragment.search(activity.adapter.getItems(), query);
        // Returning false lets SearchView also apply its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
