/*
 * Flat data holder for one red packet or one claim record. Gson fills it from the server's head
 * and list objects, and the caller also builds it from a chat message; itemType is set locally,
 * not by the server. It crosses process boundaries as a Parcelable whose parcel is just its
 * Serializable form, so adding a field needs no change to the parcel code.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 红包信息：调用方(聊天界面)传入的红包消息，服务端返回的红包、领取记录，以及列表中的一行
 */
public class RedPacketInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    /** 列表行类型：0头部 1记录 2加载中 3底部 */
    public int itemType;
    /** 0可领取 1已领完 -1已过期 */
    public int status;
    public String moneyID;
    /** 我领取的金额，未领取为空 */
    public String myAmount;
    /** 群红包类型：rand拼手气 avg普通，单聊红包为空 */
    public String groupMoneyType;
    public String fromNickName;
    public String fromAvatarUrl;
    public String moneyGreeting;
    public String toUserId;
    public String toNickName;
    public String toAvatarUrl;
    public String moneyMessage;
    public boolean isBest;
    public int totalCount;
    public int takenCount;
    public int bestCount;
    public String takenMoney;
    public String moneyAmount;
    public String totalMoney;
    /** 被抢光用时 */
    public String timeLength;
    /** 领取/发出时间(毫秒) */
    public long date;
    /** 会话类型：1单聊 2群聊 */
    public int chatType;
    /** 消息方向：SEND 我发出的，RECEIVE 我收到的 */
    public String messageDirect;

    public RedPacketInfo() {
    }

    /** Parcelled through its Serializable form, so both keep the same fields. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel source) {
            // Reads back the single Serializable that writeToParcel wrote, which is always a
            // RedPacketInfo, so the cast holds.
            return (RedPacketInfo) source.readSerializable();
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
