/*
 * Pairs an int VALUE, which starts at 0, with a String tableid, which starts null, both read and
 * written through plain accessors.
 */
package com.jalrario.bean;

/**
 * @describe ShengChuanInfoData
 */
public class ShengChuanInfoData {
    private int VALUE;
    private String tableid;

    public int getVALUE() {
        return VALUE;
    }

    public void setVALUE(int VALUE) {
        this.VALUE = VALUE;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }
}
