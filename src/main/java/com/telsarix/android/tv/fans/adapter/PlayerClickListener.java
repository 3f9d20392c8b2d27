/*
 * Row click handler that toggles a Player's selection while keeping the adapter's selected count
 * between 1 and 20, then calls notifyDataSetChanged so every row's checkbox is rebound from the
 * new state.
 */
package com.telsarix.android.tv.fans.adapter;

import android.view.View;
import android.widget.Toast;

import com.telsarix.android.tv.fans.bean.Player;

class PlayerClickListener implements View.OnClickListener {
    final PlayerListAdapter adapter;
    final Player player;

    PlayerClickListener(PlayerListAdapter adapter, Player player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The count is read live from the adapter on each tap; with 20 selected, tapping an
        // unselected row only shows a toast, while tapping a selected row still deselects it.
        final int MAX_SELECT_COUNT = 20;
        int count = adapter.getSelectedCount();
        if (count >= MAX_SELECT_COUNT && !player.isSelected()) {
            Toast.makeText(adapter.context, "最多允许选择" + MAX_SELECT_COUNT + "人", Toast.LENGTH_SHORT).show();
        } else if (count <= 1 && player.isSelected()) {
            Toast.makeText(adapter.context, "至少需要选择" + 1 + "人", Toast.LENGTH_SHORT).show();
        } else {
            if (player.isSelected()) {
                player.setSelected(false);
            } else {
                player.setSelected(true);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
