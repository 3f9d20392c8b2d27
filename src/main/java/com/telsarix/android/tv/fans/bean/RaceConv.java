/*
 * Holds the id of a race's conversation, which is read-only once the object is built.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 赛事会话
 */
public class RaceConv extends BaseModel {

    private String convId;

    public String getConvId() {
        return convId;
    }

    @Override
    public String toString() {
        return "RaceConv{" +
                "convId=" + convId +
                '}';
    }
}
