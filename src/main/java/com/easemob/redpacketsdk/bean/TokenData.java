/*
 * Credentials that TokenModel posts, one field per request parameter, to obtain the red-packet
 * token.
 */
package com.easemob.redpacketsdk.bean;

/**
 * 获取红包令牌所需的应用与用户凭证
 */
public class TokenData {
    public String appKey;
    public String appSecret;
    public String imUserId;
    public String appUserId;
    public String imToken;
}
