/*
 * One error-log entry, which FileUtil writes to the log file as a JSON line.
 */
package com.easemob.redpacketsdk.bean;

/**
 * 一条错误日志：类型、请求地址、时间与错误信息
 */
public class ErrorLogBean {
    public String type;
    public String url;
    public String time;
    public String msg;
}
