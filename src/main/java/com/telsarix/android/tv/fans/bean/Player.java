/*
 * Holds a race player's id, name, thumbnail, bib and rank as read-only values. It also holds the
 * player's conversation, plus a selection flag and a location that the app sets later.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 运动员
 */
public class Player extends BaseModel {

    private String userId;
    private String userName;
    private String userThumb;
    private String userBib;
    private int rank;
    /**
     * The only mutable fields are selected and location. They stay false and null until their
     * setters run.
     */
    private boolean selected;
    private Location location;
    private UserConv userConv;     //运动员会话，convName 为运动员ID

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserThumb() {
        return userThumb;
    }

    public String getUserBib() {
        return userBib;
    }

    public int getRank() {
        return rank;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public UserConv getUserConv() {
        return userConv;
    }

    /**
     * The conversation is left out of the text, while the location is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "Player{" +
                "userId=" + userId +
                ", userName=" + userName +
                ", userThumb=" + userThumb +
                ", userBib=" + userBib +
                ", rank=" + rank +
                ", selected=" + selected +
                ", location=" + location +
                '}';
    }
}
