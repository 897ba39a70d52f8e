/*
 * Serializable holder for a service type's number, name and list of AppForm entries; each accessor
 * stores or returns the same reference without copying.
 */
package com.jalrario.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 服务类型
 */
public class ServiceType implements Serializable {
    /**
     * Fixed stream version id; changing it makes previously serialized ServiceType data fail to
     * load.
     */
    private static final long serialVersionUID = -7624928845543928321L;

    private String ServiceTypeNumber;//服务类型编号

    private String ServiceTypeName;//服务类型名称

    /**
     * Null until setAppForm runs; the setter keeps the caller's list, so later edits to that list
     * show through getAppForm.
     */
    private List<AppForm> AppForm;//表单

    public List<com.jalrario.bean.AppForm> getAppForm() {
        return AppForm;
    }

    public void setAppForm(List<com.jalrario.bean.AppForm> appForm) {
        AppForm = appForm;
    }

    public String getServiceTypeNumber() {
        return ServiceTypeNumber;
    }

    public void setServiceTypeNumber(String serviceTypeNumber) {
        ServiceTypeNumber = serviceTypeNumber;
    }

    public String getServiceTypeName() {
        return ServiceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        ServiceTypeName = serviceTypeName;
    }

}
