/*
 * Stores route history through LitePal and treats the md5 column as a record's identity. Saving a
 * record whose md5 already exists first deletes every stored row with that md5. getAll never
 * returns null.
 */
package com.telsano.navipoi.gaode.history;

import com.telsano.navipoi.gaode.bean.RouteHistory;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class RouteHistoryStore {

    /**
     * 保存记录
     */
    public void save(RouteHistory history) {
        if (exists(history)) {
            replace(history);
        } else {
            insert(history);
        }
    }

    private void insert(RouteHistory history) {
        history.save();
    }

    private void replace(RouteHistory history) {
        // A null md5 is matched as the empty string, the same way exists looks it up, so both
        // steps touch the same rows.
        DataSupport.deleteAll(RouteHistory.class, "md5 = ? ", history.getMd5() == null ? "" : history.getMd5());
        history.save();
    }

    private boolean exists(RouteHistory history) {
        List<RouteHistory> result = DataSupport
                .where("md5 = ? ", history.getMd5() == null ? "" : history.getMd5())
                .find(RouteHistory.class);
        return (result != null && !result.isEmpty());
    }

    /**
     * 获取所有记录数据
     */
    public List<RouteHistory> getAll() {
        // Sorted by id descending, so rows with higher ids come first; a null result becomes an
        // empty list.
        List<RouteHistory> histories = DataSupport.order("id desc").find(RouteHistory.class);
        if (histories == null) {
            histories = new ArrayList<RouteHistory>();
        }
        return histories;
    }

    /***
     * 根据md5删除所有
     *
     * @param md5
     */
    public void deleteByMd5(String md5) {
        // md5 不可为空，保护现场
        if (md5 == null) {
            md5 = "";
        }
        DataSupport.deleteAll(RouteHistory.class, "md5 = ?", md5);
    }

    /***
     * 根据time删除所有
     *
     * @param time
     */
    public void deleteByTime(long time) {
        // LitePal takes condition values as strings, so the time is passed as its decimal text and
        // must match exactly.
        DataSupport.deleteAll(RouteHistory.class, "time = ?", String.valueOf(time));
    }
}
