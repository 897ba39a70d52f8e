/*
 * Carries the latest count for one service type and its push flag. Both ints are 0 on a new
 * object.
 */
package com.jalrario.bean;

public class NewInfo {
	private String serviceTypeID; // 服务类型id
	private int newCount; // 最新数量
	private int isPush; // 是否推送

	public String getServiceTypeID() {
		return serviceTypeID;
	}

	public void setServiceTypeID(String serviceTypeID) {
		this.serviceTypeID = serviceTypeID;
	}

	public int getNewCount() {
		return newCount;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	public int getIsPush() {
		return isPush;
	}

	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}

	/**
	 * NewInfoData.toString reaches this through the list's own toString. For example: NewInfo
	 * [serviceTypeID=3, newCount=2, isPush=1].
	 */
	@Override
	public String toString() {
		return "NewInfo [serviceTypeID=" + serviceTypeID + ", newCount="
				+ newCount + ", isPush=" + isPush + "]";
	}

}
