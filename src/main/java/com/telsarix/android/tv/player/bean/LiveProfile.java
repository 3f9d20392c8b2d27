/*
 * Serializable data holder for one live session. It holds race, group and user identifiers plus
 * nested ConDevice, MicDevice, RaceConv and UserConv objects, with plain getters and setters and a
 * toString for logging. No field has a rename annotation, so under Gson the field names are
 * exactly the JSON keys matched.
 */
package com.telsarix.android.tv.player.bean;

import com.lx.libbrary.model.BaseModel;
import com.telsarix.android.tv.fans.bean.ConDevice;
import com.telsarix.android.tv.fans.bean.MicDevice;
import com.telsarix.android.tv.fans.bean.RaceConv;
import com.telsarix.android.tv.fans.bean.UserConv;

/**
 * Serializable comes through the library BaseModel, so any nested object that is set must also be
 * Serializable for Java serialization to succeed.
 */
public class LiveProfile extends BaseModel {

    private ConDevice conDevice;
    /**
     * Group and race ids are kept as strings, so they fit ApiService.startLive's race_id and
     * group_id without conversion.
     */
    private String groupId;
    /**
     * Kept as the raw string received; nothing here parses or checks it.
     */
    private String groupStartTime;
    private MicDevice micDevice;
    private RaceConv raceConv;
    private String raceGroup;
    private String raceId;
    private String raceName;
    private String userBib;
    private UserConv userConv;
    private String userId;
    private String userName;

    public ConDevice getConDevice() {
        return this.conDevice;
    }

    public void setConDevice(ConDevice conDevice) {
        this.conDevice = conDevice;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupStartTime() {
        return this.groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public MicDevice getMicDevice() {
        return this.micDevice;
    }

    public void setMicDevice(MicDevice micDevice) {
        this.micDevice = micDevice;
    }

    public RaceConv getRaceConv() {
        return this.raceConv;
    }

    public void setRaceConv(RaceConv raceConv) {
        this.raceConv = raceConv;
    }

    public String getRaceGroup() {
        return this.raceGroup;
    }

    public void setRaceGroup(String raceGroup) {
        this.raceGroup = raceGroup;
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

    public String getUserBib() {
        return this.userBib;
    }

    public void setUserBib(String userBib) {
        this.userBib = userBib;
    }

    public UserConv getUserConv() {
        return this.userConv;
    }

    public void setUserConv(UserConv userConv) {
        this.userConv = userConv;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Lists every field, in a different order from the declarations; nested objects print
        // through their own toString and unset fields as null.
        return "LiveProfile{" +
                "conDevice=" + conDevice +
                ", raceId='" + raceId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", raceName='" + raceName + '\'' +
                ", raceGroup='" + raceGroup + '\'' +
                ", groupStartTime='" + groupStartTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userBib='" + userBib + '\'' +
                ", micDevice=" + micDevice +
                ", raceConv=" + raceConv +
                ", userConv=" + userConv +
                '}';
    }
}
