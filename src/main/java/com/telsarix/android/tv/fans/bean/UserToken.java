/*
 * Holds what a login returns: the access token and the user's id, login name, display name and
 * thumbnail, all read-only through getters.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 登录令牌
 */
public class UserToken extends BaseModel {

    private String accessToken;
    private String userId;
    private String logName;
    private String userName;
    private String userThumb;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getLogName() {
        return logName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserThumb() {
        return userThumb;
    }

    @Override
    public String toString() {
        return "UserToken{" +
                "accessToken=" + accessToken +
                ", userId=" + userId +
                ", logName=" + logName +
                ", userName=" + userName +
                ", userThumb=" + userThumb +
                '}';
    }
}
