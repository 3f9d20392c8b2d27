/*
 * One position sample for a user: coordinates and altitude, a timestamp, distance, speed,
 * direction, lap count, a finish flag and the integers poi, pos and cp1. It is a plain bean of
 * get/set pairs with no checks; numeric fields start at zero and uid at null until set.
 */
package com.telsarix.android.tv.fans.bean;

import com.lx.libbrary.model.BaseModel;

/**
 * 位置信息
 */
public class Location extends BaseModel {

    /**
     * The two values the fin field is documented to hold; setFin accepts any int, so nothing here
     * enforces them.
     */
    public static final int FIN_UNFINISHED = 0;   //未完成
    public static final int FIN_FINISHED = 1;     //完成

    private float alt;         //高度
    private String uid;       //用户ID
    /**
     * Longitude and latitude are doubles while the other measures are floats, so coordinates keep
     * more precision than distance, speed or direction.
     */
    private double lon;      //经度
    private double lat;     //纬度
    private long ts;       //时间戳

    private float dis;        //路程
    private int poi;
    private int pos;
    private int lap;         //圈数
    private int cp1;
    private float spd;     //速度
    private float dir;    //方向
    private  int fin;    //是否完成，0：未完成,1:完成

    public float getAlt() {
        return alt;
    }

    public void setAlt(float alt) {
        this.alt = alt;
    }

    public int getCp1() {
        return cp1;
    }

    public void setCp1(int cp1) {
        this.cp1 = cp1;
    }

    public float getDir() {
        return dir;
    }

    public void setDir(float dir) {
        this.dir = dir;
    }

    public float getDis() {
        return dis;
    }

    public void setDis(float dis) {
        this.dis = dis;
    }

    public int getLap() {
        return lap;
    }

    public void setLap(int lap) {
        this.lap = lap;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getPoi() {
        return poi;
    }

    public void setPoi(int poi) {
        this.poi = poi;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public float getSpd() {
        return spd;
    }

    public void setSpd(float spd) {
        this.spd = spd;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Compare the result with FIN_FINISHED or FIN_UNFINISHED.
     */
    public int getFin() {
        return fin;
    }

    public void setFin(int fin) {
        this.fin = fin;
    }

    /**
     * Prints all thirteen fields in declaration order, with only uid quoted.
     */
    @Override
    public String toString() {
        return "Location{" +
                "alt=" + alt +
                ", uid='" + uid + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                ", ts=" + ts +
                ", dis=" + dis +
                ", poi=" + poi +
                ", pos=" + pos +
                ", lap=" + lap +
                ", cp1=" + cp1 +
                ", spd=" + spd +
                ", dir=" + dir +
                ", fin=" + fin +
                '}';
    }
}
