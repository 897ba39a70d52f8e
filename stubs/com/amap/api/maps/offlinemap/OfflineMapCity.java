/*
 * Stand-in for the AMap (Gaode) map SDK: one city of the offline map list and its download state
 * (-1 error, 0 downloading, 1 unzipping, 2 waiting, 3 paused, 4 done, 6 not downloaded).
 */
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private String city = "";
    private String code = "";
    private String url = "";
    private String version = "";
    private long size;
    private int state = OfflineMapManager.STATE_NOT_DOWNLOADED;
    private int completeCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getcompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }
}
