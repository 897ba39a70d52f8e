/*
 * Stores check results in the check_result table through one DatabaseAccess, with the timestamp
 * string as the key that save, existsByTimestamp and findByTimestamp all match on. getInstance
 * builds a single instance bound to the application context and sets the static context that save
 * later uses to broadcast after an insert. Each query method opens a cursor through
 * DatabaseAccess.query, maps rows with fromCursor and closes the cursor in a finally block. In
 * most methods a DatabaseException from the access layer is rethrown as an unchecked
 * RuntimeException, so callers see no checked exception.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.CheckResult;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class CheckResultDao {
    /**
     * Created on the first getInstance call and then handed out to every later caller.
     */
    private static CheckResultDao instance = null;
    /**
     * Every method here goes through this object, which opens the database lazily on each call.
     */
    private DatabaseAccess access;
    /**
     * Static so that save can send its broadcast, and getInstance sets it on every call. Since
     * getInstance is the only way to get an instance, it is always set before save can run.
     */
    private static Context context;

    private CheckResultDao(Context context) {
        this.access = new DatabaseAccess(context);
    }

    /**
     * 单例实现
     */
    public static CheckResultDao getInstance(Context context) {
        // The context argument is not used; the instance and the broadcast context both come from
        // the application-wide JalraRioApp instance.
        JalraRioApp appContext = JalraRioApp.getInstance();
        if (instance == null) {
            instance = new CheckResultDao(appContext);
        }
        CheckResultDao.context = appContext;
        return instance;
    }

    public void clearAll() {
        String table = "check_result";

        try {
            // A null where clause and null arguments make SQLiteDatabase.delete remove every row
            // in the table.
            access.delete(table, null, null);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 判断该timestamp的记录是否存在
     */
    public boolean existsByTimestamp(String timestamp) {
        String table = "check_result";

        Cursor c = null;
        // The timestamp is bound as a parameter, not pasted into the SQL. Any number of matching
        // rows, duplicates included, counts as existing.
        String sql = "select * from " + table + " where "
                + "(timestamp = ?)";

        try {
            // String.valueOf turns a null timestamp into the text "null", which is then bound as
            // an ordinary string.
            c = access.query(sql, new String[]{String.valueOf(timestamp)});

            // Only the row count is read, so the column values are never touched before the cursor
            // is closed.
            return c.getCount() != 0;
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }

    public void deleteOlderThan(long timestamp) {
        String table = "check_result";
        // The value is a long, so concatenating it cannot add SQL text. The extra "> 0" condition
        // keeps rows whose timestamp is zero or negative: deleteOlderThan(1000) removes rows whose
        // timestamp is above 0 and below 1000.
        String sql = "delete from " + table + " where "
                + "timestamp" + " < " + timestamp
                + " and " + "timestamp" + " > 0";

        try {
            access.execSQL(sql);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    public Long save(CheckResult result) {
        ContentValues values = new ContentValues();
        String table = "check_result";
        // These column names must match the ones fromCursor reads back, including the capitalised
        // IDC, MaintainStatus and ShowInfo.
        values.put("timestamp", result.timestamp);
        values.put("IDC", result.idc);
        values.put("examinationScore", result.examinationScore);
        values.put("examinationCount", result.examinationCount);
        values.put("leadPercent", result.leadPercent);
        values.put("boolMileage", result.boolMileage);
        values.put("remindRank", result.remindRank);
        values.put("currentMileage", result.currentMileage);
        values.put("nextMaintenanceMileage", result.nextMaintenanceMileage);
        values.put("lastMaintenanceTime", result.lastMaintenanceTime);
        values.put("nextMaintenanceDays", result.nextMaintenanceDays);
        values.put("lastMaintenanceMileage", result.lastMaintenanceMileage);
        values.put("MaintainStatus", result.MaintainStatus);
        values.put("ShowInfo",result.ShowInfo);

        // The timestamp decides the branch. An existing timestamp has all of its columns
        // overwritten in place and the method returns 0; a new timestamp is inserted and the
        // method returns the row id.
        if (existsByTimestamp(result.timestamp)) {

            try {
                access.update(table, values, "timestamp = ? ", new String[]{result.timestamp});
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
            return (long) 0;
        } else {
            try {

                // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be
                // inserted without throwing.
                long id = access.insert(table, "_id", values);

                //通知数据库变化
                Intent intent = new Intent();
                // Receivers registered for this action string learn that a row was added. The
                // update branch above sends no broadcast.
                intent.setAction("com.jalrario.database.changed");
                context.sendBroadcast(intent);
                return id;
            } catch (DatabaseException e) {
                throw new RuntimeException(e);
            }

        }
    }

    /**
     * 根据timestamp查询数据
     */
    public CheckResult findByTimestamp(String timestamp) {
        String table = "check_result";
        String sql = String.format("select * from %s where %s=?",
                table, "timestamp");
        // A bound parameter keeps the timestamp text out of the SQL string.
        String[] selectionArgs = new String[]{String.valueOf(timestamp)};
        Cursor c = null;
        CheckResult result = null;

        try {
            c = access.query(sql, selectionArgs);

            // Only the first matching row is mapped. The method returns null when no row has this
            // timestamp.
            if (c.moveToNext()) {

                result = fromCursor(c);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }

        return result;
    }

    /**
     * Reads all fourteen columns by name as strings, so the order of columns in the table does not
     * matter, but every one of these names must exist.
     */
    private CheckResult fromCursor(Cursor c) {
        CheckResult result = new CheckResult();

        result.timestamp = c
                .getString(c.getColumnIndex("timestamp"));
        result.idc = c
                .getString(c.getColumnIndex("IDC"));
        result.examinationScore = c
                .getString(c.getColumnIndex("examinationScore"));
        result.examinationCount = c
                .getString(c.getColumnIndex("examinationCount"));
        result.leadPercent = c
                .getString(c.getColumnIndex("leadPercent"));
        result.boolMileage = c
                .getString(c.getColumnIndex("boolMileage"));
        result.remindRank = c
                .getString(c.getColumnIndex("remindRank"));
        result.currentMileage = c
                .getString(c.getColumnIndex("currentMileage"));
        result.nextMaintenanceMileage = c
                .getString(c.getColumnIndex("nextMaintenanceMileage"));
        result.lastMaintenanceTime = c
                .getString(c.getColumnIndex("lastMaintenanceTime"));
        result.nextMaintenanceDays = c
                .getString(c.getColumnIndex("nextMaintenanceDays"));
        result.lastMaintenanceMileage = c
                .getString(c.getColumnIndex("lastMaintenanceMileage"));
        result.MaintainStatus = c
                .getString(c.getColumnIndex("MaintainStatus"));
        result.ShowInfo = c
                .getString(c.getColumnIndex("ShowInfo"));
        return result;
    }

    public List<CheckResult> findAll() {
        String table = "check_result";
        // GROUP BY timestamp collapses rows that share a timestamp into one, with SQLite taking
        // the values from one of them. The groups are then ordered largest timestamp first: two
        // rows at 10 and one at 20 give a list of two, 20 then 10.
        String sql = String.format("select * from %s  group by %s order by %s DESC",
                table, "timestamp", "timestamp");
        List<CheckResult> list = new ArrayList<CheckResult>();
        Cursor c = null;

        try {
            c = access.query(sql, null);

            // Returns an empty list, never null, when the table has no rows.
            while (c.moveToNext()) {
                CheckResult result = fromCursor(c);
                list.add(result);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return list;
    }

    public List<CheckResult> findByIdc(String idc) {
        String table = "check_result";
        // Unlike findAll there is no grouping here, so every row for this IDC is returned, largest
        // timestamp first.
        String sql = String.format("select * from %s where IDC = ? order by %s DESC",
                table, "timestamp");
        List<CheckResult> list = new ArrayList<CheckResult>();
        Cursor c = null;

        try {
            c = access.query(sql, new String[]{String.valueOf(idc)});

            while (c.moveToNext()) {
                CheckResult result = fromCursor(c);
                list.add(result);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return list;
    }

    public void deleteByIdc(String idc) {
        // Removes every row whose IDC equals the bound argument.
        String sql = "delete from check_result where IDC =?";
        Object[] bindArgs = new Object[]{idc};

        try {
            access.execSQLWithArgs(sql, bindArgs);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

}
