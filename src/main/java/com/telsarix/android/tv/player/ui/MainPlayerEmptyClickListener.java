/*
 * Click listener for MainActivityPlayer whose onClick body is empty, so clicks on a view that
 * carries it trigger nothing.
 */
package com.telsarix.android.tv.player.ui;

import android.view.View;

class MainPlayerEmptyClickListener implements View.OnClickListener {
    
    final MainActivityPlayer player;
    
    MainPlayerEmptyClickListener(MainActivityPlayer player) {this.player = player;}
    
    @Override
    public void onClick(View view) {
        
    }
}
