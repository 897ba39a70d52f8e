/*
 * Holds one saved place (a name with latitude, longitude and district) as a LitePal DataSupport
 * record that is also Serializable, and decides when two saved places are the same.
 */
package com.telsano.navipoi.gaode.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 收藏的位置的bean
 */
public class SavePosition extends DataSupport implements Serializable {

	/**
	 * Set explicitly so that Java serialization does not derive a new value whenever the class
	 * changes.
	 */
	private static final long serialVersionUID = -2012328512310330841L;

	private String pName;// 地理位置名称
	private double pLatitude;// 纬度坐标
	private double pLongitude;// 经度坐标
	private String pDistrict;// 名称所在区域

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}

	public double getpLatitude() {
		return pLatitude;
	}

	public void setpLatitude(double pLatitude) {
		this.pLatitude = pLatitude;
	}

	public double getpLongitude() {
		return pLongitude;
	}

	public void setpLongitude(double pLongitude) {
		this.pLongitude = pLongitude;
	}

	public String getpDistrict() {
		return pDistrict;
	}

	public void setpDistrict(String pDistrict) {
		this.pDistrict = pDistrict;
	}

	/**
	 * 判断是否相同的规则：收藏位置名字相同，位置对应的经纬度也相同则判断是相同的收藏信息
	 **/
	@SuppressWarnings("unused")
	@Override
	public boolean equals(Object obj) {
		if (this == obj) // 地址引用相等
			return true;
		if (obj == null) // 非空性：对于任意非空引用x，x.equals(null)应该返回false
			return false;
		if (getClass() != obj.getClass()) // 比较对象的类型
			return false;
		SavePosition other = (SavePosition) obj;
		// pDistrict is not compared. Names match when both are null or when they are equal;
		// coordinates match by plain value, so 0.0 and -0.0 count as equal and a NaN coordinate
		// matches nothing but the same object.
		if (this.pName == null) {
			if (other.getpName() != null)
				return false;
		} else if (!pName.equals(other.getpName()))
			return false;
		if (this.pLatitude == 0) {
			if (other.getpLatitude() != 0)
				return false;
		} else if (pLatitude != other.getpLatitude())
			return false;
		if (this.pLongitude == 0) {
			if (other.getpLongitude() != 0)
				return false;
		} else if (pLongitude != other.getpLongitude())
			return false;
		return true;
	}

}
