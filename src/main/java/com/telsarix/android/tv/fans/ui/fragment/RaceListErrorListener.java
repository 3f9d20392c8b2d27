/*
 * Turns a failed race-list request into warning text and sends it to RaceListFragment as message
 * 102 under KEY_ERROR_MSG, where it is shown as a toast.
 */
package com.telsarix.android.tv.fans.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsarix.android.tv.R;
import com.lx.libbrary.exception.ExceptionHandler;
import com.lx.libbrary.model.ErrorMsg;

class RaceListErrorListener implements Response.ErrorListener {
    private final RaceListFragment fragment;

    RaceListErrorListener(RaceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ErrorMsg errorMsg = ExceptionHandler.getInstance().handleException(fragment.getActivity(), error);
        String text = fragment.getResources().getString(R.string.loginFial);
        // The server's own text is used only when the handler returns an ErrorMsg with code 1000;
        // a null result or any other code keeps the loginFial string.
        if (errorMsg != null && errorMsg.getErrorCode() == 1000) {
            text = errorMsg.getErrorMsg();
        }
        fragment.sendStringMessage(RaceListFragment.KEY_ERROR_MSG, text, 102);
    }
}
