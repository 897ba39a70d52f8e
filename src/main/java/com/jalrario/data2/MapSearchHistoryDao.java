/*
 * Keeps map search texts in the map_search_history table, using its single searchinfo column as
 * both the value and the lookup key. There is one lazily created instance, bound to the
 * application context through its DatabaseAccess. save checks exists and then updates or inserts;
 * update repeats that check, so calling it directly on a new text also inserts it. The read
 * methods open a cursor, map rows with fromCursor and close it in finally, and DatabaseException
 * is rethrown unchecked throughout.
 */
package com.jalrario.data2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalrario.JalraRioApp;
import com.jalrario.bean.MapSearchTextInfo;
import com.jalrario.exception.DatabaseException;

import java.util.ArrayList;
import java.util.List;

public class MapSearchHistoryDao {
    private DatabaseAccess access;

    private static MapSearchHistoryDao instance = null;

    private MapSearchHistoryDao(Context context) {
        this.access = new DatabaseAccess(context);
    }

    /**
     * The context argument is not used; the application context from JalraRioApp is passed to
     * DatabaseAccess.
     */
    public static MapSearchHistoryDao getInstance(Context context) {
        JalraRioApp appContext = JalraRioApp.getInstance();

        if (instance == null) {
            instance = new MapSearchHistoryDao(appContext);
        }
        return instance;
    }

    public void save(MapSearchTextInfo mapSearchTextInfo) {
        if (exists(mapSearchTextInfo.getTextInfo())) {
            // The update writes the same searchinfo value over the row it matched, so the stored
            // text stays as it was.
            update(mapSearchTextInfo);
        } else {
            insert(mapSearchTextInfo);
        }
    }

    /**
     * Inserts without checking exists, so only save and update keep one row per text. Returns the
     * new row id.
     */
    public Long insert(MapSearchTextInfo mapSearchTextInfo) {
        String table = "map_search_history";
        ContentValues values = new ContentValues();
        values.put("searchinfo", mapSearchTextInfo.getTextInfo());
        try {
            return access.insert(table, "_id", values);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }


    public boolean exists(String id) {
        String table = "map_search_history";
        Cursor c = null;
        String sql = "select * from " + table + " where "
                + "searchinfo = ?";
        try {
            c = access.query(sql, new String[]{String.valueOf(id)});
            // Any matching row, however many, makes the text count as present.
            return c.getCount() != 0;
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
    }


    public void update(MapSearchTextInfo mapSearchTextInfo) {
        String table = "map_search_history";
        ContentValues values = new ContentValues();
        values.put("searchinfo", mapSearchTextInfo.getTextInfo());
        try {
            if (exists(mapSearchTextInfo.getTextInfo())) {
                String[] whereArgs = new String[1];
                whereArgs[0] = mapSearchTextInfo.getTextInfo();
                access.update(table, values, "searchinfo=?", whereArgs);
            } else {
                access.insert(table, "_id", values);
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }


    private MapSearchTextInfo fromCursor(Cursor c) {
        MapSearchTextInfo mapSearchTextInfo = new MapSearchTextInfo();
        mapSearchTextInfo.setTextInfo(c.getString(c
                .getColumnIndex("searchinfo")));
        return mapSearchTextInfo;
    }


    public List<MapSearchTextInfo> findAll() {
        String table = "map_search_history";
        // There is no ORDER BY, so the rows come back in whatever order SQLite produces.
        String sql = "select * from " + table;
        List<MapSearchTextInfo> list = new ArrayList<MapSearchTextInfo>();
        Cursor c = null;

        try {
            c = access.query(sql, null);

            while (c.moveToNext()) {
                MapSearchTextInfo mapSearchTextInfo = new MapSearchTextInfo();
                mapSearchTextInfo = fromCursor(c);
                list.add(mapSearchTextInfo);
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


    public void deleteByText(String objectId) {

        // Removes every row whose text equals the argument exactly; the comparison is
        // case-sensitive under SQLite's default collation.
        String sql = "delete from map_search_history where searchinfo=?";
        Object[] bindArgs = new Object[]{objectId};

        try {
            access.execSQLWithArgs(sql, bindArgs);

        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    public void deleteAll() {

        // No where clause, so the whole history is removed.
        String sql = "delete from map_search_history";
        try {
            access.execSQL(sql);
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isEmpty() {
        String table = "map_search_history";
        String sql = "select * from " + table;
        Cursor cursor = null;

        try {
            cursor = access.query(sql, null);
            cursor.moveToFirst();
            // moveToFirst succeeds only when there is at least one row, and then getCount is 1 or
            // more, so false is returned. With no rows the else branch returns true.
            if (cursor.moveToFirst()) {
                return cursor.getCount() == 0;
            } else {
                return true;
            }
        } catch (DatabaseException e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
