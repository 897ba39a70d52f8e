/*
 * Holds a coupon-list response: the status, message, count, id and timestamp inherited from Base,
 * plus a list of ValueBean entries. Each entry carries an id, a presentID, a name, a remark and an
 * isUse int.
 */
package com.jalrario.bean;

import java.util.List;

/**
 * 卡券列表
 */
public class CouponListBean extends Base {
    /**
     * This list is separate from Base.getValues, which still returns null for this class, so
     * entries must be read through getValue.
     */
    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    /**
     * A static nested class, so entries can be created without an enclosing CouponListBean
     * instance.
     */
    public static class ValueBean {

        /**
         * Belongs to the entry and is separate from the id inherited by the outer bean.
         */
        private int id;
        private int presentID;
        private String presentName;
        private String presentRemark;
        private int isUse;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPresentID() {
            return presentID;
        }

        public void setPresentID(int presentID) {
            this.presentID = presentID;
        }

        public String getPresentName() {
            return presentName;
        }

        public void setPresentName(String presentName) {
            this.presentName = presentName;
        }

        public String getPresentRemark() {
            return presentRemark;
        }

        public void setPresentRemark(String presentRemark) {
            this.presentRemark = presentRemark;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }
    }
}
