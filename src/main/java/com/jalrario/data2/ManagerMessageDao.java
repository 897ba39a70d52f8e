/*
 * Looks up the ManagerMessage rows for one idc through LitePal, binding the empty string for a
 * null idc and returning an empty list instead of null.
 */
package com.jalrario.data2;

import com.jalrario.bean.ManagerMessage;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ManagerMessageDao {

    public List<ManagerMessage> findByIdc(String idc) {
        List<ManagerMessage> list;
        if (idc == null) {
            idc = "";
        }
        list = DataSupport.where("idc = ?", idc).find(ManagerMessage.class);
        if (list == null){
            return new ArrayList<ManagerMessage>();
        }
        return list;
    }
}
