/*
 * Application entry point that sets up static access to the app instance and context. On start it
 * initialises the chat data manager, the red packet SDK and the social sharing keys. Storing a
 * login token also mirrors it into the chat layer's current user and pushes the name and avatar to
 * the user profile manager.
 */
package com.telsarix.android.tv.fans;

import android.content.Context;

import com.easemob.redpacketsdk.RedPacket;
import com.hyphenate.easeui.controller.CurrentUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.telsarix.android.tv.fans.bean.UserToken;
import com.lx.libbrary.AppConfig;
import com.lx.libbrary.LXApplication;
import com.umeng.socialize.PlatformConfig;

public class JWApplication extends LXApplication {

    private String tag = "YWApplication";
    private UserToken userToken;//用户登录后的标示

    public final String usernameKey = "username";

    private static JWApplication instance;
    public static String pushToken = "";
    public static Context appContext;

    public static JWApplication getInstance() {return instance; }


    @Override
    public void onCreate() {
        super.onCreate();
        // The static context must be set before AppDataManager.init, because init receives it.
        appContext = this;
        instance = this;
        AppDataManager.getInstance().init(appContext);
        RedPacket.getInstance().initContext(appContext);
        initSocialConfig();
    }






    public UserToken getUserToken() {
        return userToken;
    }

    /**
     * Also updates CurrentUser and the remote profile, so callers should use this setter rather
     * than assign the token directly.
     */
    public void setUserToken(UserToken userToken) {
        this.userToken = userToken;
        setCurrentUser(userToken);
    }

    public void setCurrentUser(UserToken userToken){
        // A null token is stored, but the previous CurrentUser and the profile are left unchanged.
        if(userToken!=null) {
            // The login name becomes the chat username, and the display name and thumbnail become
            // the nick and avatar.
            EaseUser easeUser = new EaseUser(userToken.getLogName());
            easeUser.setNick(userToken.getUserName());
            easeUser.setAvatar(userToken.getUserThumb());
            CurrentUser.getInstance().setUser(easeUser);
            AppDataManager.getInstance().getUserProfileManager().updateCurrentUserNickName(userToken.getUserName());
            AppDataManager.getInstance().getUserProfileManager().uploadUserAvatar(userToken.getUserThumb());
        }
    }

    private void initSocialConfig() {
        PlatformConfig.setWeixin(AppConfig.weixinAppId, AppConfig.weixinAppSecret);
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
    }


}
