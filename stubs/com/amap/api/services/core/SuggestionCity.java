/*
 * Stand-in for the AMap (Gaode) search SDK: a city where a keyword has hits.
 */
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName, cityCode, adCode;
    /**
     * suggestionNum has no getter here, unlike the SDK.
     */
    private final int suggestionNum;

    public SuggestionCity(String cityName, String cityCode, String adCode, int suggestionNum) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
