/*
 * Serializable data holder for one race: id, name, picture, start time and a nested RaceConv, with
 * getters, setters and a toString for logging.
 */
package com.telsarix.android.tv.player.bean;

import com.lx.libbrary.model.BaseModel;
import com.telsarix.android.tv.fans.bean.RaceConv;

public class Race extends BaseModel {

    private RaceConv raceConv;
    private String raceId;
    private String raceName;
    /**
     * A plain string; nothing here checks its format.
     */
    private String racePic;
    /**
     * Kept unparsed, so any date handling is up to the caller.
     */
    private String raceStartTime;

    public RaceConv getRaceConv() {
        return this.raceConv;
    }

    public void setRaceConv(RaceConv raceConv) {
        this.raceConv = raceConv;
    }

    public String getRaceId() {
        return this.raceId;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public String getRaceName() {
        return this.raceName;
    }

    public void setRaceName(String raceName) {
        this.raceName = raceName;
    }

    public String getRacePic() {
        return this.racePic;
    }

    public void setRacePic(String racePic) {
        this.racePic = racePic;
    }

    public String getRaceStartTime() {
        return this.raceStartTime;
    }

    public void setRaceStartTime(String raceStartTime) {
        this.raceStartTime = raceStartTime;
    }

    @Override
    public String toString() {
        // Unset fields print as null, and raceConv prints through its own toString.
        return "Race{" +
                "raceConv=" + raceConv +
                ", raceId='" + raceId + '\'' +
                ", raceName='" + raceName + '\'' +
                ", racePic='" + racePic + '\'' +
                ", raceStartTime='" + raceStartTime + '\'' +
                '}';
    }
}
