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

    FallbackErrorListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError)
    {
        this.activity.hideLoading();
        ErrorMsg localErrorMsg = ExceptionHandler.getInstance().handleException(this.activity, paramVolleyError);
        if (localErrorMsg != null)
        {
            localErrorMsg.getErrorCode();
        }
        else
        {
            this.activity.sendSerializableMessage(LiveingRoomActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
