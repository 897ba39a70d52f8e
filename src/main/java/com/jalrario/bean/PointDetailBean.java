/*
 * Holds, on top of BaseInfo, a list of ValueBean entries. Each entry has an id, a customer name, a
 * present type, an int PresentIntegral and a present date. PresentIntegral starts at 0 and cannot
 * be null, while the other values are Strings stored as given.
 */
package com.jalrario.bean;

import java.util.List;

public class PointDetailBean extends BaseInfo {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * It is static nested, so entries can be created on their own without a PointDetailBean
     * instance. The value list holds them by reference and is null until setValue is called.
     */
    public static class ValueBean {
        private String ID;
        private String CustomerName;
        private String PresentType;
        private int PresentIntegral;
        private String PresentDate;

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

        public String getPresentType() {
            return PresentType;
        }

        public void setPresentType(String PresentType) {
            this.PresentType = PresentType;
        }

        public int getPresentIntegral() {
            return PresentIntegral;
        }

        public void setPresentIntegral(int PresentIntegral) {
            this.PresentIntegral = PresentIntegral;
        }

        public String getPresentDate() {
            return PresentDate;
        }

        public void setPresentDate(String PresentDate) {
            this.PresentDate = PresentDate;
        }
    }
}
