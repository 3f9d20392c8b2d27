/*
 * Describes one track query: an entity and a start and end time. All three are kept as strings and
 * have getters only.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 赛道轨迹：鹰眼实体与时间范围(秒)
 */
public class RaceTrack extends BaseModel {

    private String startTime;
    private String endTime;
    private String entity;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "RaceTrack{startTime='" + startTime + "', endTime='" + endTime + "', entity='" + entity + "'}";
    }
}
