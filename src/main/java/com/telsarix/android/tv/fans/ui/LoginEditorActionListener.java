/*
 * Lets the keyboard's action key on a login field submit the form through LoginActivity.login.
 */
package com.telsarix.android.tv.fans.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telsarix.android.tv.R;

class LoginEditorActionListener
        implements TextView.OnEditorActionListener
{
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        boolean bool;
        // IME_NULL arrives when Enter is pressed. Returning true marks the action as handled,
        // while false lets the system run its default behaviour.
        if ((actionId == R.id.login) || (actionId == EditorInfo.IME_NULL))
        {
            this.activity.login();
            bool = true;
        }
        else
        {
            bool = false;
        }
        return bool;
    }
}
