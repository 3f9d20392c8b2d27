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

    RoomErrorListener(LiveingRoomActivity paramLiveingRoomActivity)
    {
        this.activity = paramLiveingRoomActivity;
    }

    public void onErrorResponse(VolleyError paramVolleyError)
    {
        this.activity.hideLoading();
        ErrorMsg localErrorMsg = ExceptionHandler.getInstance().handleException(this.activity, paramVolleyError);
        if (localErrorMsg != null && localErrorMsg.getErrorCode() == 1000)
        {
            this.activity.sendStringMessage(LiveingRoomActivity.KEY_ERROR_MSG, localErrorMsg.getErrorMsg(), 102);
        }
        else
        {
            this.activity.sendStringMessage(LiveingRoomActivity.KEY_ERROR_MSG, this.activity.getResources().getString(R.string.loginFial), 102);
        }
    }
}
