/*
 * Holds one live configuration: a group ID and race ID together with that race's subgroup list,
 * player list, conversation and track. Every field is a plain get/set pair with no checks or
 * copying, and any field never set stays null.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

import java.util.ArrayList;

/**
 * 直播配置
 */
public class FansLiveProfile extends BaseModel {

    private String groupId;       //群组ID
    private String raceId;        //赛事ID 

    /**
     * Setters store the caller's list reference itself, so later changes to that list show through
     * the getters.
     */
    private ArrayList<Group> groups;         //子群组列表
    private RaceConv raceConv;
    private ArrayList<Player> players;       //运动员列表
    private RaceTrack raceTrack;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRaceId() {
        return raceId;
    }

    public void setRaceId(String raceId) {
        this.raceId = raceId;
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<Group> groups) {
        this.groups = groups;
    }

    public RaceConv getRaceConv() {
        return raceConv;
    }

    public void setRaceConv(RaceConv raceConv) {
        this.raceConv = raceConv;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }

    public RaceTrack getRaceTrack() {
        return raceTrack;
    }

    public void setRaceTrack(RaceTrack raceTrack) {
        this.raceTrack = raceTrack;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, and unset fields print as the
        // text null; the order here differs from the declaration order.
        return "FansLiveProfile{" +
                "groupId='" + groupId + '\'' +
                ", raceId='" + raceId + '\'' +
                ", raceConv=" + raceConv +
                ", raceTrack=" + raceTrack +
                ", groups=" + groups +
                ", players=" + players +
                '}';
    }
}
