/*
 * Reads and writes fault records in the fault_info table through one shared DatabaseAccess. Each
 * result row becomes a FaultInfo, or a FaultGroup (timestamp plus row count) for grouped queries.
 * Callers take the single instance from getInstance, which must run first: save and
 * deleteByAccount send their change intent through the application context it stores. Rows are
 * matched by the (timestamp, code, idc) triple on insert, by mac for upload state held in flag, by
 * account, or by _id. Queries open a cursor, copy the rows out and close it in finally, and most
 * database failures surface as RuntimeException.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.FaultGroup;
import com.jalrario.bean.FaultInfo;
import com.jalrario.exception.DatabaseException;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障信息DAO操作类
 */
public class FaultInfoDao {

    /**
     * Shared by every method; it is built once, from the application context, when the singleton
     * is first created.
     */
    private DatabaseAccess dbHelper;

    /**
     * 实例
     */
    private static FaultInfoDao instance = null;

    /**
     * application
     */
    private static Context appContext = null;

    /**
     * 构造函数 实例化数据库
     *
     * @param context Context
     */
    private FaultInfoDao(Context context) {
        // Only reached from getInstance, so the helper is always built with the JalraRioApp
        // application object.
        dbHelper = new DatabaseAccess(context);
    }

    /**
     * 获取实例
     *
     * @param context Context
     * @return FaultInfoDao
     */
    public static FaultInfoDao getInstance(Context context) {
        // The context argument is not used: both the helper and appContext come from the
        // JalraRioApp singleton, so passing an Activity does not store it. appContext is
        // reassigned on every call, but to the same application object.
        JalraRioApp app = JalraRioApp.getInstance();
        // The first call creates the instance; later calls reuse it and its dbHelper.
        if (instance == null) {
            instance = new FaultInfoDao(app);
        }
        appContext = app;
        return instance;
    }

    /**
     * 读取故障对象
     *
     * @param cursor Cursor
     * @return FaultInfo
     */
    private FaultInfo readFaultInfo(Cursor cursor) {
        // Maps the cursor's current row by column name, so the query must select every column read
        // here, as select * over fault_info does. These names must match the keys that save
        // writes.
        FaultInfo fault = new FaultInfo();
        fault.id = cursor.getInt(cursor.getColumnIndex("_id"));
        fault.account = cursor.getString(cursor.getColumnIndex("account"));
        fault.mac = cursor.getString(cursor.getColumnIndex("mac"));
        fault.idc = cursor.getString(cursor.getColumnIndex("idc"));
        fault.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
        fault.code = cursor.getString(cursor.getColumnIndex("code"));
        fault.level = cursor.getString(cursor.getColumnIndex("level"));
        fault.accident = cursor.getInt(cursor.getColumnIndex("accident"));
        fault.describe = cursor.getString(cursor.getColumnIndex("describe"));
        fault.flag = cursor.getInt(cursor.getColumnIndex("flag"));
        fault.uploadCode = cursor.getString(cursor.getColumnIndex("upload_code"));
        fault.levelName = cursor.getString(cursor.getColumnIndex("level_name"));
        fault.levelDetail = cursor.getString(cursor.getColumnIndex("level_detail"));
        return fault;
    }

    /**
     * 新增故障对象，系统会判断是否存在该对象（故障时间、故障代码、idc），<br>
     * 存在则更新该对象，不存在则插入新的对象。
     *
     * @param fault FaultInfo
     * @return Long
     */
    public Long insert(FaultInfo fault) {
        // Always checks for an existing row first; see save for what the returned value means.
        return save(fault, true);
    }

    /**
     * 保存故障，若第二个参数为true，则系统会判断是否存在该对象（故障时间、故障代码、idc），<br>
     * 存在则更新该对象（返回0），不存在则插入新的对象。若第二个参数为false，则直接插入对象。
     *
     * @param fault  FaultInfo
     * @param isFind boolean
     * @return Long
     */
    public Long save(FaultInfo fault, boolean isFind) {
        // Every column except _id is written, so an update overwrites all stored fields of the
        // matching row, flag included, with the values held in fault.
        ContentValues values = new ContentValues();
        values.put("account", fault.account);
        values.put("mac", fault.mac);
        values.put("idc", fault.idc);
        values.put("timestamp", fault.timestamp);
        values.put("code", fault.code);
        values.put("level", fault.level);
        values.put("accident", fault.accident);
        values.put("describe", fault.describe);
        values.put("flag", fault.flag);
        values.put("upload_code", fault.uploadCode);
        values.put("level_name", fault.levelName);
        values.put("level_detail", fault.levelDetail);

        // Stays 0 when an existing row is updated; only the insert path replaces it with what
        // dbHelper.insert returns.
        Long result = 0L;
        // Example: with isFind true and a stored row that has timestamp 1000, code E1 and the same
        // idc, the update branch runs. With isFind false, a second identical row is inserted with
        // no check.
        if (isFind && exists(fault.timestamp, fault.code, fault.idc)) {
            try {
                // The where clause repeats the triple from exists, so every row matching it is
                // overwritten. A failure here is only printed, and the method still returns 0.
                dbHelper.update("fault_info",
                        values, "timestamp = ? AND code = ? AND idc = ?", new String[]{fault.timestamp + "",
                                fault.code, fault.idc});
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                result = dbHelper.insert("fault_info", "_id",
                        values);
                // Only the insert branch sends this action, so receivers are told about new rows
                // but not about updated ones.
                Intent intent = new Intent();
                intent.setAction("com.jalrario.database.changed");
                appContext.sendBroadcast(intent);
            } catch (DatabaseException e) {
                // Unlike the update branch, an insert failure propagates as an unchecked
                // exception.
                throw new RuntimeException(e);
            }
        }
        return result;
    }

    /**
     * 根据时间、故障代码、idc判断数据库是否存在该对象
     *
     * @param timestamp long
     * @param code      String
     * @param idc       String
     * @return boolean
     */
    public boolean exists(long timestamp, String code, String idc) {
        Cursor cursor = null;
        boolean result = false;
        // timestamp is a long and is concatenated into the text, while code and idc are bound.
        // String.valueOf turns a null into the text null rather than SQL NULL.
        String querySql = "select * from fault_info where (timestamp = " + timestamp
                + " AND code = ? AND idc = ?)";
        try {
            cursor = dbHelper.query(querySql, new String[]{String.valueOf(code), String.valueOf(idc)});
            // Any number of matching rows counts, so duplicates still give true.
            result = cursor.getCount() != 0;

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 判断数据库是否有故障数据
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // queryAll builds the full list, so this test reads the whole table just to decide
        // emptiness.
        List<FaultInfo> list = queryAll();
        return list == null || list.size() == 0;
    }

    /**
     * 判断数据库是否有该车辆未上传的故障数据
     *
     * @return boolean
     */
    public boolean isEmptyByMac(String mac) {
        // True when the vehicle has no row with flag '0', meaning nothing waits to be uploaded.
        // markFlaggedByMac is what makes this true after an upload.
        List<FaultInfo> list = queryUnflaggedByMac(mac);
        return list == null || list.size() == 0;
    }

    /**
     * 故障信息查询
     *
     * @param account   String
     * @param faultCode String
     * @param timestamp long
     * @return FaultInfo 故障信息对象
     */
    public FaultInfo findFault(String account, String faultCode, long timestamp) {
        // Nulls become empty strings so the bound values are never null. A null account therefore
        // only matches rows whose account is the empty string.
        if (account == null) {
            account = "";
        }
        if (faultCode == null) {
            faultCode = "";
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("select * from ").append("fault_info")
                .append(" where 1=1 ").append("account = ? and code = ?")
                .append(" and ").append("timestamp=?");
        // The executed SQL inlines timestamp with %d and binds account and code to the two
        // placeholders. For example, account A, code E1 and timestamp 1000 end in
        // "timestamp=1000".
        String sql = String.format("select * from %s where %s=? and %s=? and %s=%d", "fault_info", "account", "code", "timestamp", timestamp);

        final String[] args = new String[]{account, faultCode,
                String.valueOf(timestamp)};
        Cursor cursor = null;
        FaultInfo result = null;
        try {
            cursor = dbHelper.query(sql, new String[]{account, faultCode});
            // Only the first matching row is read; null is returned when none match.
            if (cursor.moveToNext()) {
                result = readFaultInfo(cursor);
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 根据车辆mac和故障码查找故障
     *
     * @param mac       String
     * @param faultCode String
     * @return FaultInfo 故障信息对象
     */
    public FaultInfo findByMacAndCode(String mac, String faultCode) {
        // Same null-to-empty normalisation as findFault, so the bound values are never null.
        if (mac == null) {
            mac = "";
        }
        if (faultCode == null) {
            faultCode = "";
        }
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("select * from ").append("fault_info")
                .append(" where mac = ? and code = ?");

        final String[] args = new String[]{mac, faultCode};
        Cursor cursor = null;
        FaultInfo result = null;
        try {
            cursor = dbHelper.query(strBuf.toString(), args);
            // If several rows share mac and code, the query has no order by, so which one comes
            // first is left to SQLite.
            if (cursor.moveToNext()) {
                result = readFaultInfo(cursor);
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 按故障时间分组，查询故障组列表
     *
     * @return List<FaultGroup>
     */
    public List<FaultGroup> queryGroupsByTimestamp() {
        Cursor cursor = null;
        // Yields one FaultGroup per distinct timestamp, newest first, with count(*) aliased as
        // acount. Rows at 2000, 2000 and 1000 give [(2000,2),(1000,1)].
        String sql = String.format("select %s, count(%s) as acount from %s group by %s order by %s DESC", "timestamp", "*", "fault_info", "timestamp", "timestamp");
        List<FaultGroup> list = new ArrayList<>();
        try {
            cursor = dbHelper.query(sql, null);
            while (cursor.moveToNext()) {
                FaultGroup faultGroup = new FaultGroup();
                faultGroup.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                faultGroup.count = cursor.getInt(cursor.getColumnIndex("acount"));
                list.add(faultGroup);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 按故障时间分组，查询指定账号的故障组列表
     *
     * @return List<FaultGroup>
     */
    public List<FaultGroup> queryGroupsByAccount(String account) {
        Cursor cursor = null;
        // Same grouping restricted to one account. String.valueOf turns a null account into the
        // literal text null.
        String sql = String.format("select %s, count(%s) as acount from %s where account= ? group by %s order by %s DESC", "timestamp", "*", "fault_info", "timestamp", "timestamp");
        List<FaultGroup> list = new ArrayList<>();
        try {
            cursor = dbHelper.query(sql, new String[]{String.valueOf(account)});
            while (cursor.moveToNext()) {
                FaultGroup faultGroup = new FaultGroup();
                faultGroup.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
                faultGroup.count = cursor.getInt(cursor.getColumnIndex("acount"));
                list.add(faultGroup);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 按故障时间查询
     *
     * @return List<FaultInfo>
     */
    public List<FaultInfo> queryByTimestamp(long timestamp) {
        Cursor cursor = null;
        FaultInfo fault;
        // The timestamp is inlined with %d, and every row stored at that moment is returned, with
        // no ordering applied.
        String sql = String.format("select * from %s where %s=%d", "fault_info", "timestamp", timestamp);
        final List<FaultInfo> list = new ArrayList<>();
        try {
            cursor = dbHelper.query(sql, null);
            while (cursor.moveToNext()) {
                fault = readFaultInfo(cursor);
                list.add(fault);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 查询最近的故障
     *
     * @return list 最近的故障
     */
    public List<FaultInfo> queryLatestByAccount(String account) {
        String sql;
        String[] args = null;
        if (account != null) {
            // The subquery picks the newest timestamp among the account's rows; the outer select
            // then returns all rows carrying that timestamp.
            sql = String.format("select * from %s where %s=(select max(%s) from %s where %s=?)", "fault_info", "timestamp", "timestamp", "fault_info", "account");
            args = new String[]{account};
        } else {
            // A null account means the newest timestamp in the whole table. On an empty table max
            // is NULL, nothing equals it, and the list comes back empty.
            sql = String.format("select * from %s where %s=(select max(%s) from %s)", "fault_info", "timestamp", "timestamp", "fault_info");
        }
        final List<FaultInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql, args);
            while (cursor.moveToNext()) {
                list.add(readFaultInfo(cursor));
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取所有故障对象
     *
     * @return List<FaultInfo>
     */
    public List<FaultInfo> queryAll() {
        Cursor cursor = null;
        final List<FaultInfo> list = new ArrayList<>();
        try {
            cursor = dbHelper.query("select * from fault_info", null);
            while (cursor.moveToNext()) {
                list.add(readFaultInfo(cursor));
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据账号查找故障对象
     *
     * @param account
     * @return List<FaultInfo>
     */
    public List<FaultInfo> queryByAccount(String account) {
        // Rows come back without any sort; each becomes a FaultInfo through readFaultInfo.
        final String[] whereArgs = new String[]{account};
        final List<FaultInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = dbHelper.query("select * from fault_info where account = ?", whereArgs);
            while (cursor.moveToNext()) {
                list.add(readFaultInfo(cursor));
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据车辆mac查找未上传的故障对象
     *
     * @param mac String
     * @return List<FaultInfo>
     */
    public List<FaultInfo> queryUnflaggedByMac(String mac) {
        final String[] whereArgs = new String[]{mac};
        final List<FaultInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // flag '0' marks rows not yet uploaded; markFlaggedByMac sets it to '1'.
            cursor = dbHelper.query("select * from fault_info where mac = ? and flag ='0'", whereArgs);
            while (cursor.moveToNext()) {
                list.add(readFaultInfo(cursor));
            }

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据车辆mac和故障码改变故障描述
     *
     * @param mac      String
     * @param code     String
     * @param describe String
     */
    public void updateDescribeByMacAndCode(String mac, String code, String describe) {
        // The argument order follows the placeholders: the new description first, then the mac and
        // code that select every row to change.
        final Object[] whereArgs = new Object[]{describe, mac, code};
        try {
            dbHelper.execSQLWithArgs("update fault_info set describe = ? where mac = ? and code = ?", whereArgs);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    public void updateTimestamp(int id, long timestamp) {
        // Both values are numbers inlined with %d, so no binding is needed and null is passed as
        // args.
        String sql = String.format("update %s set %s=%d where _id=%d", "fault_info", "timestamp", timestamp, id);
        try {
            dbHelper.execSQLWithArgs(sql, null);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    public void updateDescribe(int id, String describe) {
        // The id is inlined and the description is bound; String.valueOf stores a null describe as
        // the text null.
        String sql = String.format("update %s set %s=? where _id=%d", "fault_info", "describe", id);
        try {
            dbHelper.execSQLWithArgs(sql, new Object[]{String.valueOf(describe)});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据车辆mac修改上传状态，代表是已经上传成功后修改
     *
     * @param mac String
     */
    public void markFlaggedByMac(String mac) {
        final Object[] whereArgs = new Object[]{mac};
        try {
            // Marks every row of that mac as uploaded. Afterwards queryUnflaggedByMac returns
            // empty for it and isEmptyByMac is true.
            dbHelper.execSQLWithArgs("update fault_info set flag = '1' where mac = ?", whereArgs);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 更新故障的详细描述
     *
     * @param account String
     */
    public void updateLevelDetail(String account, String levelDetail, String timestamp) {
        // timestamp arrives as a String and is bound as text. Any failure, not only
        // DatabaseException, is printed and ignored instead of thrown.
        final Object[] whereArgs = new Object[]{levelDetail, account, timestamp};
        try {
            dbHelper.execSQLWithArgs("update fault_info set level_detail = ? where account = ? and timestamp = ?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据记录ID删除故障记录
     *
     * @param id Integer
     */
    public void deleteById(Integer id) {
        // The id is converted to text before binding.
        final Object[] whereArgs = new Object[]{id + ""};
        try {
            dbHelper.execSQLWithArgs("delete from fault_info where _id =?",
                    whereArgs);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据账号删除故障记录
     *
     * @param account String
     */
    public synchronized void deleteByAccount(String account) {
        // Defaults to clearing the whole table. The method is synchronized on the singleton, so
        // two calls do not interleave.
        String sql = "delete from fault_info";
        Object[] args = null;
        // An empty account, or one equal to the R.string.all text, keeps the unfiltered delete, so
        // that value removes the faults of every account.
        if (!JalraRioDataUtil.isEmptyString(account) && !(appContext.getString(R.string.all)).equals(account)) {
            sql = "delete from fault_info where account = ?";
            args = new Object[]{account};
        }

        try {
            dbHelper.execSQLWithArgs(sql, args);
            // The broadcast is sent for both the filtered and the unfiltered delete, so receivers
            // can reload.
            Intent intent = new Intent();
            intent.setAction("com.jalrario.database.changed");
            appContext.sendBroadcast(intent);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据故障时间，删除该故障时间点的所有故障记录
     *
     * @param timestamp long
     */
    public void deleteByTimestamp(long timestamp) {
        // Removes the whole group that queryGroupsByTimestamp reports for this timestamp; no
        // broadcast is sent.
        String sql = String.format("delete from %s where %s=%d", "fault_info", "timestamp", timestamp);

        try {
            dbHelper.execSQL(sql);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据故障时间、账号，删除该故障时间点的所有故障记录
     *
     * @param timestamp long
     * @param account   String
     */
    public void deleteByTimestampAndAccount(long timestamp, String account) {
        // Mixes an inlined %d timestamp with a bound account, so only that account's rows at that
        // moment go.
        String sql = String.format("delete from %s where %s=%d and %s=?", "fault_info", "timestamp", timestamp, "account");
        try {
            dbHelper.execSQLWithArgs(sql, new Object[]{String.valueOf(account)});
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据车辆mac删除故障记录
     *
     * @param mac String
     */
    public void deleteByMac(String mac) {
        // Deletes every row of the vehicle whatever its flag, and sends no broadcast.
        final Object[] whereArgs = new Object[]{mac};
        try {
            dbHelper.execSQLWithArgs("delete from fault_info where mac =?", whereArgs);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除所有故障记录
     */
    public void deleteAll() {
        try {
            // A null where clause and null args delete every row, without the broadcast that
            // deleteByAccount sends.
            dbHelper.delete("fault_info", null, null);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 删除在指定时间点之前的所有故障记录
     *
     * @param before long
     */
    public void deleteBeforeTimestamp(long before) {
        // Both bounds are strict: rows at exactly before are kept, and rows with timestamp 0 or
        // below are never removed. With before 5000, rows at 1000 and 4999 go, while rows at 0 and
        // 5000 stay.
        String sql = "delete from fault_info where timestamp < " + before + " and timestamp > 0";
        try {
            dbHelper.execSQL(sql);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 计算多少个最新的故障
     *
     * @return int
     */
    public int countLatest() {
        int count = 0;
        // Counts rows at the newest timestamp of the whole table that have a non-empty code. max
        // is taken over all rows, so if the newest rows all lack a code the count is 0.
        String sql = String.format("select * from %s where %s=(select max(%s) from %s) and %s is not null and %s <> ''", "fault_info", "timestamp", "timestamp", "fault_info", "code", "code");
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql, null);

            // moveToNext only separates the empty case; getCount then gives the total, so three
            // qualifying rows return 3 and none return 0.
            if (cursor.moveToNext()) {
                count = cursor.getCount();
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return count;
    }

}
