/*
 * One solution detail, persisted through LitePal's DataSupport and also Serializable: a solution
 * flag, max ID, price, scheme content and item, inID and idc. All are strings with direct
 * accessors.
 */
package com.jalrario.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * @describe 解决方案详细信息
 */
public class SolutionDetailedData extends DataSupport implements Serializable {
    /**
     * Version 1; changing it stops earlier serialized entries from loading.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The flag is a string rather than a boolean, so checks compare text.
     */
    private String isSolution;
    private String maxID;
    /**
     * Price is text, so any arithmetic must parse it and handle null or non-numeric values first.
     */
    private String price;
    private String schemeContent;
    private String schemeItme;
    private String inID;
    private String idc;

    public String getIsSolution() {
        return isSolution;
    }

    public void setIsSolution(String isSolution) {
        this.isSolution = isSolution;
    }

    public String getMaxID() {
        return maxID;
    }

    public void setMaxID(String maxID) {
        this.maxID = maxID;
    }

    public String getSchemeContent() {
        return schemeContent;
    }

    public void setSchemeContent(String schemeContent) {
        this.schemeContent = schemeContent;
    }

    public String getSchemeItme() {
        return schemeItme;
    }

    public void setSchemeItme(String schemeItme) {
        this.schemeItme = schemeItme;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInID() {
        return inID;
    }

    public void setInID(String inID) {
        this.inID = inID;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

}
