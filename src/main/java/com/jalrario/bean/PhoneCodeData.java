/*
 * Pairs an idc with a list of PhoneCodeDataInfo entries in simList. Both fields are public and
 * have accessors, and the list is null until set.
 */
package com.jalrario.bean;

import java.util.List;

public class PhoneCodeData {
    public String idc;
    public List<PhoneCodeDataInfo> simList;

    public List<PhoneCodeDataInfo> getSimList() {
        return simList;
    }

    public void setSimList(List<PhoneCodeDataInfo> simList) {
        this.simList = simList;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }


}
