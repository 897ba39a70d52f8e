/*
 * Stand-in for the AMap (Gaode) map SDK: one province of the offline map list; its size, state
 * and progress follow its cities.
 */
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private String provinceName = "";
    private String url = "";
    private String version = "";
    private ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<OfflineMapCity> cityList) {
        this.cityList = cityList == null ? new ArrayList<OfflineMapCity>() : cityList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getSize() {
        long s = 0;
        for (OfflineMapCity c : cityList) {
            s += c.getSize();
        }
        return s;
    }

    /** Done when every city is done; else the state of the first city that is not. */
    public int getState() {
        for (OfflineMapCity c : cityList) {
            if (c.getState() != OfflineMapManager.STATE_DONE) {
                return c.getState();
            }
        }
        return cityList.isEmpty() ? OfflineMapManager.STATE_NOT_DOWNLOADED : OfflineMapManager.STATE_DONE;
    }

    /** Progress over the whole province, weighted by size. */
    public int getcompleteCode() {
        long all = getSize();
        if (all <= 0) {
            return 0;
        }
        long done = 0;
        for (OfflineMapCity c : cityList) {
            done += c.getSize() * c.getcompleteCode() / 100;
        }
        return (int) (done * 100 / all);
    }
}
