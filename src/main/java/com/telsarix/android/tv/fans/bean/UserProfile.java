/*
 * Holds a user's name and thumbnail value, both read-only; toString prints both.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 用户资料
 */
public class UserProfile extends BaseModel {

    private String name;
    private String thumb;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    @Override
    public String toString() {
        return "UserProfile{" +
                "name=" + name +
                ", thumb=" + thumb +
                '}';
    }
}
