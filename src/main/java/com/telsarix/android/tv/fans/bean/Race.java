/*
 * Details of one race: its ID, name, picture reference, start time and track. It is a plain bean;
 * getters return exactly what was set, and unset fields are null.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 赛事详情
 */
public class Race  extends  BaseModel{

    private String raceId;         //赛事ID
    private String raceName;      //赛事名称
    private String racePic;       //赛事主题图片
    /**
     * The start time is stored as a plain string; this class never parses it.
     */
    private String raceStartTime;    //赛事开始时间

    private RaceTrack raceTrack;  //赛事赛道信息

    public String getRaceId() {
        return raceId;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public String getRaceName() {
        return raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getRacePic() {
        return racePic;
    }

    public void setRacePic(String racePic) {
        this.racePic = racePic;
    }

    public String getRaceStartTime() {
        return raceStartTime;
    }

    public void setRaceStartTime(String raceStartTime) {
        this.raceStartTime = raceStartTime;
    }

    public RaceTrack getRaceTrack() {
        return raceTrack;
    }

    public void setRaceTrack(RaceTrack raceTrack) {
        this.raceTrack = raceTrack;
    }

    @Override
    public String toString() {
        // The nested track prints through its own toString, or as null when unset.
        return "Race{" +
                "raceId='" + raceId + '\'' +
                ", raceName='" + raceName + '\'' +
                ", racePic='" + racePic + '\'' +
                ", raceStartTime='" + raceStartTime + '\'' +
                ", raceTrack=" + raceTrack +
                '}';
    }
}
