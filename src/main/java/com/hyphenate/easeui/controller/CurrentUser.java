/*
 * Keeps one process-wide EaseUser, reached through a singleton that the nested holder class
 * creates on the first getInstance call; the user stays null until setUser runs.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;

public class CurrentUser {

    EaseUser user;

    private static class HOLDER {

        public static CurrentUser instance = new CurrentUser();
    }

    public static CurrentUser getInstance() {
        return HOLDER.instance;
    }

    public EaseUser getUser() {
        EMLog.d("EaseUI","setCurrentUser=" + user);
        return user;
    }

    public void setUser(EaseUser user) {
        this.user = user;
    }

}
