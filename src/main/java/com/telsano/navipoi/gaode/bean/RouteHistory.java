/*
 * Stores one planned route as a LitePal DataSupport record that can also be serialized. The route
 * is a start, up to three midway points and an end, each with a name, latitude, longitude and
 * district, plus a long time value and an md5 string. All fields are plain values with getters and
 * setters and no checks, so unset names and districts stay null and unset coordinates stay 0.0.
 */
package com.telsano.navipoi.gaode.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 历史路线信息
 */
public class RouteHistory extends DataSupport implements Serializable {

    /**
     * Set explicitly so that Java serialization does not derive a new value from the class shape
     * whenever the class changes.
     */
    private static final long serialVersionUID = -288303833989395973L;

    /**
     * Each constant is the lowercase spelling of one field name below; the coordinate and district
     * fields have none.
     */
    public static final String TIME = "time";
    public static final String START_POSITION = "startposition";
    public static final String MID_POSITION_ONE = "midwaypositionone";
    public static final String MID_POSITION_TWO = "midwaypositiontwo";
    public static final String MID_POSITION_THREE = "midwaypositionthree";
    public static final String END_POSITION = "endposition";
    public static final String MD5 = "md5";

    /**
     * Names of the five stops in route order: start, three midway points, end.
     */
    private String startPosition;// 起点
    private String midWayPositionOne;// 途径点一
    private String midWayPositionTwo;// 途径点二
    private String midWayPositionThree;// 途径点三
    private String endPosition;// 终点

    /**
     * No unit is applied here; the value is stored as given to setTime.
     */
    private long time;// 记录的时间
    private String md5;

    /**
     * Each stop's coordinates and district use the suffix S, One, Two, Three or E to match
     * startPosition, the three midway names and endPosition.
     */
    private double pLatitudeS;// 起点纬度坐标
    private double pLongitudeS;// 起点经度坐标
    private String pDistrictS;

    private double pLatitudeOne;
    private double pLongitudeOne;
    private String pDistrictOne;

    private double pLatitudeTwo;
    private double pLongitudeTwo;
    private String pDistrictTwo;

    private double pLatitudeThree;
    private double pLongitudeThree;
    private String pDistrictThree;

    private double pLatitudeE;
    private double pLongitudeE;
    private String pDistrictE;

    /**
     * An explicit no-argument constructor lets the object be created by reflection, as LitePal
     * does when it loads rows.
     */
    public RouteHistory() {
        super();
    }

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getMidWayPositionOne() {
        return midWayPositionOne;
    }

    public void setMidWayPositionOne(String midWayPositionOne) {
        this.midWayPositionOne = midWayPositionOne;
    }

    public String getMidWayPositionTwo() {
        return midWayPositionTwo;
    }

    public void setMidWayPositionTwo(String midWayPositionTwo) {
        this.midWayPositionTwo = midWayPositionTwo;
    }

    public String getMidWayPositionThree() {
        return midWayPositionThree;
    }

    public void setMidWayPositionThree(String midWayPositionThree) {
        this.midWayPositionThree = midWayPositionThree;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * md5 is stored as given; nothing in this class computes or checks it.
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    /**
     * The start coordinates: 0.0 is also the value of a field that was never set, so a stored 0.0
     * cannot be told apart from a missing one.
     */
    public double getpLatitudeS() {
        return pLatitudeS;
    }

    public void setpLatitudeS(double pLatitudeS) {
        this.pLatitudeS = pLatitudeS;
    }

    public double getpLongitudeS() {
        return pLongitudeS;
    }

    public void setpLongitudeS(double pLongitudeS) {
        this.pLongitudeS = pLongitudeS;
    }

    public String getpDistrictS() {
        return pDistrictS;
    }

    public void setpDistrictS(String pDistrictS) {
        this.pDistrictS = pDistrictS;
    }

    public double getpLatitudeOne() {
        return pLatitudeOne;
    }

    public void setpLatitudeOne(double pLatitudeOne) {
        this.pLatitudeOne = pLatitudeOne;
    }

    public double getpLongitudeOne() {
        return pLongitudeOne;
    }

    public void setpLongitudeOne(double pLongitudeOne) {
        this.pLongitudeOne = pLongitudeOne;
    }

    public String getpDistrictOne() {
        return pDistrictOne;
    }

    public void setpDistrictOne(String pDistrictOne) {
        this.pDistrictOne = pDistrictOne;
    }

    public double getpLatitudeTwo() {
        return pLatitudeTwo;
    }

    public void setpLatitudeTwo(double pLatitudeTwo) {
        this.pLatitudeTwo = pLatitudeTwo;
    }

    public double getpLongitudeTwo() {
        return pLongitudeTwo;
    }

    public void setpLongitudeTwo(double pLongitudeTwo) {
        this.pLongitudeTwo = pLongitudeTwo;
    }

    public String getpDistrictTwo() {
        return pDistrictTwo;
    }

    public void setpDistrictTwo(String pDistrictTwo) {
        this.pDistrictTwo = pDistrictTwo;
    }

    public double getpLatitudeThree() {
        return pLatitudeThree;
    }

    public void setpLatitudeThree(double pLatitudeThree) {
        this.pLatitudeThree = pLatitudeThree;
    }

    public double getpLongitudeThree() {
        return pLongitudeThree;
    }

    public void setpLongitudeThree(double pLongitudeThree) {
        this.pLongitudeThree = pLongitudeThree;
    }

    public String getpDistrictThree() {
        return pDistrictThree;
    }

    public void setpDistrictThree(String pDistrictThree) {
        this.pDistrictThree = pDistrictThree;
    }

    /**
     * The end coordinates follow the same pattern, and nothing here keeps latitude within -90 to
     * 90 or longitude within -180 to 180.
     */
    public double getpLatitudeE() {
        return pLatitudeE;
    }

    public void setpLatitudeE(double pLatitudeE) {
        this.pLatitudeE = pLatitudeE;
    }

    public double getpLongitudeE() {
        return pLongitudeE;
    }

    public void setpLongitudeE(double pLongitudeE) {
        this.pLongitudeE = pLongitudeE;
    }

    public String getpDistrictE() {
        return pDistrictE;
    }

    public void setpDistrictE(String pDistrictE) {
        this.pDistrictE = pDistrictE;
    }

}
