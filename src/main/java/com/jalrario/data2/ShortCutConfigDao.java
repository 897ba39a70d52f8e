/*
 * Keeps a user's shortcut entries in LitePal, built from name, num and userid, and binds null ids
 * as "" in queries and deletes. Neither saving method checks for an existing entry. Adding the
 * same num twice gives two rows unless the caller deletes first with deleteByUserIdAndNum or
 * deleteByUserId.
 */
package com.jalrario.data2;

import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppShortCutConfig;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ShortCutConfigDao {

    public List<AppShortCutConfig> queryByUserId(String userId) {
        List<AppShortCutConfig> list = DataSupport.where("userid = ?", userId == null ? "" : userId).find(AppShortCutConfig.class);
        return list == null ? new ArrayList<AppShortCutConfig>() : list;
    }

    public void deleteByUserId(String userId) {
        DataSupport.deleteAll(AppShortCutConfig.class, "userid = ?", userId == null ? "" : userId);
    }

    public void deleteByUserIdAndNum(String userId, String num) {
        DataSupport.deleteAll(AppShortCutConfig.class, "userid = ? and num = ?", userId == null ? "" : userId, num == null ? "" : num);
    }

    /**
     * Overwrites the three key fields on the passed shortcut with those of the child entry, then
     * inserts it.
     */
    public void copyFromChild(AppShortCutConfig appShortCutConfig, AppChildConfig appParentConfig) {
        appShortCutConfig.setUserId(appParentConfig.getUserId());
        appShortCutConfig.setNum(appParentConfig.getNum());
        appShortCutConfig.setName(appParentConfig.getName());
        appShortCutConfig.save();
    }

    /**
     * Saves fresh copies holding only userid, num and name in one batch. A null list throws
     * NullPointerException in the loop, and an empty one saves nothing.
     */
    public void saveAll(List<AppShortCutConfig> list) {
        List<AppShortCutConfig> list1 = new ArrayList<AppShortCutConfig>();
        for (AppShortCutConfig shortCutConfig : list) {
            AppShortCutConfig appShortCutConfig = new AppShortCutConfig();
            appShortCutConfig.setUserId(shortCutConfig.getUserId());
            appShortCutConfig.setNum(shortCutConfig.getNum());
            appShortCutConfig.setName(shortCutConfig.getName());
            list1.add(appShortCutConfig);
        }
        DataSupport.saveAll(list1);
    }
}
