package com.easemob.redpacketui.netstatus;

/**
 * 网络状态
 */
public class NetStatus {

    /** 网络类型 */
    public enum NetType {
    }
}
