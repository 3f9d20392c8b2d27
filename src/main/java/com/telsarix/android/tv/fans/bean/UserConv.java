/*
 * Holds a user conversation's id and name, both read-only; toString prints both.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 用户会话
 */
public class UserConv extends BaseModel {

    private String convId;
    private String convName;

    public String getConvId() {
        return convId;
    }

    public String getConvName() {
        return convName;
    }

    @Override
    public String toString() {
        return "UserConv{" +
                "convId=" + convId +
                ", convName=" + convName +
                '}';
    }
}
