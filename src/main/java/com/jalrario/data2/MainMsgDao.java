/*
 * Reads and deletes MainMsgData rows through LitePal's DataSupport, matching on idc and, in one
 * lookup, also on name. A null idc is replaced by the empty string before it is bound. The list
 * lookups return an empty list instead of null.
 */
package com.jalrario.data2;

import com.jalrario.bean.MainMsgData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainMsgDao {
    /**
     * 根据IDC查询数据
     */
    public List<MainMsgData> findByIdc(String idc) {
        List<MainMsgData> listTemp;
        if (idc == null) {
            idc = "";
        }
        listTemp = DataSupport.where("idc = ?", idc).find(MainMsgData.class);
        if (listTemp == null) {
            return new ArrayList<MainMsgData>();
        }
        return listTemp;
    }

    /**
     * 根据IDC删除数据
     */
    public void deleteByIdc(String idc) {
        String idcTemp;
        if (idc == null){
             idcTemp = "";
        }else {
            idcTemp = idc;
        }

        DataSupport.deleteAll(MainMsgData.class, "idc = ?",idcTemp);
    }

    public List<MainMsgData> findAll() {
        // Covers all idc values, sorted by the type column in ascending order.
        List<MainMsgData> listTemp = DataSupport.order("type asc").find(MainMsgData.class);
        if (listTemp == null) {
            return new ArrayList<MainMsgData>();
        }
        return listTemp;
    }

    /**
     * 根据idc和种类查询对应数据
     */
    public MainMsgData findByIdcAndName(String idc, String name) {
        List<MainMsgData> listTemp;
        if (idc == null) {
            idc = "";
        }
        // A null name is passed to LitePal unchanged; only idc is defaulted.
        listTemp = DataSupport.where("idc = ? and name = ?", idc, name).find(MainMsgData.class);
        // Only the first match is returned when several rows share this idc and name; null means
        // there is none.
        if (listTemp == null || listTemp.size() == 0) {
            return null;
        }
        return listTemp.get(0);
    }
}
