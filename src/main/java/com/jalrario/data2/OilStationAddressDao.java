/*
 * Keeps OilStationAddress records through LitePal, treating idc plus address as what identifies a
 * record. save looks for a row with the same pair; if it finds one, it deletes every such row and
 * then saves the given object, otherwise it saves it directly. findByIdc lists the rows for one
 * idc with the highest id first. The delete methods remove by pair, by idc, or the whole table.
 */
package com.jalrario.data2;

import com.jalrario.bean.oilmodify.OilStationAddress;

import java.util.List;

import org.litepal.crud.DataSupport;

public class OilStationAddressDao {
    public void save(OilStationAddress address) {
        if (exists(address)) {
            replace(address);
        } else {
            saveRecord(address);
        }
    }

    private void replace(OilStationAddress address) {
        deleteByAddress(address);
        saveRecord(address);
    }

    private void saveRecord(OilStationAddress address) {
        address.save();
    }

    private boolean exists(OilStationAddress address) {
        List<OilStationAddress> list = DataSupport.where("idc = ? and address = ?",
                address.getIdc(), address.getAddress()).find(OilStationAddress.class);

        // An empty or null result both mean no match.
        return list != null && !list.isEmpty();
    }

    public List<OilStationAddress> findByIdc(String idc) {
        return DataSupport.where("idc = ?", idc).order("id desc").
                find(OilStationAddress.class);
    }

    public void deleteByAddress(OilStationAddress address) {
        DataSupport.deleteAll(OilStationAddress.class, "idc = ? and address = ?",
                address.getIdc(), address.getAddress());
    }

    public void deleteByIdc(String idc) {
        DataSupport.deleteAll(OilStationAddress.class, "idc = ?", idc);
    }

    public void deleteAll() {
        DataSupport.deleteAll(OilStationAddress.class);
    }
}
