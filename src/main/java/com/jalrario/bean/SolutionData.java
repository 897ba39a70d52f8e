/*
 * Persists a solution batch through LitePal's DataSupport base: message, result, creation time,
 * idc, max ID and a read flag, plus a list of SolutionDetailedData entries. Accessors read and
 * write each field directly.
 */
package com.jalrario.bean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * @describe 解决方案
 */
public class SolutionData extends DataSupport {

    public String message;
    /**
     * A long that starts at 0, unlike CreateTime, which is text.
     */
    private long currTime;
    private String CreateTime;
    private String maxID;
    private String idc;
    private String result;
    /**
     * Held as a string, so callers compare text values rather than a boolean.
     */
    private String readOrUnread;

    /**
     * Starts as an empty ArrayList, so a new object's getValue returns an empty list rather than
     * null. setValue replaces the reference, and setValue(null) makes getValue return null.
     */
    public List<SolutionDetailedData> value = new ArrayList<>();
    public String getReadOrUnread() {
        return readOrUnread;
    }

    public void setReadOrUnread(String readOrUnread) {
        this.readOrUnread = readOrUnread;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<SolutionDetailedData> getValue() {
        return value;
    }

    public void setValue(List<SolutionDetailedData> value) {
        this.value = value;
    }

    public String getMaxID() {
        return maxID;
    }

    public void setMaxID(String maxID) {
        this.maxID = maxID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCurrTime() {
        return currTime;
    }

    public void setCurrTime(long currTime) {
        this.currTime = currTime;
    }
}
