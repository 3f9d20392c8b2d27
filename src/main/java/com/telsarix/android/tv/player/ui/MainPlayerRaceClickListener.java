/*
 * Click listener that joins the race and group stored in MainActivityPlayer.profile, or, with no
 * profile yet, shows a toast and opens SetRaceActivity for BIB checking.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;
import android.widget.Toast;

class MainPlayerRaceClickListener implements View.OnClickListener {
    
    final MainActivityPlayer player;
    
    MainPlayerRaceClickListener(MainActivityPlayer player) {this.player = player;}
    
    @Override
    public void onClick(View view) {
        
        // A null profile sends the user to SetRaceActivity, whose successful sign-up posts a
        // LiveProfile on EventBus.
        if (player.profile == null) {
            Toast.makeText(player, "直播配置为空，请先校验BIB", Toast.LENGTH_SHORT).show();
            SetRaceActivity.launch(player);
        } else {
            String raceId = player.profile.getRaceId();
            String groupId = player.profile.getGroupId();
            player.joinRace(raceId, groupId);
        }
    }
}
