package com.easemob.redpacketsdk.constant;

/**
 * 红包服务配置
 */
public class RPConstant {

    /** 红包服务地址，系统属性 rp.server 可指向其他服务器 */
    public static final String BASE_URL = System.getProperty("rp.server", "https://rp.service.example");
}
