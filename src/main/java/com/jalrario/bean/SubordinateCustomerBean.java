/*
 * Tree-shaped customer record extending Base: creation time, name, telephone and an int points
 * total. subordinateCustomersList holds child records of the same type, so entries can nest to any
 * depth. Every field has plain accessors.
 */
package com.jalrario.bean;

import java.util.List;

public class SubordinateCustomerBean extends Base{
    private String CreateTime;
    private String CustomerName;
    private String Telephone;
    /**
     * An int, so it starts at 0 and cannot show a missing value, unlike the string fields, which
     * start null.
     */
    private int UserIntegral;
    /**
     * Null until set; code that walks the tree should treat null and empty alike as no children.
     */
    private List<SubordinateCustomerBean> subordinateCustomersList;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public int getUserIntegral() {
        return UserIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        UserIntegral = userIntegral;
    }

    public List<SubordinateCustomerBean> getSubordinateCustomersList() {
        return subordinateCustomersList;
    }

    public void setSubordinateCustomersList(List<SubordinateCustomerBean> subordinateCustomersList) {
        this.subordinateCustomersList = subordinateCustomersList;
    }
}
