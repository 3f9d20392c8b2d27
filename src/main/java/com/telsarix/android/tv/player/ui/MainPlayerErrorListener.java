/*
 * Volley error callback for MainActivityPlayer that hides the loading indicator and turns the
 * error into a text message for the player's handler.
 */
package com.telsarix.android.tv.player.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class MainPlayerErrorListener implements Response.ErrorListener {

    final MainActivityPlayer player;

    MainPlayerErrorListener(MainActivityPlayer player) {
        this.player = player;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        player.hideLoading();
        ErrorMsg em = ExceptionHandler.getInstance().handleException(player, volleyError);
        // Only server error code 1000 passes the server's own text on, as message 109; every other
        // code, and a null ErrorMsg, sends the loginFial string resource as message 102.
        if (em != null) {
            int code = em.getErrorCode();
            if(code == 1000){
                player.sendStringMessage(MainActivityPlayer.KEY_ERROR_MSG, em.getErrorMsg(), 109);
            }else {
                player.sendStringMessage(MainActivityPlayer.KEY_ERROR_MSG, player.getResources().getString(R.string.loginFial), 102);
            }
        }else {
            player.sendStringMessage(MainActivityPlayer.KEY_ERROR_MSG, player.getResources().getString(R.string.loginFial), 102);
        }
    }
}
