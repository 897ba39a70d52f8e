/*
 * Persists child-level app config entries with LitePal's DataSupport, keyed by num and userid.
 * Null key arguments are replaced by "" before binding, so a null id matches rows stored with an
 * empty value instead of failing. Every query returns a list and substitutes an empty one when
 * LitePal gives null. save upserts one entry, updateNotReadCount touches only the unread counter,
 * and replaceAll rebuilds one user's whole set.
 */
package com.jalrario.data2;

import android.content.ContentValues;

import com.jalrario.bean.appconfig.AppChildConfig;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ChildConfigDao {

    /**
     * Whether a row exists is decided by num and userid together. A user's row of that num is
     * updated, any other config is inserted.
     */
    public void save(AppChildConfig appParentConfig) {
        if (exists(appParentConfig)) {
            update(appParentConfig);
        } else {
            insert(appParentConfig);
        }
    }

    private void insert(AppChildConfig appParentConfig) {
        // Unlike update, this stores every field of the passed object.
        appParentConfig.save();
    }

    /**
     * Rewrites name and pid on the user's row of that num only.
     */
    private void update(AppChildConfig appParentConfig) {
        ContentValues values = new ContentValues();
        values.put("name", appParentConfig.getName());
        values.put("pid", appParentConfig.getpId());
        DataSupport.updateAll(AppChildConfig.class, values, "num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId());
    }

    /**
     * Uses the same null-to-"" rule as update, so save checks for and rewrites the same row.
     */
    private boolean exists(AppChildConfig appParentConfig) {
        List<AppChildConfig> list = DataSupport.where("num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId()).find(AppChildConfig.class);
        boolean exists = list != null && !list.isEmpty();
        return exists;
    }

    public List<AppChildConfig> queryByUserId(String userId) {
        List<AppChildConfig> list = DataSupport.where("userid = ?", userId == null ? "" : userId).find(AppChildConfig.class);
        return list == null ? new ArrayList<AppChildConfig>() : list;
    }

    /**
     * Not filtered by user: returns shown entries of all users, as queryHidden does for hidden
     * ones.
     */
    public List<AppChildConfig> queryShown() {
        List<AppChildConfig> list = DataSupport.where("show = 1").find(AppChildConfig.class);
        return list == null ? new ArrayList<AppChildConfig>() : list;
    }

    public List<AppChildConfig> queryHidden() {
        List<AppChildConfig> list = DataSupport.where("show = 0").find(AppChildConfig.class);
        return list == null ? new ArrayList<AppChildConfig>() : list;
    }

    public List<AppChildConfig> queryByUserIdAndPid(String userId, String parentId) {
        List<AppChildConfig> list = DataSupport.where("userid = ? and pid = ?", userId == null ? "" : userId, parentId == null ? "" : parentId).find(AppChildConfig.class);
        return list == null ? new ArrayList<AppChildConfig>() : list;
    }

    public List<AppChildConfig> queryShownByUserId(String userId) {
        List<AppChildConfig> list = DataSupport.where("userid = ? and show = 1", userId == null ? "" : userId).find(AppChildConfig.class);
        return list == null ? new ArrayList<AppChildConfig>() : list;
    }

    /**
     * Deletes only the rows of the first element's userId, so the list must hold one user's
     * entries. The list copies six fields into fresh objects and saves them in one batch. A null
     * or empty list changes nothing, so it cannot be used to clear a user.
     */
    public void replaceAll(List<AppChildConfig> list) {
        List<AppChildConfig> list1 = new ArrayList<AppChildConfig>();
        if (list != null && list.size() > 0) {
            deleteByUserId(list.get(0).getUserId());

            for (AppChildConfig childConfig : list) {
                AppChildConfig appParentConfig = new AppChildConfig();
                appParentConfig.setName(childConfig.getName());
                appParentConfig.setNum(childConfig.getNum());
                appParentConfig.setpId(childConfig.getpId());
                appParentConfig.setUserId(childConfig.getUserId());
                appParentConfig.setShow(childConfig.getShow());
                appParentConfig.setNotReadCount(childConfig.getNotReadCount());
                list1.add(appParentConfig);
            }

            DataSupport.saveAll(list1);
        }
    }

    /**
     * Removes the children of one parent for one user.
     */
    public void deleteByUserIdAndPid(String userId, String pid) {
        DataSupport.deleteAll(AppChildConfig.class, "userid = ? and pid = ?", userId == null ? "" : userId, pid == null ? "" : pid);
    }

    public void deleteByUserId(String userId) {
        DataSupport.deleteAll(AppChildConfig.class, "userid = ?", userId == null ? "" : userId);
    }

    /**
     * Writes only notreadcount on the matching row; if none exists, nothing is created.
     */
    public void updateNotReadCount(AppChildConfig appParentConfig) {
        ContentValues values = new ContentValues();
        values.put("notreadcount", appParentConfig.getNotReadCount());
        DataSupport.updateAll(AppChildConfig.class, values, "num = ? and userid = ?", appParentConfig.getNum() == null ? "" : appParentConfig.getNum(), appParentConfig.getUserId() == null ? "" : appParentConfig.getUserId());
    }
}
