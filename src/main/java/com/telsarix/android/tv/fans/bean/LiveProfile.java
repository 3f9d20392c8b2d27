/*
 * Carries one user's live session setup: which race and group the user is in, the race's name,
 * group label and group start time, the user's ID, account and bib number, plus the current
 * device, microphone device and the race and user conversations. Each field is a plain get/set
 * pair that stores references as given and does no checking, so unset fields stay null.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 直播配置
 */
public class LiveProfile extends BaseModel {

    /**
     * IDs are kept as strings; nothing here checks their format or that groupId belongs to raceId.
     */
    private String raceId;      //赛事ID
    private String  groupId;        //群组ID
    private String raceName;    //赛事名称
    private String raceGroup;   //赛事分组
    /**
     * Kept as a string, unparsed, like every time field in this bean.
     */
    private String groupStartTime;  //赛事分组发车时间
    private String userId;      //用户ID
    private String userName;    //用户账号
    private String userBib;     //参赛号码

    /**
     * The four nested objects are held by reference; changing one after setting it also changes
     * what this profile returns.
     */
    private ConDevice conDevice;   //当前设备
    private MicDevice  micDevice;
    private RaceConv raceConv;   //比赛会话
    private UserConv userConv;   //用户会话

    public ConDevice getConDevice() {
        return conDevice;
    }

    public void setConDevice(ConDevice conDevice) {
        this.conDevice = conDevice;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public void setGroupStartTime(String groupStartTime) {
        this.groupStartTime = groupStartTime;
    }

    public MicDevice getMicDevice() {
        return micDevice;
    }

    public void setMicDevice(MicDevice micDevice) {
        this.micDevice = micDevice;
    }

    public RaceConv getRaceConv() {
        return raceConv;
    }

    public void setRaceConv(RaceConv raceConv) {
        this.raceConv = raceConv;
    }

    public String getRaceGroup() {
        return raceGroup;
    }

    public void setRaceGroup(String raceGroup) {
        this.raceGroup = raceGroup;
    }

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

    public String getUserBib() {
        return userBib;
    }

    public void setUserBib(String userBib) {
        this.userBib = userBib;
    }

    public UserConv getUserConv() {
        return userConv;
    }

    public void setUserConv(UserConv userConv) {
        this.userConv = userConv;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString and unset ones as the text null;
        // conDevice leads and micDevice sits after userBib, so the order differs from the field
        // order.
        return "LiveProfile{" +
                "conDevice=" + conDevice +
                ", raceId='" + raceId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", raceName='" + raceName + '\'' +
                ", raceGroup='" + raceGroup + '\'' +
                ", groupStartTime='" + groupStartTime + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userBib='" + userBib + '\'' + ", micDevice=" + micDevice +
                ", raceConv=" + raceConv +
                ", userConv=" + userConv +
                '}';
    }
}
