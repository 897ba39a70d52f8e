/*
 * Holds, on top of Base, a list of ValueBean person entries. Each entry carries its own list of
 * SubordinateCustomerBean, so the data forms a two-level tree.
 */
package com.jalrario.bean;

import java.util.List;

public class PersionListData  extends Base{

	private List<ValueBean> value;

	public List<ValueBean> getValue() {
		return value;
	}

	public void setValue(List<ValueBean> value) {
		this.value = value;
	}

	/**
	 * It is a static nested class, so instances are created without an outer PersionListData. It
	 * has the same fields as PersionList, and UserIntegral is an int that stays 0 until set.
	 */
	public static class ValueBean {
		private String ID;
		private String CustomerName;
		private String Telephone;
		private int UserIntegral;
		private String CreateTime;

		/**
		 * This list is held by reference and is null until set. An entry built without
		 * setSubordinateCustomersList returns null here, so code walking the tree must check for
		 * null before iterating.
		 */
		private List<SubordinateCustomerBean> subordinateCustomersList;

		public String getID() {
			return ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getCustomerName() {
			return CustomerName;
		}

		public void setCustomerName(String CustomerName) {
			this.CustomerName = CustomerName;
		}

		public String getTelephone() {
			return Telephone;
		}

		public void setTelephone(String Telephone) {
			this.Telephone = Telephone;
		}

		public int getUserIntegral() {
			return UserIntegral;
		}

		public void setUserIntegral(int UserIntegral) {
			this.UserIntegral = UserIntegral;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String CreateTime) {
			this.CreateTime = CreateTime;
		}

		public List<SubordinateCustomerBean> getSubordinateCustomersList() {
			return subordinateCustomersList;
		}

		public void setSubordinateCustomersList(List<SubordinateCustomerBean> subordinateCustomersList) {
			this.subordinateCustomersList = subordinateCustomersList;
		}
	}
}
