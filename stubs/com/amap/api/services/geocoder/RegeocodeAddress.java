/*
 * Stand-in for the AMap (Gaode) search SDK: the address of a reverse-geocoded point.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    /**
     * province and district have no getters here, unlike the SDK's getProvince and getDistrict.
     */
    private final String formatAddress, province, city, district;
    private final List<RegeocodeRoad> roads;

    public RegeocodeAddress(String formatAddress, String province, String city, String district, List<RegeocodeRoad> roads) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.district = district;
        this.roads = roads;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }
}
