/*
 * Carries one service-tracking entry as public String fields plus a nested ScoreData object. Each
 * field has a getter and setter that read or write it directly, with no checks or conversion.
 * Because the fields are public, callers can skip the accessors entirely, and every field starts
 * null.
 */
package com.jalrario.bean;

/**
 * @describe ServiceTrackDataList
 */
public class ServiceTrackDataList {

    public String dealStatus;
    public String serviceTypeID;
    public String ID;
    public String serviceCreateTime;
    public String solutionID;
    public String serviceType;
    /**
     * Kept as text, not a boolean, so callers compare string values; null means it was never set.
     */
    public String isScore;

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(String serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getServiceCreateTime() {
        return serviceCreateTime;
    }

    public void setServiceCreateTime(String serviceCreateTime) {
        this.serviceCreateTime = serviceCreateTime;
    }

    public String getSolutionID() {
        return solutionID;
    }

    public void setSolutionID(String solutionID) {
        this.solutionID = solutionID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getIsScore() {
        return isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    public ScoreData getScore() {
        return Score;
    }

    public void setScore(ScoreData Score) {
        this.Score = Score;
    }

    /**
     * Declared after its accessors but behaves like the other fields: getScore returns null until
     * setScore or a direct assignment fills it.
     */
    public ScoreData Score;

}
