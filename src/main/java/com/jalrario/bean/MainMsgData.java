/*
 * Stores, through LitePal, one row of a main message summary: a name, a car number, an idc, the
 * total and unread counts, and a type. Because it extends DataSupport, LitePal persists the
 * private fields as columns, so renaming or retyping a field changes the table layout. noReadCount
 * is kept beside allCount with no check that it stays at or below it.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

public class MainMsgData extends DataSupport {
    private String name;
    private String carNum;
    private String idc;
    private int allCount;
    private int noReadCount;
    private int type;
    
    

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String name) {
        this.carNum = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Prints every field with the Strings quoted. For example, name "A", carNum null and counts 3
	 * and 1 give MainMsgData{name='A', carNum='null', idc='null', allCount=3, noReadCount=1,
	 * type=0}.
	 */
	@Override
	public String toString() {
		return "MainMsgData{" +
				"name='" + name + '\'' +
				", carNum='" + carNum + '\'' +
				", idc='" + idc + '\'' +
				", allCount=" + allCount +
				", noReadCount=" + noReadCount +
				", type=" + type +
				'}';
	}
}
