/*
 * Lets EaseUI look up users by name by delegating to AppDataManager's static getUser together with
 * the stored helper.
 */
package com.telsarix.android.tv.fans;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class UserProfileProvider implements EaseUI.EaseUserProfileProvider {
    final  AppDataManager helper;

    UserProfileProvider(AppDataManager helper)
    {
        this.helper = helper;
    }

    @Override
    public EaseUser getUser(String username)
    {
        return AppDataManager.getUser(helper, username);
    }
}
