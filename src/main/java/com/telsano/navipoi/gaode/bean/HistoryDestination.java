/*
 * Holds a destination's name, latitude, longitude and district as a LitePal DataSupport record,
 * and defines equality on the name and coordinates only.
 */
package com.telsano.navipoi.gaode.bean;

import org.litepal.crud.DataSupport;

/**
 * 历史目的地的bean
 */
public class HistoryDestination extends DataSupport {
    private String dName;// 地理位置名称
    private double dLatitude;// 纬度坐标
    private double dLongitude;// 经度坐标
    private String dDistrict;// 名称所在区域

    public HistoryDestination() {

    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }

    public double getdLatitude() {
        return dLatitude;
    }

    public void setdLatitude(double dLatitude) {
        this.dLatitude = dLatitude;
    }

    public double getdLongitude() {
        return dLongitude;
    }

    public void setdLongitude(double dLongitude) {
        this.dLongitude = dLongitude;
    }

    public String getdDistrict() {
        return dDistrict;
    }

    public void setdDistrict(String dDistrict) {
        this.dDistrict = dDistrict;
    }

    /**
     * Two objects are equal when their names match (both null counts as a match) and both
     * coordinates are equal; dDistrict is not compared. The zero branches give the same result as
     * a plain comparison: 0.0 and -0.0 count as equal, while NaN never matches, so a record with a
     * NaN coordinate equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) // 地址引用相等
            return true;
        if (obj == null) // 非空性：对于任意非空引用x，x.equals(null)应该返回false
            return false;
        if (getClass() != obj.getClass()) // 比较对象的类型
            return false;
        HistoryDestination other = (HistoryDestination) obj;
        if (this.dName == null) {
            if (other.getdName() != null)
                return false;
        } else if (!dName.equals(other.getdName()))
            return false;
        if (dLatitude == 0) {
            if (other.getdLatitude() != 0)
                return false;
        } else if (dLatitude != other.getdLatitude())
            return false;
        if (dLongitude == 0) {
            if (other.getdLongitude() != 0)
                return false;
        } else if (dLongitude != other.getdLongitude())
            return false;
        return true;
    }

}
