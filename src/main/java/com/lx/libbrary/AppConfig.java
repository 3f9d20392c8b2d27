/*
 * Holds the app's fixed settings as static fields. All of them are compile-time constants except
 * server, which is read from the "server" system property when the class is first loaded.
 */
package com.lx.libbrary;

/**
 * 应用配置
 */
public class AppConfig {

    /** 调试模式 */
    public static final boolean debug = false;
    /**
     * Primitive static final constants are inlined into the code that reads them, so changing
     * debug means recompiling those callers.
     */
    public static final boolean isDebug = debug;

    /** 服务器地址(host:port)，系统属性 server 可指向其他服务器 */
    public static final String server = System.getProperty("server", "203.0.113.10:28080");

    /** 短信验证码倒计时(毫秒) */
    public static final long SMS_COUNTDOWN = 60 * 1000L;

    /** 每页数量 */
    public static final int pageSize = 20;

    /** 百度鹰眼轨迹服务ID */
    public static final long serviceId = 0L;

    public static final String weixinAppId = "YOUR_WEIXIN_APP_ID";
    public static final String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";
}
