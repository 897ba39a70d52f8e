/*
 * Stand-in for the AMap (Gaode) navigation SDK: one guide step of a calculated route (a straight
 * leg: its name, length and turn icon).
 */
package com.amap.api.navi.model;

public class AMapNaviGuide {
    public static final int IconTypeNone = 0;
    public static final int IconTypeDefault = 1;
    public static final int IconTypeLeft = 2;
    public static final int IconTypeRight = 3;
    public static final int IconTypeLeftFront = 4;
    public static final int IconTypeRightFront = 5;
    public static final int IconTypeLeftBack = 6;
    public static final int IconTypeRightBack = 7;
    public static final int IconTypeLeftAndAround = 8;
    public static final int IconTypeStraight = 9;
    public static final int IconTypeArrivedWayPoint = 10;
    public static final int IconTypeEnterRoundabout = 11;
    public static final int IconTypeOutRoundabout = 12;
    public static final int IconTypeArrivedServiceArea = 13;
    public static final int IconTypeArrivedTollGate = 14;
    public static final int IconTypeArrivedDestination = 15;
    public static final int IconTypeArrivedTunnel = 16;
    public static final int IconTypeCrosswalk = 17;
    public static final int IconTypeOverpass = 18;
    public static final int IconTypeUnderpass = 19;
    public static final int IconTypeKeepLeft = 20;
    public static final int IconTypeKeepRight = 21;

    private final String name;
    private final int length;
    /**
     * Stored without a getter here, while the SDK's AMapNaviGuide also reports getTime.
     */
    private final int time;
    private final int iconType;

    public AMapNaviGuide(String name, int length, int time, int iconType) {
        this.name = name;
        this.length = length;
        this.time = time;
        this.iconType = iconType;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public int getIconType() {
        return iconType;
    }
}
