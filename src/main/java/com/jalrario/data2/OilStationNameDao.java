package com.jalrario.data2;

import com.jalrario.bean.oilmodify.OilStationName;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Keeps OilStationName records through LitePal, treating idc plus name as what identifies a
 * record. save looks for a row with the same pair; if it finds one, it deletes every such row and
 * then saves the given object, otherwise it saves it directly. findByIdc lists the rows for one
 * idc with the highest id first. The delete methods remove by pair, by idc, or the whole table.
 */
public class OilStationNameDao {
    public void save(OilStationName stationName) {
        if (exists(stationName)) {
            replace(stationName);
        } else {
            saveRecord(stationName);
        }
    }

    private void replace(OilStationName stationName) {
        deleteByName(stationName);
        saveRecord(stationName);
    }

    private void saveRecord(OilStationName stationName) {
        stationName.save();
    }

    private boolean exists(OilStationName stationName) {
        List<OilStationName> list = DataSupport.where("idc = ? and name = ?",
                stationName.getIdc(), stationName.getName()).find(OilStationName.class);
        // An empty or null result both mean no match.
        return list != null && !list.isEmpty();
    }

    public List<OilStationName> findByIdc(String idc) {
        return DataSupport.where("idc = ?", idc).order("id desc").find(OilStationName.class);
    }

    public void deleteByName(OilStationName stationName) {
        DataSupport.deleteAll(OilStationName.class, "idc = ? and name = ?",
                stationName.getIdc(), stationName.getName());
    }

    public void deleteByIdc(String idc) {
        DataSupport.deleteAll(OilStationName.class, "idc = ?", idc);
    }

    public void deleteAll() {
        DataSupport.deleteAll(OilStationName.class);
    }
}
