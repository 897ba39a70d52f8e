/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options a LocationClient is
 * started with. Only the setters the app calls are kept.
 */
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    boolean openGps;
    boolean needAddress;

    /** "bd09ll", "gcj02" ... The stand-in hands on the fix's coordinates without converting. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Whether the SDK may switch GPS on. The stand-in never starts a provider: it hands on the
     * newest last known fix of any provider, so this is only kept.
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** With true, the fix carries the city found by android.location.Geocoder. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
