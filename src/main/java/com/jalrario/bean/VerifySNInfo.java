/*
 * Serializable bundle of six strings on top of BaseInfo, with a toString that lists each field as
 * name=value.
 */
package com.jalrario.bean;

import java.io.Serializable;

/**
 * @describe 验证码SN实体类
 */
public class VerifySNInfo extends BaseInfo implements Serializable {


    /**
     * Fixed stream version id; changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = -7624928845543428320L;

    public String sn;

    public String pwd;

    public String productm = "";

    public String pas;

    public String largeCustomers;

    public String mac;

    @Override
    public String toString() {
        return "VerifySNData [sn=" + sn + ", pwd=" + pwd + ", productm="
                + productm + ", pas=" + pas + ", largeCustomers="
                + largeCustomers + ", mac=" + mac + "]";
    }

}
