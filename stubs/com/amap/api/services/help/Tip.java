/*
 * Stand-in for the AMap (Gaode) search SDK: an input tip (a POI name and its district).
 */
package com.amap.api.services.help;

public class Tip {
    private final String name, district;

    public Tip(String name, String district) {
        this.name = name;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }
}
