/*
 * Stores one refund notice as a LitePal DataSupport row, so its fields map to table columns and
 * instances are saved and queried through the inherited methods.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

/**
 * 退款信息数据实体
 */
public class RefundMessage extends DataSupport {

	private String ProductID;

	private String RefundDate;

	private String MSG;

	/**
	 * isRead starts at 0 for a new notice; it is left out of equals and hashCode, so marking a
	 * notice read does not change its identity.
	 */
	private int isRead = 0;

	private String idc;

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		this.ProductID = productID;
	}

	public String getRefundDate() {
		return RefundDate;
	}

	public void setRefundDate(String refundDate) {
		this.RefundDate = refundDate;
	}

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		this.MSG = mSG;
	}

	public int getIsRead() {
		return isRead;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public String getIdc() {
		return idc;
	}

	public void setIdc(String idc) {
		this.idc = idc;
	}

	@Override
	public int hashCode() {
		// Combines MSG, ProductID, RefundDate and idc in that order, a null field adding 0; with
		// all four null the result runs 1, 31, 961, 29791, 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((MSG == null) ? 0 : MSG.hashCode());
		result = prime * result + ((ProductID == null) ? 0 : ProductID.hashCode());
		result = prime * result + ((RefundDate == null) ? 0 : RefundDate.hashCode());
		result = prime * result + ((idc == null) ? 0 : idc.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requiring the exact same class means a subclass instance is never equal to a
		// RefundMessage, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		RefundMessage other = (RefundMessage) obj;
		if (MSG == null) {
			if (other.MSG != null)
				return false;
		} else if (!MSG.equals(other.MSG))
			return false;
		if (ProductID == null) {
			if (other.ProductID != null)
				return false;
		} else if (!ProductID.equals(other.ProductID))
			return false;
		if (RefundDate == null) {
			if (other.RefundDate != null)
				return false;
		} else if (!RefundDate.equals(other.RefundDate))
			return false;
		if (idc == null) {
			if (other.idc != null)
				return false;
		} else if (!idc.equals(other.idc))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// isRead goes through String.valueOf before formatting, giving text such as isRead=0.
		return String.format("ProductID=%s,RefundDate=%s,MSG=%s,idc=%s,isRead=%s", ProductID, RefundDate, MSG, idc, String.valueOf(isRead));
	}
}
