/*
 * Describes one subgroup of a race: its ID and name, the race it belongs to, its creation, start
 * and close times, and a flag for whether it is the main group. All times are kept as the strings
 * given to the setters, with no parsing here, and unset fields stay null or zero.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 子群组信息
 */
public class Group extends BaseModel {

	private String crtTime;
	private String groupId; //群组ID
	private String groupName; //群组名称
	private String groupStartTime; //群发车时间
	private  String raceId; //赛事ID
	/**
	 * Holds 1 for the main group and 0 otherwise; compare getMain() with IS_MAIN_TRUE or
	 * IS_MAIN_FALSE rather than with bare numbers.
	 */
	private int main; //是否为主群组，0：否  1:是
	private String groupCloseTime;      //子群组关闭时间

	public static int IS_MAIN_TRUE = 1;
	public static int IS_MAIN_FALSE = 0;

	public String getCrtTime() {
		return crtTime;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupStartTime() {
		return groupStartTime;
	}

	public void setGroupStartTime(String groupStartTime) {
		this.groupStartTime = groupStartTime;
	}

	public int getMain() {
		return main;
	}

	public void setMain(int main) {
		this.main = main;
	}

	public String getRaceId() {
		return raceId;
	}

	public void setRaceId(String raceId) {
		this.raceId = raceId;
	}

	public String getGroupCloseTime() {
		return groupCloseTime;
	}

	public void setGroupCloseTime(String groupCloseTime) {
		this.groupCloseTime = groupCloseTime;
	}

	/**
	 * Prints all seven fields in declaration order, strings quoted and main as its number.
	 */
	@Override
	public String toString() {
		return "Group{" +
				"crtTime='" + crtTime + '\'' +
				", groupId='" + groupId + '\'' +
				", groupName='" + groupName + '\'' +
				", groupStartTime='" + groupStartTime + '\'' +
				", raceId='" + raceId + '\'' +
				", main=" + main +
				", groupCloseTime='" + groupCloseTime + '\'' +
				'}';
	}
}
