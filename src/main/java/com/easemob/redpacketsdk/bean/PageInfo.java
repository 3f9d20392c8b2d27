/*
 * Paging window (offset, length) carried by the packet-detail and record responses, and passed
 * between screens as either a Parcelable or a Serializable.
 */
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 分页信息：起始位置与条数
 */
public class PageInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public int offset;
    public int length;

    public PageInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads offset and then length, so this write order must stay the same.
        dest.writeInt(offset);
        dest.writeInt(length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the no-argument constructor and reads the two ints in the order
     * writeToParcel wrote them.
     */
    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            PageInfo info = new PageInfo();
            info.offset = source.readInt();
            info.length = source.readInt();
            return info;
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
