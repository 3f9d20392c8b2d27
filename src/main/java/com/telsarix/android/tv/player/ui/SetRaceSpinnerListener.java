/*
 * Spinner listener that keeps SetRaceActivity.selectedRace in step with the choice: position 0,
 * the placeholder row, clears it, and any other position takes that adapter item.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;
import android.widget.AdapterView;

class SetRaceSpinnerListener implements AdapterView.OnItemSelectedListener {

    final SetRaceActivity activity;

    SetRaceSpinnerListener(SetRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            activity.selectedRace = null;
        } else {
            activity.selectedRace = activity.raceAdapter.getItem(position);
        }
    }

    /**
     * When nothing is selected, the previous selectedRace stays as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
