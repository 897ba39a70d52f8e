/*
 * Persists top-level app config entries with LitePal, keyed by num and userid like ChildConfigDao,
 * but without parent id or show columns. Null keys are bound as "". save upserts one entry,
 * updateNotReadCount changes only the counter on an existing row, and replaceAll swaps a user's
 * whole set.
 */
package com.jalrario.data2;

import android.content.ContentValues;

import com.jalrario.bean.appconfig.AppParentConfig;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ParentConfigDao {

    /**
     * An existing row of that num for the user leads to an update, otherwise an insert. The update
     * rewrites only the name, on that row.
     */
    public void save(AppParentConfig appParentConfig) {
        if (exists(appParentConfig)) {
            update(appParentConfig);
        } else {
            insert(appParentConfig);
        }
    }

    private void insert(AppParentConfig appParentConfig) {
        appParentConfig.save();
    }

    private void update(AppParentConfig appParentConfig) {
        ContentValues values = new ContentValues();
        values.put("name", appParentConfig.getName());
        DataSupport.updateAll(AppParentConfig.class, values, "num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId());
    }

    /**
     * Only rows that already exist are changed; a missing num and userid pair is not inserted.
     */
    public void updateNotReadCount(AppParentConfig appParentConfig) {
        ContentValues values = new ContentValues();
        values.put("notreadcount", appParentConfig.getNotReadCount());
        DataSupport.updateAll(AppParentConfig.class, values, "num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId());
    }

    /**
     * Uses the same null-to-"" keys as update and updateNotReadCount, so all three address the
     * same row.
     */
    private boolean exists(AppParentConfig appParentConfig) {
        List<AppParentConfig> list = DataSupport.where("num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId()).find(AppParentConfig.class);
        boolean exists = list != null && !list.isEmpty();
        return exists;
    }

    public List<AppParentConfig> queryByUserId(String userId) {
        List<AppParentConfig> list = DataSupport.where("userid = ?", userId == null ? "" : userId).find(AppParentConfig.class);
        return list == null ? new ArrayList<AppParentConfig>() : list;
    }

    /**
     * Deletes the rows of the first element's user, then saves copies holding only name, num and
     * userId. notReadCount is not carried over and starts at its default. A null or empty list
     * changes nothing.
     */
    public void replaceAll(List<AppParentConfig> list) {
        List<AppParentConfig> list1 = new ArrayList<AppParentConfig>();
        if (list != null && list.size() > 0) {
            deleteByUserId(list.get(0).getUserId());

            for (AppParentConfig parentConfig : list) {
                AppParentConfig appParentConfig = new AppParentConfig();
                appParentConfig.setName(parentConfig.getName());
                appParentConfig.setNum(parentConfig.getNum());
                appParentConfig.setUserId(parentConfig.getUserId());
                list1.add(appParentConfig);
            }

            DataSupport.saveAll(list1);
        }
    }

    public void deleteByUserId(String userId) {
        DataSupport.deleteAll(AppParentConfig.class, "userid = ?", userId == null ? "" : userId);
    }
}
