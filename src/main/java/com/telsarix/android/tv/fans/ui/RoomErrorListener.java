/*
 * Handles a failed LiveingRoomActivity request. It hides loading, lets ExceptionHandler classify
 * the error, and sends an error string to the activity as message 102.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class RoomErrorListener
        implements Response.ErrorListener
{
    final LiveingRoomActivity activity;

    RoomErrorListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        this.activity.hideLoading();
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(this.activity, error);
        // Code 1000 passes the server's own message through. A null result or any other code uses
        // the generic login-failure string. The message number is 102 either way.
        if (errorMsg != null && errorMsg.getErrorCode() == 1000)
        {
            this.activity.sendStringMessage(LiveingRoomActivity.KEY_ERROR_MSG, errorMsg.getErrorMsg(), 102);
        }
        else
        {
            this.activity.sendStringMessage(LiveingRoomActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
