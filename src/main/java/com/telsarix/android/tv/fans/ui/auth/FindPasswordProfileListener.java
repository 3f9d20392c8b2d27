/*
 * Parses the profile JSON string returned by Volley into a UserProfile. It forwards the profile to
 * the activity as a serializable message under key PROFILEUI with code 107.
 */
package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.UserProfile;
import com.lx.libbrary.manager.JsonUtils;

class FindPasswordProfileListener
        implements Response.Listener
{
    final FindPasswordActivity activity;

    FindPasswordProfileListener(FindPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onResponse(Object response)
    {
        // The raw Listener passes an Object, and a response that is not a String throws
        // ClassCastException here.
        onProfileLoaded((String) response);
    }

    public void onProfileLoaded(String response)
    {
        UserProfile profile = JsonUtils.fromJson2(response, UserProfile.class);
        activity.sendSerializableMessage("PROFILEUI", profile, 107);
    }
}
