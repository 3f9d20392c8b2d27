/*
 * Click handler that delegates to the activity's onBackPressed, so a tap on the bound view acts
 * like the system Back key.
 */
package com.telsarix.android.tv.fans.ui.auth;

import android.view.View;

class FindPasswordBackListener
        implements View.OnClickListener
{
    final FindPasswordActivity activity;

    FindPasswordBackListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
