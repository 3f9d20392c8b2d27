package com.telsarix.android.tv.fans.ui.auth;

import com.android.volley.Response;
import com.telsarix.android.tv.fans.bean.UserProfile;
import com.lx.libbrary.manager.JsonUtils;

class FindPasswordProfileListener
        implements Response.Listener
{
    final FindPasswordActivity activity;

    FindPasswordProfileListener(FindPasswordActivity paramFindPasswordActivity)
    {
        super();
        activity = paramFindPasswordActivity;
    }

    public void onResponse(Object paramObject)
    {
        onProfileLoaded((String) paramObject);
    }

    /**
     * The raw JSON is parsed into a UserProfile here. The activity receives the parsed object, not
     * the string.
     */
    public void onProfileLoaded(String paramString)
    {
        UserProfile profile = JsonUtils.fromJson2(paramString, UserProfile.class);
        activity.sendSerializableMessage("PROFILEUI", profile, 107);
    }
}
