/*
 * Stores the current user's nickname and avatar in AppPreferences and resolves contact profiles
 * through AppDataManager.getUser.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.telsarix.android.tv.fans.settings.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户与联系人的昵称、头像
 */
public class UserProfileManager {

    private final AppDataManager helper;

    UserProfileManager(AppDataManager helper) {
        this.helper = helper;
    }

    public void updateCurrentUserNickName(String nickname) {
        AppPreferences.getInstance().setCurrentUserNick(nickname);
    }

    /**
     * Only saves the avatar string locally; nothing is sent from here.
     */
    public void uploadUserAvatar(String avatar) {
        AppPreferences.getInstance().setCurrentUserAvatar(avatar);
    }

    /** 联系人资料：聊天服务器只有用户名，昵称与头像取自本地已知的联系人 */
    public void asyncFetchContactInfosFromServer(final List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // Builds the list on a new thread, in the same order as usernames. It always reports
        // through onSuccess on that thread and never calls onError. Unknown names come back as
        // bare EaseUser objects.
        new Thread() {
            @Override
            public void run() {
                List<EaseUser> users = new ArrayList<EaseUser>();
                for (String username : usernames) {
                    users.add(AppDataManager.getUser(helper, username));
                }
                callback.onSuccess(users);
            }
        }.start();
    }
}
