/*
 * Handles a failed Volley request for LiveingRoomActivity. It hides the loading view and passes
 * the error to ExceptionHandler. Only when that returns null does it send the activity the generic
 * login-failure string as message 102.
 */
package com.telsarix.android.tv.fans.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.model.ErrorMsg;
import com.lx.libbrary.exception.ExceptionHandler;

class FallbackErrorListener
        implements Response.ErrorListener
{
    final LiveingRoomActivity activity;

    FallbackErrorListener(LiveingRoomActivity activity)
    {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error)
    {
        this.activity.hideLoading();
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(this.activity, error);
        if (errorMsg != null)
        {
            errorMsg.getErrorCode();
        }
        else
        {
            // Sent through sendSerializableMessage under KEY_ERROR_MSG. The other error listeners
            // use sendStringMessage instead.
            this.activity.sendSerializableMessage(LiveingRoomActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
